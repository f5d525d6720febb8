/*
 * Builds a home tab that shows the level name, embeds a SuperviseFragment created with
 * "supervise", and opens ConstructionListActivity when the sites row is tapped. The click path
 * depends on the "level" preference. Level 1 first fetches the city's areas from the server and
 * lets the user pick one in a dialog before the list opens. Every other level opens the list at
 * once.
 */
package com.syvaza.zhcjja.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.AreaListRes;
import com.syvaza.zhcjja.ui.ConstructionListActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Home tab of levels 1 (city) and 2 (area): the alarm overview and the way to the site list.
 */
public class GovernmentHomeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_government_home, container, false);
        ((TextView) view.findViewById(R.id.government_title_tv)).setText(Utils.getLevelName(getActivity()));
        view.findViewById(R.id.government_sites_row).setOnClickListener(this);
        // Added only while the container is empty, since child fragments are restored on
        // recreation and a second add would stack a duplicate.
        if (getChildFragmentManager().findFragmentById(R.id.government_supervise_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.government_supervise_container, SuperviseFragment.newInstance("supervise"))
                    .commit();
        }
        return view;
    }

    /**
     * Level 2 users have their area in the preferences, which ConstructionListActivity reads.
     * Level 1 users (a city) first choose one of the city's areas, handed over as the "area" extra.
     */
    @Override
    public void onClick(View v) {
        if (SPUtil.getInt(getActivity(), "level") != 1) {
            startActivity(new Intent(getActivity(), ConstructionListActivity.class));
            return;
        }
        // Level 1 only: the areas are fetched asynchronously, and the list screen is started from
        // the dialog's item click, not from here.
        Utils.requestData(null, getActivity(), "/area/queryAreaList/" + SPUtil.getString(getActivity(), "uuid"), null,
                new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        final List<AreaListRes.AreaBean> areas = new Gson().fromJson(json, AreaListRes.class).getValue();
                        // If the response has no value list, nothing happens: no dialog and no
                        // toast.
                        if (areas == null) return;
                        String[] names = new String[areas.size()];
                        // names mirrors areas index by index, so the dialog's which position
                        // selects the matching AreaBean.
                        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getName();
                        new AlertDialog.Builder(getActivity()).setTitle("选择区域")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(getActivity(), ConstructionListActivity.class);
                                        // The chosen AreaBean is put into the intent whole, so it
                                        // must be Serializable or Parcelable for putExtra to
                                        // accept it.
                                        intent.putExtra("area", areas.get(which));
                                        startActivity(intent);
                                    }
                                }).show();
                    }

                    @Override
                    public void onFailure(String json) {
                        // The failure text from the request is shown as a toast without change.
                        showToast(json);
                    }
                });
    }
}
