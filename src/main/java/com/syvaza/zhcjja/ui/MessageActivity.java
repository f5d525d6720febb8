/*
 * Shows a paged, pull-to-refresh list of the user's messages and opens the screen that fits each
 * message's type. onStart starts a refresh, and the pull-down listener resets pageIndex to 1 and
 * calls getMessages. The server reply flows into processMessage, which either replaces the list
 * and adapter or appends to them, then adjusts the pull mode and advances pageIndex. Tapping an
 * item marks it read on the server and locally. It then either starts an activity directly or
 * first fetches the linked task or inspection record. The uuid and constructionid read from
 * preferences in onCreate are reused in the web page URLs.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.MessageListAdapter;
import com.syvaza.zhcjja.bean.Message;
import com.syvaza.zhcjja.bean.MessageRes;
import com.syvaza.zhcjja.bean.Quality;
import com.syvaza.zhcjja.bean.QualityRes;
import com.syvaza.zhcjja.bean.Security;
import com.syvaza.zhcjja.bean.SecurityRes;
import com.syvaza.zhcjja.bean.TaskRes;
import com.syvaza.zhcjja.ui.engineering.reservation.ReservationListActivity;
import com.syvaza.zhcjja.ui.engineering.task.SubmitTaskActivity;
import com.syvaza.zhcjja.ui.quality.RectificationActivity;
import com.syvaza.zhcjja.ui.security.SecurityRectificationActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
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

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it as a Context.
     */
    private MessageActivity messageActivity;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title_name)
    HXTextView tv_title;
    @Bind(R.id.et_message_search)
    HXEditTextView et_message_search;
    @Bind(R.id.message_lv)
    PullToRefreshListView messageLv;
    private MessageListAdapter adapter;
    private String uuid;
    private String constructionid;
    /**
     * Backing list for the adapter: null until the first page arrives, replaced on each page-1
     * load and appended to for later pages; item clicks index into it directly.
     */
    private List<Message> messageList;

    /**
     * Next page number to request, 1-based; reset to 1 by pull-down and incremented in
     * processMessage only after a non-empty page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageActivity = this;
        // Starts in BOTH so the list can be pulled down to reload and up to load more;
        // processMessage narrows this to PULL_FROM_START once a page comes back short.
        messageLv.setMode(PullToRefreshBase.Mode.BOTH);
        setListener();
        // Read once here for building web URLs, while the request methods read uuid from
        // preferences again on every call.
        uuid = SPUtil.getString(this, "uuid");
        constructionid = SPUtil.getString(this, "constructionid");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity returns to the foreground, so the list is reloaded after
        // coming back from any screen opened from it.
        messageLv.setRefreshing();
    }

    private void setListener() {

        messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of messageList indices, so tapping position 1
                // opens message 0.
                Message message = messageList.get(position - 1);
                Intent intent = new Intent();
                // The server update is sent without waiting for its reply; the local isRead flag
                // is set and the adapter redrawn at once so the item shows as read immediately.
                setMessageRead(message.getId());
                message.setIsRead(1);
                adapter.notifyDataSetChanged();
                // Type picks the target: 0 opens the message itself, 3 and 1/2 fetch the linked
                // record first, 4 and 5 open reservations with equipmentType 1 or 2, 6 to 11 open
                // server web pages, and any other type only marks the message read.
                switch (message.getType()) {
                    case 0:
                        intent.setClass(messageActivity, ReadMessageActivity.class);
                        intent.putExtra("message", message);
                        startActivity(intent);
                        break;
                    case 3:
                        getTaskById(message);
                        break;
                    case 1:
                    case 2:
                        getSecurityById(message);
                        break;
                    case 4:
                        intent.setClass(messageActivity, ReservationListActivity.class);
                        intent.putExtra("equipmentType", 1);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(messageActivity, ReservationListActivity.class);
                        intent.putExtra("equipmentType", 2);
                        startActivity(intent);
                        break;
                    case 6:
                        intent.setClass(messageActivity, WebViewActivity.class);
                        // The path is relative to the server; for example uuid u1 and
                        // constructionid 7 give /projectSchedule/toProgress/u1?constructionId=7.
                        intent.putExtra("url", "/projectSchedule/toProgress/" + uuid + "?constructionId=" + constructionid);
                        intent.putExtra("title", "工程进度");
                        startActivity(intent);
                        break;
                    case 7:
                    case 8:
                    case 11:
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", "/environment/toReport/" + uuid + "?constructionId=" + constructionid);
                        intent.putExtra("title", "环境监测");
                        startActivity(intent);
                        break;
                    case 9:
                        intent.setClass(messageActivity, WebViewActivity.class);
                        // For types 9 and 10 the message's billId is passed as equipmentId, so
                        // these messages carry the equipment id in that field.
                        intent.putExtra("url", "/equipmentRegister/toTcDetail/" + uuid + "?constructionId=" + constructionid + "&equipmentId=" + message.getBillId());
                        intent.putExtra("title", "塔吊预警");
                        startActivity(intent);
                        break;
                    case 10:
                        intent.setClass(messageActivity, WebViewActivity.class);
                        intent.putExtra("url", "/equipmentRegister/toLiftDetail/" + uuid + "?constructionId=" + constructionid + "&equipmentId=" + message.getBillId());
                        intent.putExtra("title", "升降机");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        messageLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so processMessage replaces the list; pull-up leaves
                // pageIndex alone and so requests the next page.
                pageIndex = 1;
                getMessages("获取信息");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMessages("获取信息");
            }
        });
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }

    /**
     * Posts pageNum and a fixed flag of 2, both as strings, in a JSON body to
     * /message/query/<uuid>; alert is handed to Utils.requestData as the progress text.
     */
    private void getMessages(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageIndex + "");
            jsonObject.put("flag", 2 + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Utils.requestData(alert, messageActivity, "/message/query/" + SPUtil.getString(messageActivity, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // The indicator is stopped before parsing, so the list can be pulled again even
                // when the reply is empty or reports a failure.
                if (messageLv.isRefreshing()) {
                    messageLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    MessageRes messageRes = gson.fromJson(json, MessageRes.class);
                    // Status 1 means success; any other status, or an empty body, shows the empty
                    // view and keeps the list already shown.
                    if (messageRes.getStatus() == 1) {
                        processMessage(messageRes.getValue());
                    } else {
                        showEmptyView(messageLv);
                        Toast.makeText(messageActivity, "获取消息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showEmptyView(messageLv);
                }
            }

            @Override
            public void onFailure(String json) {
                if (messageLv.isRefreshing()) {
                    messageLv.onRefreshComplete();
                }
                showEmptyView(messageLv);
                Toast.makeText(messageActivity, "获取消息失败，请稍后重试！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 消息
     */
    private void processMessage(List<Message> datas) {
        // Page 1 swaps in a new list and adapter, later pages append. Pages are taken as 10 items:
        // a full page 1 re-enables pull-up, any page under 10 disables it, and pageIndex advances
        // only when items arrived. Example: page 1 returns 10, mode BOTH, pageIndex 2; page 2
        // returns 4, they are appended, mode becomes PULL_FROM_START, pageIndex 3.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(messageLv);
            } else {
                dismissEmptyView();
            }
            // The list object from the reply itself becomes messageList, so later pages append
            // into it.
            messageList = datas;
            adapter = new MessageListAdapter(messageList, messageActivity);
            messageLv.setAdapter(adapter);
            if (datas.size() == 10) {
                messageLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            messageList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            messageLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty later page leaves pageIndex unchanged, so the next pull-up asks for the same
        // page again.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }


    /**
     * Posts the message id to /message/updateIsRead/<uuid> with no progress text. A reply with
     * status 0 shows the server's msg and other statuses are ignored. On failure the failure
     * string is parsed as JSON for its msg, and a string that is not JSON is only logged.
     */
    private void setMessageRead(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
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
        Utils.requestData(null, messageActivity, "/message/updateIsRead/" + SPUtil.getString(messageActivity, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 0) {
                            Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 根据任务单ID获取任务单
     */
    private void getTaskById(final Message message) {
        // Asks /taskDistribution/queryByTaskId/<uuid> for the task whose id is the message's
        // billId. On status 1 it opens SubmitTaskActivity with the returned task; otherwise it
        // shows the server's msg. An empty reply does nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", message.getBillId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Utils.requestData("加载中…", this, "/taskDistribution/queryByTaskId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TaskRes taskRes = gson.fromJson(json, TaskRes.class);
                    if (taskRes.getStatus() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(messageActivity, SubmitTaskActivity.class);
                        intent.putExtra("task", taskRes.getValue());
                        startActivity(intent);
                    } else {
                        showToast(taskRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 根据巡检单ID获取巡检单
     */
    private void getSecurityById(final Message message) {
        // Sends no request params; the billId travels as the id query parameter. The same endpoint
        // serves message types 1 and 2, and the type captured from the message decides how the
        // reply is parsed.
        Utils.requestData("加载中…", this, "/inspection/queryByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + message.getBillId(), null, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // Type 2 parses a security inspection and opens SecurityRectificationActivity,
                    // type 1 parses a quality inspection and opens RectificationActivity; a null
                    // record shows a data-empty toast instead.
                    switch (message.getType()) {
                        case 2:
                            SecurityRes securityRes = gson.fromJson(json, SecurityRes.class);
                            if (securityRes.getStatus() == 1) {
                                Security security = securityRes.getValue();
                                if (security != null) {
                                    Intent intent = new Intent();
                                    //安全
                                    intent.setClass(messageActivity, SecurityRectificationActivity.class);
                                    intent.putExtra("type", message.getType());
                                    intent.putExtra("security", security);
                                    startActivity(intent);
                                } else {
                                    showToast("检查单数据为空");
                                }

                            } else {
                                showToast(securityRes.getMsg());
                            }
                            break;
                        case 1:
                            QualityRes qualityRes = gson.fromJson(json, QualityRes.class);
                            if (qualityRes.getStatus() == 1) {
                                Quality quality = qualityRes.getValue();
                                if (quality != null) {
                                    Intent intent = new Intent();
                                    //质量
                                    intent.setClass(messageActivity, RectificationActivity.class);
                                    intent.putExtra("type", message.getType());
                                    intent.putExtra("quality", quality);
                                    startActivity(intent);
                                } else {
                                    showToast("检查单数据为空");
                                }
                            } else {
                                showToast(qualityRes.getMsg());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    Toast.makeText(messageActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
