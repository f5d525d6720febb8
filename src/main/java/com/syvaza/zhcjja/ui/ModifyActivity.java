/*
 * Lets the logged-in user change their password. Tapping submit checks the entered fields locally,
 * and only if they pass does mofify send the request. It builds a JSON body with the stored user
 * name and MD5 digests of the name joined with the old and new passwords, posts it to
 * /user/modifyPassword/<uuid>, and closes the screen on status "1".
 */
package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.MD5Util;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_re_password)
    EditText et_re_password;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_back)
    HXTextView ivBack;

    private ModifyActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                String userPassword = et_old_password.getText()
                        .toString();
                String newPassword = et_new_password.getText().toString();
                String rePassword = et_re_password.getText().toString();
                // Checks run in order: new equal to old is rejected first, then new differing from
                // the confirmation; empty fields are not checked.
                if (userPassword.equals(newPassword)) {
                    showToast("新密码不能与原密码相同！");
                } else {
                    if (!newPassword.equals(rePassword)) {
                        showToast("两次输入密码不相同，请重新输入！");
                    } else {
                        mofify("正在提交…");
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void mofify(String alert) {
        JSONObject jsonObject = new JSONObject();
        // The user name comes from preferences, not from et_username, and each password is hashed
        // together with it, e.g. name a and password b hash the string ab.
        String userName = SPUtil.getString(mActivity, "userName");
        // The fields are read again here rather than passed from onClick, so they hold the values
        // at the moment of sending.
        String userPassword = et_old_password.getText()
                .toString();
        String newPassword = et_new_password.getText().toString();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("userPassword",
                    MD5Util.getMD5(userName + userPassword));
            jsonObject.put("newPassword", MD5Util.getMD5(userName + newPassword));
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
        Utils.requestData(alert, mActivity,
                "/user/modifyPassword/" + SPUtil.getString(mActivity, "uuid"),
                params, new Utils.ListenerJson() {

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // Status is read with getString, so a numeric 1 in the reply also
                            // matches "1"; any status other than 1 or 0 shows nothing.
                            String status = object.getString("status");
                            // A reply without msg throws here and is only logged, so no toast
                            // appears.
                            object.getString("msg");
                            if ("1".equals(status)) {
                                showToast("恭喜您，修改密码成功！");
                                finish();
                            } else if ("0".equals(status)) {
                                showToast("修改密码失败，请稍后重试。");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String json) {
                        // The failure text is shown as it is, without parsing it as JSON.
                        showToast(json);

                    }
                });
    }
}
