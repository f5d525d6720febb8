/*
 * Home menu list drawn exactly like MenuListAdapter's rows; it only swaps the constructor's
 * argument order and gives setMenuList as another name for setMenuBeanList, which replaces the
 * list and refreshes.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;

import com.syvaza.zhcjja.bean.MenuBean;

import java.util.List;

/**
 * 首页菜单列表：行与二级菜单列表相同
 */
public class HomeMenuListAdapter extends MenuListAdapter {

    public HomeMenuListAdapter(List<MenuBean> menuBeanList, Context context) {
        super(context, menuBeanList);
    }

    public void setMenuList(List<MenuBean> menuBeanList) {
        setMenuBeanList(menuBeanList);
    }
}
