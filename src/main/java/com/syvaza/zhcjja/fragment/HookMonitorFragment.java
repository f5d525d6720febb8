/*
 * Shows the latest live readings of one hook (its time, height and range value) above a list of
 * its cameras, both taken from the hook bean and camera string that newInstance puts in the
 * arguments. On first creation the layout is inflated and bound, the camera list is built and
 * attached, pull-down refresh is set up, and a request for the latest readings is sent. Each
 * pull-down sends that request again, and the reply fills the three text views. Tapping a camera
 * opens the video screen with the whole camera set and the tapped position.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.HookMonitorAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.HookBeanRes;
import com.syvaza.zhcjja.bean.HookInfoRes;
import com.syvaza.zhcjja.bean.Video;
import com.syvaza.zhcjja.bean.VideoRes;
import com.syvaza.zhcjja.bean.VideoValue;
import com.syvaza.zhcjja.ui.NVRVideoActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;
import com.syvaza.zhcjja.widget.view.NotScrollListview;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：吊钩实时数据与视频查看页
 */
public class HookMonitorFragment extends BaseFragment {

    @Bind(R.id.hook_sv)
    PullToRefreshScrollView hookSv;
    /**
     * Cached so that a later onCreateView returns the same view tree, keeping the loaded readings
     * and list, instead of inflating again.
     */
    private View rootView = null;

    @Bind(R.id.hook_time)
    HXTextView hookTime;//时间
    @Bind(R.id.hook_height)
    HXTextView hookHeight;//高度
    @Bind(R.id.hook_range)
    HXTextView hookRange;//起伏值
    @Bind(R.id.video_lv)
    NotScrollListview videoLv;
    private HookMonitorAdapter adapter;

    private VideoRes videoRes;

    private List<Video> videoList;
    /**
     * Read from the arguments in onCreateView and needed before initData and getHookInfo, which
     * take its camera list and its id from it.
     */
    private HookBeanRes.HookValue.HookBean hookBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hook_monitor, null);
            // Binding must come before the calls below, since initList, initView and the refresh
            // callbacks all use the bound views.
            ButterKnife.bind(this, rootView);
            hookBean = (HookBeanRes.HookValue.HookBean) getArguments().get("hookBean");
            initData();
            initView();
            getHookInfo("加载中…");
        } else {
            // A cached view may still be attached to the container it was shown in before; it is
            // detached so the caller can add it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on both paths so the annotated fields point at the cached views again when the view
        // is reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initList() {
        adapter = new HookMonitorAdapter(getActivity(), videoList);
        videoLv.setAdapter(adapter);
        videoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NVRVideoActivity.class);
                // The position is the tapped row of the adapter built from videoList, the same
                // list handed to videoRes as its camera list.
                intent.putExtra("videoRes", videoRes);
                intent.putExtra("position", position);
                intent.putExtra("authority", authority);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        String nvrStr = getArguments().getString("nvrStr");
        videoRes = new VideoRes();
        VideoValue videoValue = new VideoValue();
        videoValue.setNvrStr(nvrStr);
        // A hook without cameras yields a null list; an empty list is put in its place so the
        // adapter and videoRes always get a non-null list.
        videoList = hookBean.getData();
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoValue.setCameraList(videoList);
        videoRes.setValue(videoValue);
        initList();

    }

    private void initView() {
        hookSv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        hookSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHookInfo("加载中…");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

    }

    /**
     * The camera string is stored with putSerializable and read back in initData with getString,
     * which works because the stored value is a String.
     */
    public static HookMonitorFragment newInstance(HookBeanRes.HookValue.HookBean hookBean, String nvrStr) {
        HookMonitorFragment fragment = new HookMonitorFragment();
        Bundle args = new Bundle();
        args.putSerializable("hookBean", hookBean);
        args.putSerializable("nvrStr", nvrStr);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 描述：获取吊钩最新实时数据
     */
    private void getHookInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a JSON object holding only the hook id, for example {"id": 12}
            // when the bean's id is 12.
            jsonObject.put("id", hookBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, getActivity(), "/hook/getLatestRealTime/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped first on every reply, so a pull-down never
                // stays spinning whatever the status turns out to be.
                hookSv.onRefreshComplete();
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    HookInfoRes beanRes = gson.fromJson(json, HookInfoRes.class);
                    // Status 1 updates the readings and status 0 shows the server message; any
                    // other status, like an empty reply, changes nothing.
                    if (beanRes.getStatus() == 1) {
                        process(beanRes);
                    } else if (beanRes.getStatus() == 0) {
                        Toast.makeText(getActivity(), beanRes.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                hookSv.onRefreshComplete();
                Toast.makeText(getActivity(), json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void process(HookInfoRes beanRes) {
        // With no value in the reply, the three text views keep what they showed before.
        if (beanRes.getValue() != null) {
            hookTime.setText(beanRes.getValue().getDate());
            hookHeight.setText(beanRes.getValue().getHeight());
            hookRange.setText(beanRes.getValue().getExtent());
        }
    }
}
