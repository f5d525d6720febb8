package com.syvaza.zhcjja.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.UserInfo;
import com.syvaza.zhcjja.bean.VersionInfo;
import com.syvaza.zhcjja.fragment.EnterpriseFragment;
import com.syvaza.zhcjja.fragment.GovernmentHomeFragment;
import com.syvaza.zhcjja.fragment.HomeFragment;
import com.syvaza.zhcjja.fragment.JianganHomeFragment;
import com.syvaza.zhcjja.fragment.MyFragment;
import com.syvaza.zhcjja.fragment.NewsFragment;
import com.syvaza.zhcjja.fragment.ProjectFragment;
import com.syvaza.zhcjja.utils.ActivityController;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.view.CustomPatient;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class MainActivity extends BaseActivity {
    public static final String HOMEPAGE = "homepage";
    public static final String INFORMATION = "information";
    public static final String STATISTICS = "statistics";
    public static final String MY = "my";

    @Bind(R.id.main_root_fragment)
    FrameLayout mainRootFragment;
    @Bind(R.id.main_tab_widget)
    TabWidget mainTabWidget;

    @Bind(R.id.main_tab_host)
    FragmentTabHost mainTabHost;

    private MainActivity mainActivity;

    private Gson gson;
    private String hJson;

    private UserInfo.UserValue value;


    HXTextView notReadCount;


    private long currentTime = 0;

    //监控设备信息
    private String vedio_ip, vedio_username, vedio_password;
    private int vedio_port;


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 > 0) {
                notReadCount.setVisibility(View.VISIBLE);
            } else {
                notReadCount.setVisibility(View.INVISIBLE);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivity = this;

        gson = new Gson();
        hJson = SPUtil.getString(this, "json");
        initNavigationMenu();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One request for all that are missing: a second one made while one shows is refused.
            List<String> missing = new ArrayList<>();
            if (!Utils.hasPermission(this, Manifest.permission.CAMERA)) {
                missing.add(Manifest.permission.CAMERA);
            }
            if (!Utils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!Utils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!Utils.hasPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                missing.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            }
            if (!Utils.hasPermission(this, Manifest.permission.VIBRATE)) {
                missing.add(Manifest.permission.VIBRATE);
            }
            if (!Utils.hasPermission(this, Manifest.permission.INTERNET)) {
                missing.add(Manifest.permission.INTERNET);
            }
            if (!missing.isEmpty()) {
                requestPermissions(missing.toArray(new String[0]), 1);
            }
        }


        initVersion();
        pgyerVersionUpdate();
    }

    /**
     * 动态加载菜单选项
     */
    @SuppressLint("InflateParams")
    private void initNavigationMenu() {

        mainTabHost.setup(this, getSupportFragmentManager(),
                R.id.main_root_fragment);

        int level = SPUtil.getInt(mainActivity, "level");
        switch (level) {
            case 0:
                //加载首页
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(HOMEPAGE).setIndicator(
                                getIndicatorView(R.layout.tab_home)), JianganHomeFragment.class, null);
                //加载监管页面
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(INFORMATION).setIndicator(
                                getIndicatorView(R.layout.tab_news)),
                        ProjectFragment.class, null);
                break;
            case 1:
            case 2:
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(HOMEPAGE).setIndicator(getIndicatorView(R.layout.tab_home)), GovernmentHomeFragment.class, null);
                //加载监管页面
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(INFORMATION).setIndicator(
                                getIndicatorView(R.layout.tab_news)),
                        NewsFragment.class, null);
                break;
            case 3:
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(HOMEPAGE).setIndicator(getIndicatorView(R.layout.tab_home)), HomeFragment.class, null);
                //加载监管页面
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(INFORMATION).setIndicator(
                                getIndicatorView(R.layout.tab_news)),
                        NewsFragment.class, null);
                break;
            default:
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(HOMEPAGE).setIndicator(getIndicatorView(R.layout.tab_home)), EnterpriseFragment.class, null);
                //加载监管页面
                mainTabHost.addTab(
                        mainTabHost.newTabSpec(INFORMATION).setIndicator(
                                getIndicatorView(R.layout.tab_news)),
                        NewsFragment.class, null);
                break;

        }
        //加载我的页面
        mainTabHost.addTab(
                mainTabHost.newTabSpec(MY).setIndicator(
                        getIndicatorView(R.layout.tab_my)),
                MyFragment.class, null);

        if (mainTabHost.getTabWidget() != null) {
            mainTabHost.getTabWidget().setDividerDrawable(null);
        }
        notReadCount = (HXTextView) findViewById(R.id.not_read_count);
    }

    @SuppressLint("InflateParams")
    private View getIndicatorView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }


    // 供页面间进行数据间传递的方法
    public String gethJson() {
        return hJson;
    }

    public void setNotRead(int type) {
        mainTabHost.setCurrentTab(0);
        HomeFragment.updateMenu(type);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK // 返回键
                ) {
            exit(); // 退出程序
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);

        }
        return ret;
    }

    /**
     * 双击退出
     */
    private void exit() {
        if ((System.currentTimeMillis() - currentTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT)
                    .show();
            currentTime = System.currentTimeMillis();
        } else {
            if (FloatSwitchActivity.floatService != null) {
                stopService(FloatSwitchActivity.floatService);
                FloatSwitchActivity.floatService = null;
                SPUtil.put(mainActivity, "service", 0);
            }
            ActivityController.finishAll();
            System.exit(0);
        }
    }

    /**
     * 自定义退出对话框
     */
    public void showDialog() {
        Typeface lantypeFace = Utils.getTypeface(mainActivity);
        Typeface typeFace = Utils.getTypeface(mainActivity);

        CustomPatient.Builder builder = new CustomPatient.Builder(
                mainActivity);
        builder.setContent("退出登录", lantypeFace, typeFace);
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                        Utils.loginOut(mainActivity);
                        Toast.makeText(mainActivity, "退出成功", Toast.LENGTH_SHORT).show();
                    }
                });

        CustomPatient patientDialog = builder
                .create();
        patientDialog.show();


        Window window = patientDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = (int) (d.getHeight() * 0.2);
        p.width = (int) (d.getWidth() * 0.7);
        window.setAttributes(p);


    }

    @SuppressWarnings("deprecation")
    private void pgyerVersionUpdate() {
        PgyUpdateManager.register(mainActivity, "com.syvaza.zhcjja.provider_paths", new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {

            }

            @Override
            public void onUpdateAvailable(String result) {

                final AppBean appBean = getAppBeanFromString(result);

                CustomPatient.Builder builder = new CustomPatient.Builder(mainActivity);
                Typeface lantypeFace = Utils.getTypeface(mainActivity);
                Typeface typeFace = Utils.getTypeface(mainActivity);

                builder.setTitle("更新");
                builder.setContent("发现新版本，是否更新？",lantypeFace,typeFace);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownloadTask(
                                mainActivity,
                                appBean.getDownloadURL());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                CustomPatient patientDialog = builder.create();
                patientDialog.show();
                Window window = patientDialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes();
                p.height = (int) (d.getHeight() * 0.23);
                p.width = (int) (d.getWidth() * 0.85);
                window.setAttributes(p);
            }
        });
    }

    private void initVersion() {
        String uuid = SPUtil.getString(mainActivity, "uuid");
        Utils.requestData("检测版本中…", mainActivity, "/versionUpdate/query/"
                + uuid, null, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    VersionInfo versionInfo = gson.fromJson(json,
                            VersionInfo.class);
                    if (1 == versionInfo.status) {
                        if (versionInfo.value != null) {
                            processVersion(versionInfo);
                        } else {
                            showToast("版本检测失败，请稍后重试。");
                        }

                    } else {
                        showToast("版本检测失败，请稍后重试。");
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                showToast("版本检测失败，请稍后重试。");
            }
        });
    }

    private void processVersion(VersionInfo versionInfo) {
        int newVersionCode = versionInfo.value.versionNo;
        int currentVersionCode = Utils.getVersionCode(mainActivity);
        if (newVersionCode > currentVersionCode) {

            SPUtil.put(mainActivity, "hasNewVersion", true);
            final String filePath = versionInfo.value.filePath;
            SPUtil.put(mainActivity, "apkPath", filePath);

            CustomPatient.Builder builder = new CustomPatient.Builder(mainActivity);
            Typeface lantypeFace = Utils.getTypeface(mainActivity);
            Typeface typeFace = Utils.getTypeface(mainActivity);

            builder.setTitle("版本更新");
            builder.setContent("检测到新版本，立即更新吗？", lantypeFace, typeFace);
            builder.setPositiveButton("稍后更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Utils.downFile(filePath, MainActivity.this);
                }
            });
            CustomPatient patientDialog = builder.create();
            patientDialog.show();
            Window window = patientDialog.getWindow();
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.height = (int) (d.getHeight() * 0.23);
            p.width = (int) (d.getWidth() * 0.85);
            window.setAttributes(p);
        } else {
            SPUtil.put(mainActivity, "hasNewVersion", false);
        }
    }

    public void queryNotRead() {
        RequestParams params = new RequestParams();
        Utils.requestData(null, mainActivity,
                "/message/queryNoReadCount/" + SPUtil.getString(mainActivity, "uuid"), params,
                new Utils.ListenerJson() {

                    @Override
                    public void onSuccess(String json) {
                        if (!Utils.isEmpty(json)) {

                            try {
                                JSONObject object = new JSONObject(json);
                                if (1 == object.getInt("status")) {
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    msg.arg1 = object.getInt("value");
                                    msg.sendToTarget();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {
                HomeFragment.updateMenu(0);
            }
        }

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
        PgyUpdateManager.unregister();
    }
}
