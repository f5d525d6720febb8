/*
 * Builds one news section page: newInstance stores the section key in the arguments, and
 * onCreateView reads it back to put the section's display name into a single inflated TextView.
 */
package com.syvaza.zhcjja.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.app.BaseFragment;

/**
 * One news section page of NewsFragment ("cxjs", "hmcs", "zhgl" or "bim").
 */
public class ChengxiangFragment extends BaseFragment {

    /**
     * The key goes in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ChengxiangFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        ChengxiangFragment fragment = new ChengxiangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.screen_chengxiang, container, false);
        view.setText(sectionName(getArguments().getString("key")));
        return view;
    }

    /**
     * Any key other than "cxjs", "hmcs" or "zhgl" falls to the default branch, so an unknown key
     * shows "BIM".
     */
    private static String sectionName(String key) {
        switch (key) {
            case "cxjs":
                return "城乡建设";
            case "hmcs":
                return "海绵城市";
            case "zhgl":
                return "综合管廊";
            default:
                return "BIM";
        }
    }
}
