/*
 * Fills the home page's grid of function entries, each cell an icon and a name taken from one
 * IntentBean. Cells are recycled by the grid; getView sets both icon and name on every call, so a
 * reused cell never shows stale content.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.IntentBean;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 首页功能宫格：图标 + 名称
 */
public class HomeGridAdapter extends BaseAdapter {

    private Context context;
    private List<IntentBean> datas;

    public HomeGridAdapter(List<IntentBean> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        }
        // getItem returns this same IntentBean, so a click handler can read the entry for the
        // tapped cell.
        IntentBean bean = datas.get(position);
        ((ImageView) convertView.findViewById(R.id.icon_img)).setImageResource(bean.getIconResId());
        ((HXTextView) convertView.findViewById(R.id.name_tv)).setText(bean.getName());
        return convertView;
    }
}
