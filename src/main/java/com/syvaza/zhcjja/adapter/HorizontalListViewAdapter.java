/*
 * Shows per-area alarm figures as a horizontal list, each cell giving a ProjectBean's alarm count
 * and area name, with recycled cells fully rewritten on each call.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.ProjectBean;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 区域报警横向列表：报警数 + 区域名称
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectBean> datas;

    public HorizontalListViewAdapter(List<ProjectBean> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_list, parent, false);
        }
        // The count is turned into a String first; on a TextView an int argument would pick the
        // resource-id overload of setText, so a count of 3 would look up resource 3 and throw
        // Resources.NotFoundException.
        ProjectBean bean = datas.get(position);
        ((HXTextView) convertView.findViewById(R.id.count_tv)).setText(String.valueOf(bean.getCount()));
        ((HXTextView) convertView.findViewById(R.id.name_tv)).setText(bean.getAreaName());
        return convertView;
    }
}
