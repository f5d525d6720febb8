/*
 * Feeds a ListView of users to choose for a notification: each row shows the user's name and a
 * check icon, filled when the user is in the list returned by the hosting
 * SearchNoticedPersonActivity's getSelectUsers. The adapter keeps no selection of its own, so
 * after the activity changes its selection the list must be redrawn, for example through
 * notifyDataSetChanged, for the icons to follow.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.User;
import com.syvaza.zhcjja.ui.SearchNoticedPersonActivity;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 选择通知人员：已选中的人员显示选中图标（选中集合由 SearchNoticedPersonActivity 持有）
 */
public class AddNoticedPersonAdapter extends BaseAdapter {

    private Context context;
    private List<User> datas;

    public AddNoticedPersonAdapter(List<User> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built before data arrives shows nothing
        // instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; name and icon are both set on every call, so a reused row never keeps
        // the previous user's check state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_noticed_person, parent, false);
        }
        User user = datas.get(position);
        ((HXTextView) convertView.findViewById(R.id.name_tv)).setText(user.getName());
        // The cast needs the constructor's context to be a SearchNoticedPersonActivity; any other
        // context throws ClassCastException on the first row drawn.
        boolean checked = user.isInUsers(((SearchNoticedPersonActivity) context).getSelectUsers());
        ((ImageView) convertView.findViewById(R.id.check_img))
                .setImageResource(checked ? R.mipmap.circle_choice_ligt : R.mipmap.circle_choice);
        return convertView;
    }
}
