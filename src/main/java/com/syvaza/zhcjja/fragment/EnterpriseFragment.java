/*
 * Builds a home tab whose title is the user's level name and embeds a SuperviseFragment created
 * with "project" in the supervise container.
 */
package com.syvaza.zhcjja.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.utils.Utils;

/**
 * Home tab of the levels other than 0-3: the alarm overview of the user's projects.
 */
public class EnterpriseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_enterprise, container, false);
        ((TextView) view.findViewById(R.id.enterprise_title_tv)).setText(Utils.getLevelName(getActivity()));
        // The child fragment manager restores its fragments after recreation, so the
        // SuperviseFragment is added only while the container holds none; otherwise a second copy
        // would be stacked on the first.
        if (getChildFragmentManager().findFragmentById(R.id.enterprise_supervise_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.enterprise_supervise_container, SuperviseFragment.newInstance("project"))
                    .commit();
        }
        return view;
    }
}
