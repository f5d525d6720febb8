/*
 * Lets the user search people by name, toggle which of them are noticed persons, and return that
 * selection to the caller. Intent extras type, workType and noticedPersons seed the query and the
 * starting selection. getPersonnelList posts the construction id, type, workType, page and name,
 * and addData either replaces the list and adapter (page 1) or appends to them. Typing restarts a
 * 500 ms wait through mHandler, which then resets pageIndex to 1 and queries again, and pulling up
 * asks for the next page. Row taps toggle users in selectUsers, which the save view returns.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.AddNoticedPersonAdapter;
import com.syvaza.zhcjja.bean.AddGroupPersonnelListRes;
import com.syvaza.zhcjja.bean.User;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索被通知人
 */
public class SearchNoticedPersonActivity extends BaseActivity {

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.personnel_lv)
    PullToRefreshListView personnelLv;

    /**
     * The next page to ask for. addData advances it only when a page has rows, and a search resets
     * it to 1.
     */
    private int pageIndex = 1;
    private List<User> mUsers;
    private AddNoticedPersonAdapter addPersonAdapter;
    /**
     * Starts as a new list holding the passed-in noticed persons. Row taps add or remove users,
     * and save returns it.
     */
    private List<User> selectUsers;
    private List<User> noticedPersons;

    /**
     * Defaults to 0 without the extra; workType defaults to -1. Both are sent unchanged with every
     * query.
     */
    private int type = 0;
    private int workType = -1;

    private static final int MSG_UPDATE_INFO = 0x110;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    // Skips the search once unbind has cleared the list field.
                    if (personnelLv != null) {
                        pageIndex = 1;
                        getPersonnelList(null);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_personnel);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        workType = getIntent().getIntExtra("workType", -1);
        noticedPersons = (List<User>) getIntent().getSerializableExtra("noticedPersons");
        // The field starts null on each new instance, so the starting selection is a fresh list
        // copied from the extra.
        if (selectUsers == null) {
            selectUsers = new ArrayList<>();
            selectUsers.addAll(noticedPersons);
        }
        addListener();
        getPersonnelList(getResources().getString(R.string.loading));

    }
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke cancels the pending search, so the query runs 500 ms after the last
            // change. For example, typing three letters 200 ms apart sends only one request.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * 添加事件监听
     */
    private void addListener() {
        etProject.addTextChangedListener(searchTextWatcher);

        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user = (User) addPersonAdapter.getItem(position-1);
                // Toggles the tapped user: one already selected is removed, otherwise the user is
                // added. The adapter then redraws the rows.
                if(user.isInUsers(selectUsers)) {
                    user.removeFromUsers(selectUsers);
                } else
                    selectUsers.add(user);
                addPersonAdapter.notifyDataSetChanged();

            }
        });
        // 下拉刷新和上拉加载监听事件
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down does nothing; the code here only sets PULL_FROM_END or DISABLED.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // addData has already advanced pageIndex, so this fetches the following page with
                // the same search text.
                getPersonnelList(null);
            }
        });
    }


    /**
     * 获取人员列表
     */
    private void getPersonnelList(String alert) {
        // The page asked for: once pageIndex has moved on (a new search), the reply is stale.
        final int page = pageIndex;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("type", type);
            jsonObject.put("workType", workType);
            // The page is sent as a string in this request.
            jsonObject.put("pageNum", "" + pageIndex);
            jsonObject.put("name", etProject.getEditableText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, this, "/person/queryPersonList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator stops whether or not the reply is used.
                if (personnelLv.isRefreshing())
                    personnelLv.onRefreshComplete();//停止刷新
                // An empty body, or a reply to an older search, leaves both the list and pageIndex
                // unchanged.
                if (page == pageIndex && !Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    addData(personnelListRes.getValue());
                }


            }

            @Override
            public void onFailure(String json) {
                if (personnelLv.isRefreshing())
                    personnelLv.onRefreshComplete();//停止刷新

            }
        });
    }


    /**
     * For example, a page-1 reply with 10 rows replaces the list, enables pull-up and sets
     * pageIndex to 2. A following reply with 4 rows is appended, disables pull-up and sets
     * pageIndex to 3. A later empty page leaves pageIndex unchanged.
     */
    private void addData(List<User> datas) {
        if (pageIndex == 1) {
            //显示空布局
            if (datas.size() == 0) {
                showEmptyView(personnelLv);
            } else {
                dismissEmptyView();
            }
            mUsers = datas;
            // A new adapter is needed because mUsers now refers to a different list.
            addPersonAdapter = new AddNoticedPersonAdapter(mUsers, this);
            personnelLv.setAdapter(addPersonAdapter);

            //设置上拉加载状态
            if (datas.size() == 10) {
                personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            mUsers.addAll(datas);
            addPersonAdapter.notifyDataSetChanged();
        }

        //没有更多数据 禁用上拉
        if (datas.size() < 10) {
            personnelLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        //当有数据 下标+1
        if (datas.size() != 0) {
            pageIndex++;
        }
    }
    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                Intent intent = getIntent();
                // A result code of 1 and the selection are set only when something is selected.
                // Otherwise the caller gets the default cancelled result.
                if(selectUsers.size()!=0){
                   // selectUsers was created as an ArrayList in onCreate, so the cast holds.
                   intent.putExtra("selectNoticers", (Serializable)selectUsers);
                   setResult(1,intent);
                }

                finish();

                break;

        }
    }

    /**
     * Returns the live list that row taps change, not a copy.
     */
    public List<User> getSelectUsers() {
        return selectUsers;
    }
}
