/*
 * Shows a flat list of AuthorType entries as one name per row, for picking a certificate type,
 * position or company type; the caller reads the chosen entry back through getItem.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.AuthorType;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 类别选择列表（证书类别、职位列表、公司类型）
 */
public class AuthorTypeAdapter extends BaseAdapter {

    private Context context;
    private List<AuthorType> datas;

    public AuthorTypeAdapter(List<AuthorType> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is handed in; the name is rewritten each
        // time, so a reused row shows its new entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_author_type, parent, false);
        }
        HXTextView nameTv = (HXTextView) convertView.findViewById(R.id.name_tv);
        nameTv.setText(datas.get(position).getName());
        return convertView;
    }
}
