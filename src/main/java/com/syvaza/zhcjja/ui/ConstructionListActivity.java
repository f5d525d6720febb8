/*
 * Shows a paged, pull-to-refresh list of constructions for one area and opens the home screen for
 * the tapped item. onCreate picks the area from the intent or from stored preferences depending on
 * the stored level, fetches video login settings for that area, registers listeners and starts
 * refreshing. The refresh listener calls getAreaList, whose responses feed progress. progress and
 * the listeners share pageIndex, constructionList and adapter: page 1 replaces the list and
 * adapter, later pages append, and each non-empty page advances pageIndex.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.AreaListRes;
import com.syvaza.zhcjja.bean.UserInfo;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionListActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.construction_lv)
    PullToRefreshListView constructionLv;

    /**
     * Holds this activity so the anonymous listeners and the adapter can use it as a Context.
     */
    private ConstructionListActivity mActivity;
    private String areaId;
    private String areaName;
    /**
     * Next page number sent to the server; it starts at 1, is reset to 1 on pull-down, and is
     * raised by progress after each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Items shown so far; it stays null until progress handles the first non-empty page, and the
     * item click listener and adapter read it from then on.
     */
    private List<AreaListRes.AreaBean> constructionList;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_list);

        ButterKnife.bind(this);

        mActivity = this;

        // Level 1 takes the area passed in the intent extra "area"; level 2 reads the area stored
        // in preferences; any other level leaves areaId and areaName null.
        int level = SPUtil.getInt(mActivity, "level");
        if (level == 1) {
            AreaListRes.AreaBean area = (AreaListRes.AreaBean) getIntent().getExtras().get("area");
            areaName = area.getName();
            areaId = area.getId();
        } else if (level == 2) {
            areaName = SPUtil.getString(mActivity, "areaName");
            areaId = SPUtil.getString(mActivity, "areaId");
        }

        titleTv.setText(areaName);

        // The video login lookup is separate from the list load; its result only goes to
        // preferences.
        getHKInfo(null);

        setListener();

        // The list is not requested directly here; getAreaList runs only from the refresh listener
        // set in setListener, so that listener is registered before this call.
        constructionLv.setRefreshing();
    }

    /**
     * Posts areaId to the video login endpoint keyed by the stored uuid and, on a non-empty reply,
     * saves ip, port, user name and password under the vedio_ preference keys; on failure nothing
     * is saved.
     */
    private void getHKInfo(String alert) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("areaId", areaId);
        String uuid = SPUtil.getString(mActivity, "uuid");
        Utils.requestData(alert, mActivity, "/video/queryHikLoginInfoByArea/" + uuid, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    UserInfo.Video vedio = gson.fromJson(json, UserInfo.Video.class);
                    SPUtil.put(mActivity, "vedio_ip", vedio.getIp());
                    SPUtil.put(mActivity, "vedio_port", vedio.getPort());
                    SPUtil.put(mActivity, "vedio_username", vedio.getUserName());
                    SPUtil.put(mActivity, "vedio_password", vedio.getPassword());
                }
            }

            @Override
            public void onFailure(String json) {}
        });
    }

    /**
     * 获取子项目
     */
    private void getAreaList(String alert) {

        // The body is JSON with areaId and the page number as a string, so the second page sends
        // "pageNum":"2".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", areaId);
            jsonObject.put("pageNum", pageIndex + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The JSON text is sent as the raw UTF-8 body with a JSON content type rather than as form
        // parameters.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String uuid = SPUtil.getString(mActivity, "uuid");
        Utils.requestData(alert, mActivity, "/construction/queryAuthConstructionList/" + uuid, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped on both success and failure before the result
                // is handled.
                if (constructionLv.isRefreshing()) constructionLv.onRefreshComplete();
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AreaListRes areaListRes = gson.fromJson(json, AreaListRes.class);
                    // A null or empty value list shows the empty view on page 1 and ends loading on a
                    // later page, so progress is only reached with at least one item.
                    if (areaListRes.getValue() != null && areaListRes.getValue().size() > 0) {
                        progress(areaListRes.getValue());
                    } else if (pageIndex > 1) {
                        constructionLv.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        showEmptyView(constructionLv);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                if (constructionLv.isRefreshing()) constructionLv.onRefreshComplete();
                showEmptyView(constructionLv);
            }
        });
    }

    /**
     * Merges one page into the list. On page 1 it replaces constructionList and builds a new
     * adapter; later pages append and notify the existing adapter. Exactly 10 items on page 1
     * turns on pull-from-end loading, and any page under 10 disables pulling. Example: page 1
     * returns 10, so the mode becomes PULL_FROM_END and pageIndex 2; page 2 returns 4, so the
     * items are appended, the mode becomes DISABLED and pageIndex 3.
     */
    private void progress(List<AreaListRes.AreaBean> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(constructionLv);
            } else {
                dismissEmptyView();
            }
            constructionList = datas;
            adapter = new MyAdapter();
            constructionLv.setAdapter(adapter);
            if (datas.size() == 10)
                constructionLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            constructionList.addAll(datas);
            adapter.notifyDataSetChanged();
        }

        if (datas.size() < 10) {
            constructionLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // An empty page leaves pageIndex unchanged, so the same page would be asked for again.
        if (datas.size() != 0) pageIndex++;
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        constructionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is reduced by one before indexing constructionList, so
                // position 1 selects the first item; the chosen id and name are saved to
                // preferences before HomeActivity starts.
                SPUtil.put(mActivity, "constructionid", constructionList.get(position - 1).getId());
                SPUtil.put(mActivity, "levelName", constructionList.get(position - 1).getName());

                Intent intent = new Intent(mActivity, HomeActivity.class);
                startActivity(intent);
            }
        });

        constructionLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, so progress replaces the list instead of
                // appending to it.
                pageIndex = 1;
                getAreaList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses pageIndex, which progress has already advanced past the last
                // loaded page.
                getAreaList(null);
            }
        });
    }

    /**
     * Adapter over constructionList; it reads the field on every call, so appending to it and
     * calling notifyDataSetChanged is enough to show new items.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return constructionList.size();
        }

        @Override
        public Object getItem(int position) {
            return constructionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view is reused only if it carries a ViewHolder tag; otherwise a fresh row
            // is inflated and its child views are cached in a new holder.
            if (null != convertView && null != convertView.getTag()) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_construction, parent, false);
                holder = new ViewHolder();
                holder.container = (LinearLayout)convertView.findViewById(R.id.container);
                holder.construction_tv = (HXTextView) convertView.findViewById(R.id.construction_tv);
                holder.collect_cb = (CheckBox) convertView.findViewById(R.id.collect_cb);
                convertView.setTag(holder);
            }

            holder.construction_tv.setText(constructionList.get(position).getName());
            // Rows alternate backgrounds: even positions (0, 2, ...) get color_item_bg and odd
            // positions get white.
            int row = position % 2;
            if (row == 0) {
                holder.container.setBackgroundResource(R.color.color_item_bg);
            } else if (row == 1) {
                holder.container.setBackgroundResource(R.color.white_ffffff);
            }

            holder.collect_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
            return convertView;
        }

        private class ViewHolder {
            HXTextView construction_tv;
            CheckBox collect_cb;
            LinearLayout container;
        }
    }
}
