/*
 * Builds the 我的 tab: the user's real name from preferences, the level name, and three rows that
 * share one click listener. The host must be MainActivity. Its queryNotRead is called on each
 * resume, and its showDialog handles the logout row.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MessageActivity;
import com.syvaza.zhcjja.ui.ModifyActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;

/**
 * 我的: the user's name and unit, messages, password change and logout.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_my, container, false);
        ((TextView) view.findViewById(R.id.my_name_tv)).setText(SPUtil.getString(getActivity(), "realName"));
        ((TextView) view.findViewById(R.id.my_unit_tv)).setText(Utils.getLevelName(getActivity()));
        view.findViewById(R.id.my_message_row).setOnClickListener(this);
        view.findViewById(R.id.my_modify_row).setOnClickListener(this);
        view.findViewById(R.id.my_logout_row).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).queryNotRead();
    }

    @Override
    public void onClick(View v) {
        // Each row is told apart by its view id; a click from any other view matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.my_message_row:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_modify_row:
                startActivity(new Intent(getActivity(), ModifyActivity.class));
                break;
            case R.id.my_logout_row:
                ((MainActivity) getActivity()).showDialog();
                break;
        }
    }
}
