/*
 * Lists hook-monitoring cameras (Video entries) by name in a ListView; the caller gets the chosen
 * Video back through getItem. The constructor takes the context first and the list second, unlike
 * most adapters here.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Video;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 吊钩监控摄像头列表
 */
public class HookMonitorAdapter extends BaseAdapter {

    private Context context;
    private List<Video> datas;

    public HookMonitorAdapter(Context context, List<Video> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        // A recycled row is reused as is; its name is always overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hook_monitor, parent, false);
        }
        ((HXTextView) convertView.findViewById(R.id.name_tv)).setText(datas.get(position).getName());
        return convertView;
    }
}
