/*
 * Adapts a list of SecurityAccident records to a BaseAdapter, one row per record showing date,
 * items text, contact, company, structure and a severity badge. getView reuses a recycled row when
 * it carries a ViewHolder tag, and otherwise inflates item_quality and attaches a new holder;
 * either way the fields are refilled from the record at that position. The list given to the
 * constructor is kept by reference and read on each call, so getCount and getView reflect later
 * changes to it.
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
import com.syvaza.zhcjja.bean.SecurityAccident;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

public class QualityAccidentListAdapter extends BaseAdapter {

    private Context     context;
    private List<SecurityAccident> datas;

    public QualityAccidentListAdapter(final List<SecurityAccident> datas, final Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();

    }

    @Override
    public Object getItem(final int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A recycled row without a tag is treated like no row at all and replaced by a fresh
        // inflation.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false keeps the XML root's layout params; the list,
            // not this call, adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quality, parent, false);
            holder = new ViewHolder(convertView);
            // The tag is what lets a later call find this holder on the recycled view.
            convertView.setTag(holder);
        }
        final SecurityAccident qualityAccident = datas.get(position);
        holder.dataTv.setText(qualityAccident.getBusinessDate());
        holder.content.setText(qualityAccident.getItems());
        holder.personTv.setText(qualityAccident.getContactName());
        // A null company shows "无"; names longer than 12 characters are cut to their first 11 plus
        // "...", so a 15-character name becomes 11 characters and the ellipsis, while one of
        // exactly 12 stays whole.
        if (qualityAccident.getProjectCompanyName() == null) {
            holder.companyTv.setText("无");
        } else {
            if (qualityAccident.getProjectCompanyName().length() > 12) {
                holder.companyTv.setText(qualityAccident.getProjectCompanyName().substring(0, 11) + "...");
            } else {
                holder.companyTv.setText(qualityAccident.getProjectCompanyName());
            }

        }
        // Null and whatever Utils.isEmpty treats as empty both show the placeholder text; the null
        // check comes first.
        if (qualityAccident.getProjectStructureName() == null || Utils.isEmpty(qualityAccident.getProjectStructureName())) {
            holder.structureTv.setText("无工程结构");
        } else {
            holder.structureTv.setText(qualityAccident.getProjectStructureName());
        }
        // Status 1 to 4 picks icon, label and text color together, rising in severity from 1 to 4.
        switch (qualityAccident.getStatus()) {
            case 1:
                holder.stateIv.setImageResource(R.mipmap.small_commonly);
                holder.stateTv.setText("一般");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                break;
            case 2:
                holder.stateIv.setImageResource(R.mipmap.small_serious);
                holder.stateTv.setText("较大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ffc065));
                break;
            case 3:
                holder.stateIv.setImageResource(R.mipmap.small_major);
                holder.stateTv.setText("重大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
                break;
            case 4:
                holder.stateIv.setImageResource(R.mipmap.small_bigness);
                holder.stateTv.setText("特别重大");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_c9222a));
                break;
            // Any other status changes nothing here, so a reused row keeps the icon, label and
            // color of the record it showed before, or the layout's defaults on a new row.
            default:
                break;
        }


        return convertView;
    }

    /**
     * Holds the row's views so getView finds them through the tag instead of looking them up on
     * each call; ButterKnife fills the fields in the constructor.
     */
    static class ViewHolder {

        @Bind(R.id.state_iv)
        ImageView  stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.structure_tv)
        HXTextView structureTv;
        @Bind(R.id.person_tv)
        HXTextView personTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }

    }
}
