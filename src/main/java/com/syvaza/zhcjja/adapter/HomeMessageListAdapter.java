/*
 * The home page's latest messages, drawn exactly as MessageListAdapter draws them; the constructor
 * passes its arguments straight on.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;

import com.syvaza.zhcjja.bean.Message;

import java.util.List;

/**
 * 首页最新消息列表：行与消息列表相同
 */
public class HomeMessageListAdapter extends MessageListAdapter {

    public HomeMessageListAdapter(List<Message> datas, Context context) {
        super(datas, context);
    }
}
