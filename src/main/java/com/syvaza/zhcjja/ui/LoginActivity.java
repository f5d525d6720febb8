/*
 * Runs the login screen: it validates the typed username and password, posts them to the login
 * endpoint, stores the returned user details in preferences and opens MainActivity on success. It
 * also registers itself with ActivityController and reports resume and pause to JPush. Push alias
 * changes go through mHandler as MSG_SET_ALIAS messages. The alias comes from a successful login,
 * from the logout extra as an empty alias, or from a timed-out attempt that mAliasCallback
 * retries. Pressing back needs a second press within two seconds to close every tracked activity
 * and end the process.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.UserInfo;
import com.syvaza.zhcjja.utils.ActivityController;
import com.syvaza.zhcjja.utils.MD5Util;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.view.GradientTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends InstrumentedActivity {

    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.close_rl)
    RelativeLayout closeRl;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.ll_try_use)
    LinearLayout llTryUse;
    @Bind(R.id.title_tv)
    GradientTextView title_tv;
    @Bind(R.id.version_tv)
    HXTextView versionTv;
    @Bind(R.id.logo_img)
    ImageView logoImg;
    /**
     * Self-reference used as the Context for preferences, toasts and intents.
     */
    private LoginActivity loginActivity;

    private boolean isTest = true;
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    private long currentTime = 0;
    String TAG = "JPush";
    private final static int MSG_SET_ALIAS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityController.addActivity(LoginActivity.this);
        ButterKnife.bind(this);
        loginActivity = this;
        initView();
        // Release builds get a fixed server address and a logo that cannot be tapped; debug builds
        // skip both steps.
        if (!Utils.isDebugVersion(this)) {
            logoImg.setClickable(false);
            Utils.setServerUrl(this, "https://api.example:8009/app_interface/");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks this screen as the current one each time it becomes visible.
        ActivityController.setCurrentActivity(LoginActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(LoginActivity.this);
    }

    private void initView() {
        int color1 = this.getResources().getColor(R.color.color_lightblue);
        int color2 = this.getResources().getColor(R.color.color_darkblue);
        title_tv.setColor(color1, color2);
        // Prefills the username saved by the last successful login. The watcher is attached after
        // the prefill, so the prefill itself does not change closeRl's visibility.
        et_username.setText(SPUtil.getString(loginActivity, "userName"));
        et_username.addTextChangedListener(new MyTextWatcher());
        versionTv.setText("当前版本：" + Utils.getVersionName(this));

        //注销时清空极光推送别名
        String logout = getIntent().getStringExtra("logout");
        if (logout != null && logout.equals("logout")) {
            // An empty alias travels through the same handler path as a login alias.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // For example, a press at t shows the toast and records t. A second press at t+1500 ms
        // finishes all tracked activities and exits, while a press at t+2500 ms shows the toast
        // again.
        if ((System.currentTimeMillis() - currentTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            ActivityController.finishAll();
            System.exit(0);
        }
    }

    @OnClick({R.id.close_rl, R.id.tv_login, R.id.ll_try_use, R.id.logo_img})
    public void onClick(View view) {
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.logo_img:
                // The build type is checked again here, so the logo opens ChangeIPActivity only in
                // debug builds.
                if (Utils.isDebugVersion(this)) {
                    in.setClass(loginActivity, ChangeIPActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.close_rl:
                et_username.setText("");
                et_password.setText("");
                break;
            case R.id.tv_login:
                // Each empty field stops the request with its own toast, and the username is
                // checked first.
                String name = et_username.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(loginActivity, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                String pwd = et_password.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(loginActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                initLogin(name, pwd);
                break;
            case R.id.ll_try_use:
                in.setClass(loginActivity, TryUseActivity.class);
                startActivity(in);
                break;
        }
    }

    /**
     * The body holds the MD5 of the username followed by the password, not the password as typed;
     * for example, name a and password b hash the string ab.
     */
    private void initLogin(final String name, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", name);
            jsonObject.put("userPassword", MD5Util.getMD5(name + pwd));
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
        Utils.requestData("登录中 . . .", loginActivity, "/user/login/", params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // A reply missing status or msg throws JSONException, which ends in a failure
                // toast showing the exception text.
                try {
                    JSONObject jobj = new JSONObject(json);
                    String status = jobj.getString("status");
                    String msg = jobj.getString("msg");
                    // Only status 1 logs in and status 0 shows the server message; any other
                    // status does nothing.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(json, UserInfo.class);

                        //这里需要的字符串为极光推送的自定义信息
                        String alias = userInfo.value.getUserId();
                        SPUtil.put(loginActivity, "userId", userInfo.value.getUserId());
                        // The user id becomes the push alias, which is set later through mHandler.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

                        SPUtil.put(loginActivity, "level", userInfo.value.getLevel());
                        // Level 1 stores the level id as cityId, and level 2 stores it as areaId
                        // along with areaName; other levels store neither.
                        if (userInfo.value.getLevel() == 1) {
                            SPUtil.put(loginActivity, "cityId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 2) {
                            SPUtil.put(loginActivity, "areaName", userInfo.value.getLevelName());
                            SPUtil.put(loginActivity, "areaId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 3) {
                        }
                        SPUtil.put(loginActivity, "levelName", userInfo.value.getLevelName());
                        SPUtil.put(loginActivity, "userName", userInfo.value.getUserName());
                        SPUtil.put(loginActivity, "realName", userInfo.value.getRealName());
                        // HookMonitorActivity reads uuid and constructionid back to build its
                        // request path and body. constructionid holds the same level id stored
                        // above.
                        SPUtil.put(loginActivity, "uuid", userInfo.value.getUuid());
                        SPUtil.put(loginActivity, "orgId", userInfo.value.getOrgId());
                        SPUtil.put(loginActivity, "constructionid", userInfo.value.getLevelId());

                        // The whole raw reply is kept under json, in addition to the parsed
                        // fields.
                        SPUtil.put(loginActivity, "json", json);
                        Intent in = new Intent();
                        in.setClass(loginActivity, MainActivity.class);
                        startActivity(in);
                        // Finishing removes the login screen, so going back from MainActivity does
                        // not return here.
                        finish();

                    } else if ("0".equals(status)) {
                        Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(loginActivity, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String json) {
                // The failure text is parsed as JSON too, and if that fails a generic failure
                // toast is shown instead.
                Log.e(TAG, "json ===>>> " + json);
                try {
                    JSONObject jobj = new JSONObject(json);
                    String status = jobj.getString("status");
                    String msg = jobj.getString("msg");
                    Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(loginActivity, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the clear button only while the username field has text; for example, deleting the
     * last character hides it.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                closeRl.setVisibility(View.VISIBLE);
            } else {
                closeRl.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // 设置极光推送相关
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Code 0 means success and is only logged.
                case 0:
                    logs = "Set tag and alias success!" + "code=" + code + "alias=" + alias + "tags=" + tags;
                    Log.d(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // Resends the same alias after 1000 * 60 = 60000 ms. Another 6002 result
                    // schedules another retry, so retries continue for as long as that code comes
                    // back.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);

                    break;

                // Any other code is logged and not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * Built with the no-argument constructor, so alias calls run on the looper of the thread that
     * constructed the activity, and mAliasCallback may post retries back into it. Each alias is
     * sent with a null tag set.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

}
