/*
 * Shows messages with their content, creation time and an unread dot, recycling rows with a
 * ViewHolder kept in the view's tag. setDatas swaps the list and redraws; HomeMessageListAdapter
 * reuses these rows unchanged.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Message;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 消息列表：未读消息（isRead == 0）前显示红点
 */
public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<Message> datas;

    public MessageListAdapter(List<Message> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<Message> datas) {
        this.datas = datas;
        // Without this the ListView would keep drawing from the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and filled
        // later through setDatas.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Message message = datas.get(position);
        holder.contentTv.setText(message.getContent());
        // The creation time is shown as it comes, with no formatting here.
        holder.timeTv.setText(message.getCreateTime());
        // An isRead of 0 shows the dot and any other value hides it; INVISIBLE, unlike GONE, keeps
        // the dot's room in the row.
        holder.redPointView.setVisibility(message.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        View redPointView;
        HXTextView contentTv;
        HXTextView timeTv;

        ViewHolder(View view) {
            redPointView = view.findViewById(R.id.red_point_view);
            contentTv = (HXTextView) view.findViewById(R.id.content_tv);
            timeTv = (HXTextView) view.findViewById(R.id.time_tv);
        }
    }
}
