/*
 * Lists inspected devices in a ListView, one row per Device, with its name, number, last time and
 * person, and a pass or fail badge. getView reuses a recycled row when it carries a ViewHolder
 * tag. Otherwise it inflates a row and stores a new holder as the row's tag. It then fills every
 * view from the device at that position. The constructor keeps the list by reference, so getCount
 * and getView read its current contents.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Device;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/** 巡检列表 */
public class InspectionListAdapter extends BaseAdapter {

    private Context context;
    private List<Device> datas;

    public InspectionListAdapter(List<Device> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspection, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Device device = datas.get(position);

        mHolder.name.setText(device.getName());
        mHolder.number.setText(device.getNumber());
        // The update time is shown when present, otherwise the creation time. Either is followed
        // by two spaces and the user name, and a null user name prints as "null".
        if(device.getUpdateTime() == null){
            mHolder.testPersonnelDate.setText(device.getCreateTime() + "  " + device.getUserName());
        }else{
            mHolder.testPersonnelDate.setText(device.getUpdateTime() + "  " + device.getUserName());
        }

        // Only a results value of exactly "1" counts as passed. "0", an empty string or null all
        // get the failure icon, text and color.
        if ("1".equals(device.getResults())) {
            mHolder.stateIv.setImageResource(R.mipmap.inspection_qualified);
            mHolder.stateTv.setText("巡检合格");
            mHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
        } else {
            mHolder.stateIv.setImageResource(R.mipmap.inspection_failure);
            mHolder.stateTv.setText("巡检不合格");
            mHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.number)
        HXTextView number;
        @Bind(R.id.test_personnel_date)
        HXTextView testPersonnelDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
