/*
 * Lists inbound material orders in a ListView, one row per Material. getView reuses a recycled
 * row's tagged ViewHolder, or inflates item_material and tags a new holder. It then fills the
 * order number, the optional name, manufacturer, quantity and model rows, and a date line.
 * setDatas swaps the whole list and triggers a redraw; getCount and getView read the list that is
 * current at call time.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Material;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 入库订单列表
 */

public class MaterialInListAdapter extends BaseAdapter {

    private Context context;
    private List<Material> datas;

    public MaterialInListAdapter(List<Material> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * The list is taken by reference, not copied, so later edits to it appear after the next
     * redraw.
     */
    public void setDatas(List<Material> datas) {
        this.datas = datas;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Material material = datas.get(position);
        // The order row is made visible on every bind, whatever the layout sets for it.
        mHolder.orderRl.setVisibility(View.VISIBLE);
        mHolder.orderNoTv.setText(material.getOrderNo());
        // Each optional row is hidden with GONE when its value is empty and shown again otherwise.
        // Both branches are needed because a recycled row may have been hidden for an earlier
        // material.
        if (Utils.isEmpty(material.getName())) {
            mHolder.nameRl.setVisibility(View.GONE);
        } else {
            mHolder.nameRl.setVisibility(View.VISIBLE);
            mHolder.name.setText(material.getName());
        }

        if (Utils.isEmpty(material.getManufacturer())) {
            mHolder.manufacturerRl.setVisibility(View.GONE);
        } else {
            mHolder.manufacturerRl.setVisibility(View.VISIBLE);
            mHolder.manufacturer.setText(material.getManufacturer());
        }

        // A quantity of zero hides the number row, so 0 is never shown, while 12 shows as "12".
        // The empty string makes the argument text, so setText shows the number instead of
        // treating it as a string resource id.
        if (material.getQuantity() == 0) {
            mHolder.numberRl.setVisibility(View.GONE);
        } else {
            mHolder.numberRl.setVisibility(View.VISIBLE);
            mHolder.number.setText(material.getQuantity() + "");
        }

        if (Utils.isEmpty(material.getModel())) {
            mHolder.modelRl.setVisibility(View.GONE);
        } else {
            mHolder.modelRl.setVisibility(View.VISIBLE);
            mHolder.standard.setText(material.getModel());
        }
        // The approach date and the creator are joined with two spaces and always shown. A null
        // part prints as "null".
        mHolder.registerDate.setText(material.getApproachDate() + "  " + material.getCreateBy());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.order_rl)
        RelativeLayout orderRl;
        @Bind(R.id.order_no_tv)
        HXTextView orderNoTv;
        @Bind(R.id.name_rl)
        RelativeLayout nameRl;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.number_rl)
        RelativeLayout numberRl;
        @Bind(R.id.number)
        HXTextView number;
        @Bind(R.id.manufacturer_rl)
        RelativeLayout manufacturerRl;
        @Bind(R.id.manufacturer)
        HXTextView manufacturer;
        @Bind(R.id.model_rl)
        RelativeLayout modelRl;
        @Bind(R.id.standard)
        HXTextView standard;
        @Bind(R.id.register_date)
        HXTextView registerDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
