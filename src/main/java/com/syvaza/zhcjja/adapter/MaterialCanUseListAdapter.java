/*
 * Lists available materials in a ListView and lets one of them be marked as chosen. getView fills
 * each row from the Material at that position. It shows the highlighted circle only on the row
 * whose position equals the stored selection. setSelect stores a new position and asks the list to
 * redraw, and getSelect returns the material at that position.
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
import com.syvaza.zhcjja.bean.Material;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

public class MaterialCanUseListAdapter extends BaseAdapter {

    private Context context;
    private List<Material> datas;
    /**
     * Position of the chosen row in datas. -1 means nothing is chosen, which is also the starting
     * state.
     */
    private int select = -1;

    public MaterialCanUseListAdapter(List<Material> datas, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_use, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Material material = datas.get(position);
        mHolder.model.setText(material.getModel());
        mHolder.name.setText(material.getName());
        mHolder.manufacturer.setText(material.getManufacturer());
        mHolder.units.setText(material.getAvailableQuantity() + material.getUnit());
        // Both images are set explicitly because a recycled row keeps the icon of the row it
        // showed before.
        if(position == select){
            mHolder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        }else{
            mHolder.checkbox.setImageResource(R.mipmap.circle_choice);
        }

        return convertView;
    }

    public Material getSelect(){
        // Returns null while nothing is chosen. The selection is a position, so after the list
        // changes it names whatever item now sits there. Any other value outside the list range
        // makes datas.get throw IndexOutOfBoundsException.
        return select == -1 ? null : datas.get(select);
    }

    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.units)
        HXTextView units;
        @Bind(R.id.model)
        HXTextView model;
        @Bind(R.id.manufacturer)
        HXTextView manufacturer;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
