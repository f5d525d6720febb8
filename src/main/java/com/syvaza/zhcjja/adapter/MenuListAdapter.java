/*
 * Draws the second-level menu list: each row shows a MenuBean's name with a small icon on its
 * left, chosen by menu id through Utils.getSmallIconByMenuId, and a red dot when the item has
 * something new. setMenuBeanList replaces the list and redraws. Rows are recycled, with a
 * ViewHolder kept in each view's tag so the child lookups happen once per inflated row.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 二级菜单列表
 */
public class MenuListAdapter extends BaseAdapter {

    private Context context;
    private List<MenuBean> menuBeanList;

    public MenuListAdapter(Context context, List<MenuBean> menuBeanList) {
        this.context = context;
        this.menuBeanList = menuBeanList;
    }

    public void setMenuBeanList(List<MenuBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
        // Replacing the reference alone would not redraw; notifyDataSetChanged makes the ListView
        // ask again for the count and rows. A null list shows as empty.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuBeanList == null ? 0 : menuBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_list, parent, false);
            holder = new ViewHolder(convertView);
            // The tag holds the holder so the else branch can fetch it; the tag of these rows must
            // not be used for anything else.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuBean menuBean = menuBeanList.get(position);
        holder.nameTv.setText(menuBean.getName());
        int imgId = Utils.getSmallIconByMenuId(menuBean.getId());
        Drawable drawable = null;
        // A result of zero or less means no icon for this id; the drawable stays null and clears
        // any icon left on a recycled row.
        if (imgId > 0) {
            drawable = context.getResources().getDrawable(imgId);
            // setCompoundDrawables uses the bounds as given, so without them the icon would have
            // empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.nameTv.setCompoundDrawables(drawable, null, null, null);
        // GONE rather than INVISIBLE, so a hidden dot takes no room.
        holder.redPointView.setVisibility(menuBean.isHasNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        HXTextView nameTv;
        View redPointView;

        ViewHolder(View view) {
            nameTv = (HXTextView) view.findViewById(R.id.name_tv);
            redPointView = view.findViewById(R.id.red_point_view);
        }
    }
}
