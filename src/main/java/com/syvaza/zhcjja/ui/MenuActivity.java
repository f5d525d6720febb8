package com.syvaza.zhcjja.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.AuthorTypeAdapter;
import com.syvaza.zhcjja.adapter.MenuListAdapter;
import com.syvaza.zhcjja.bean.AuthorType;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.MenuListRes;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

public class MenuActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.menu_lv)
    ListView menuLv;

    private List<AuthorType> mDatas;
    private List<MenuBean> list;
    private String title;
    private MenuListAdapter menuListAdapter;
    private int mPosition;
    private AuthorTypeAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        if (title.equals("证书类别") || title.equals("职位列表") || title.equals("公司类型")) {
            if (title.equals("职位列表")) {
                titleTv.setText("职位列表");
            }

            mDatas = (List<AuthorType>) getIntent().getSerializableExtra("list");
            typeAdapter = new AuthorTypeAdapter(mDatas, this);
            menuLv.setAdapter(typeAdapter);
            menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = getIntent();
                    AuthorType type = mDatas.get(position);
                    intent.putExtra("type", type);
                    setResult(1, intent);
                    finish();
                }
            });
        } else {
            //动态加载菜单列表
            mPosition = getIntent().getIntExtra("mPosition", 0);
            list = (List<MenuBean>) getIntent().getSerializableExtra("list");
            Iterator<MenuBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                MenuBean bean = iterator.next();


                // 没有列表权限时移除 1310、1320 菜单
                if (bean.getId() == 1310 || bean.getId() == 1320) {

                    if (bean.getAuth().getList() == 0) {
                        iterator.remove();
                    }

                }
            }

            menuListAdapter = new MenuListAdapter(this, list);
            menuLv.setAdapter(menuListAdapter);
            menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MenuBean bean = list.get(position);
                    if (bean.isHasNew()) {//去掉新记录标识
                        bean.setHasNew(false);
                        //更新内层列表的显示
                        menuListAdapter.setMenuBeanList(list);
                        //更新缓存
                        String authorityJson = SPUtil.getString(MenuActivity.this, "authority");
                        Gson gson = new Gson();
                        MenuListRes menuListRes = gson.fromJson(authorityJson, MenuListRes.class);
                        List<MenuBean> menuBeanList = menuListRes.getValue();
                        List<MenuBean> menuBeans = menuBeanList.get(mPosition).getData();
                        for (MenuBean cachedBean : menuBeans)
                            if (cachedBean.getId() == bean.getId()) cachedBean.setHasNew(false);

                        MenuListRes newMenuListRes = new MenuListRes();
                        newMenuListRes.setValue(menuBeanList);
                        authorityJson = new Gson().toJson(newMenuListRes);
                        SPUtil.put(MenuActivity.this, "authority", authorityJson);
                    }
                    

                    ActivityJumper.jumpByURL(bean, MenuActivity.this);

                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.rl_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
