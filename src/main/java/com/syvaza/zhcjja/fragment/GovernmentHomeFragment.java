package com.syvaza.zhcjja.fragment;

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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Home tab of levels 1 (city) and 2 (area): the alarm overview and the way to the site list.
 */
public class GovernmentHomeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_government_home, container, false);
        ((TextView) view.findViewById(R.id.government_title_tv)).setText(SPUtil.getString(getActivity(), "levelName"));
        view.findViewById(R.id.government_sites_row).setOnClickListener(this);
        if (getChildFragmentManager().findFragmentById(R.id.government_supervise_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.government_supervise_container, SuperviseFragment.newInstance("supervise"))
                    .commit();
        }
        return view;
    }

    /**
     * Level 2 users have their area in the preferences, which ConstructionListActivity reads.
     * Level 1 users are handed their own city (SP "cityId" and "levelName") as the area.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ConstructionListActivity.class);
        if (SPUtil.getInt(getActivity(), "level") == 1) {
            JsonObject area = new JsonObject();
            area.addProperty("id", SPUtil.getString(getActivity(), "cityId"));
            area.addProperty("name", SPUtil.getString(getActivity(), "levelName"));
            intent.putExtra("area", new Gson().fromJson(area, AreaListRes.AreaBean.class));
        }
        startActivity(intent);
    }
}
