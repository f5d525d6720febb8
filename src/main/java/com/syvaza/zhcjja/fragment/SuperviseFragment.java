/*
 * Shows three horizontal lists of per-area alarm counts for tower, lift and pm10 alarms, and opens
 * a web page for an area when one of its entries is tapped. newInstance stores a mode string in
 * the arguments. The first onCreateView inflates and binds the view, then countAlarm turns the
 * mode into userType, posts it, and passes the parsed reply to process. process fills each list's
 * adapter and keeps that list's data for onItemClick. userType and the three alarm lists are
 * shared between the reply and the click handler, so a tap uses whatever the last reply stored.
 */
package com.syvaza.zhcjja.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.HorizontalListViewAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.CountAlarm;
import com.syvaza.zhcjja.bean.ProjectBean;
import com.syvaza.zhcjja.ui.ActivityJumper;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.view.HorizontalListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperviseFragment extends BaseFragment implements AdapterView.OnItemClickListener {

  @Bind(R.id.tower_warn) HorizontalListView towerWarn;
  @Bind(R.id.lift_warn) HorizontalListView liftWarn;
  @Bind(R.id.envir_warn) HorizontalListView envirWarn;

  private View rootView = null;
  private int[] warn_number = {1400,1210,908,820,790,630,540,480};
  private String[] area = {"洪山区","青山区","东湖高新区","武昌区","江夏区","江岸区","汉阳区","硚口区"};

  private HorizontalListViewAdapter adapter;
  private MainActivity mainActivity;
  private List<ProjectBean> towerAlarmList;
  private List<ProjectBean> liftAlarmList;
  private List<ProjectBean> pm10AlarmList;
  /**
   * Starts at 2. countAlarm sets 2 for "supervise" and 1 for "project"; any other mode keeps the
   * current value.
   */
  private int userType = 2;

  private String type;

  public static SuperviseFragment newInstance(String type){
    Bundle bundle = new Bundle();
    // The key and the mode value are separate strings; countAlarm reads the value back under this
    // key.
    bundle.putString("supervise",type);
    SuperviseFragment supervise = new SuperviseFragment();
    supervise.setArguments(bundle);
    return supervise;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The first call inflates, binds and requests. Later calls detach the cached root from its old
    // parent, since a view can have only one parent.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_supervise, null);
      ButterKnife.bind(this, rootView);
      mainActivity = (MainActivity) getActivity();
      countAlarm();
      towerWarn.setOnItemClickListener(this);
      liftWarn.setOnItemClickListener(this);
      envirWarn.setOnItemClickListener(this);
    }else {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null){
        parent.removeView(rootView);
      }
    }
    // Binding again on every call points the three fields at the cached root's children.
    ButterKnife.bind(this,rootView);
    return rootView;
  }

  private void countAlarm() {
    JSONObject jsonObject = new JSONObject();
    try {
      // This needs arguments set through newInstance: a null mode string would make the switch
      // throw a NullPointerException.
      type = getArguments().getString("supervise");
      switch (type){
        case "supervise":
          userType = 2;
          break;
        case "project":
          userType = 1;
          break;
      }
      jsonObject.put("userType",userType);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestParams params = new RequestParams();
    params.addHeader("Content-type","application/json");
    try {
      params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // A null alert is passed, and the path ends with the stored uuid.
    Utils.requestData(null, mainActivity, "/main/countAlarm/" + SPUtil.getString(mainActivity, "uuid"), params, new Utils.ListenerJson() {
      @Override
      public void onSuccess(String json) {
        // An empty body is skipped, and onFailure does nothing, so on either outcome the lists
        // keep whatever they had.
        if (!Utils.isEmpty(json)){
          Gson gson = new Gson();
          CountAlarm countAlarm = gson.fromJson(json,CountAlarm.class);
          process(countAlarm.getValue());
        }
      }

      @Override
      public void onFailure(String json) {

      }
    });
  }

  /**
   * A list that is present gets a new adapter and is stored for onItemClick, which indexes it with
   * the same positions. The adapter field ends up holding the last adapter created.
   */
  private void process(CountAlarm.AlarmValue value) {
    if (value.getTowerAlarmCount() != null) {
      towerAlarmList = value.getTowerAlarmCount();
      adapter = new HorizontalListViewAdapter(value.getTowerAlarmCount(), mainActivity);
      towerWarn.setAdapter(adapter);

    }else {
      showEmptyView(towerWarn);
    }
    if (value.getLiftAlarmCount() != null) {
      liftAlarmList = value.getLiftAlarmCount();
      adapter = new HorizontalListViewAdapter(value.getLiftAlarmCount(), mainActivity);
      liftWarn.setAdapter(adapter);
    }else {
      showEmptyView(liftWarn);
    }
    if (value.getPm10AlarmCount() != null) {
      pm10AlarmList = value.getPm10AlarmCount();
      adapter = new HorizontalListViewAdapter(value.getPm10AlarmCount(), mainActivity);
      envirWarn.setAdapter(adapter);
    }else {
      showEmptyView(envirWarn);
    }
  }

  /**
   * The list's id picks which alarm list the position indexes. The area id and userType go into
   * the web page query.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String uuid = SPUtil.getString(mainActivity,"uuid");
    String url;
    switch (parent.getId()){
      case R.id.tower_warn:
        String towerId = towerAlarmList.get(position).getAreaId();
        url = "/towercrane/toTowercrane/" + uuid + "?areaId=" + towerId + "&userType=" + userType;
        // All three cases open the built path in the web view with the same title.
        ActivityJumper.jumpToWebView(url,"二级菜单",mainActivity);
        break;
      case R.id.lift_warn:
        String liftId = liftAlarmList.get(position).getAreaId();
        url = "/lift/toLift/" + uuid + "?areaId=" + liftId + "&userType=" + userType;
        ActivityJumper.jumpToWebView(url,"二级菜单",mainActivity);
        break;
      case R.id.envir_warn:
        String pm10Id = pm10AlarmList.get(position).getAreaId();
        url = "/environment/toAlarm/" + uuid + "?areaId=" + pm10Id + "&userType=" + userType;
        ActivityJumper.jumpToWebView(url,"二级菜单",mainActivity);
      // The envir_warn case falls through to default, which only breaks.
      default:
        break;
    }
  }
}
