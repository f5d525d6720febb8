package com.syvaza.zhcjja.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * Base of the app's fragments: the hosting BaseActivity, toasts and the list empty state.
 */
public class BaseFragment extends Fragment {

    /** The BaseActivity that last attached a fragment (static: HomeFragment's static handler uses it). */
    protected static BaseActivity baseActivity;

    /** Passed on as the "authority" extra to the video screen; not set by default. */
    protected String authority;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows "暂无数据" in place of the list while its adapter is missing or empty. */
    public void showEmptyView(View list) {
        BaseActivity.setEmptyShown(list, true);
    }
}
