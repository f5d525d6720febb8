/*
 * Runs a construction site's home screen: the schedule summary with a progress bar, two grids of
 * menu entries, and the two latest messages. onCreate binds the views and reads the cached menu
 * JSON under "authority". initView then sets up the adapters and pull-to-refresh, and initData
 * starts the three loads after 500 ms. Each network callback parses its JSON and posts a list to
 * handler, which fills the views; the menu path also writes the list back to preferences. Clicking
 * a menu entry clears its hasNew flag and saves the whole list again, while updateMenu sets flags
 * and reposts the list through the same handler path.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.HorizontalMenuAdapter;
import com.syvaza.zhcjja.adapter.VerticalMenuAdapter;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.MenuListRes;
import com.syvaza.zhcjja.bean.MessageRes;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.bean.ProjectListRes;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;
import com.syvaza.zhcjja.widget.view.StatusBarCompat;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionHomeActivity extends BaseActivity implements View.OnClickListener, VerticalMenuAdapter.OnVerticalClickListener, HorizontalMenuAdapter.OnHorizontalClickListener{
    @Bind(R.id.refresh_scroll)
    PullToRefreshScrollView refreshScroll;
    @Bind(R.id.construction_name_tv)
    HXTextView constructionNameTv;
    @Bind(R.id.start_build_time_tv)
    HXTextView startBuildTimeTv;
    @Bind(R.id.end_build_time_tv)
    HXTextView endBuildTimeTv;
    @Bind(R.id.left_days_tv)
    HXTextView leftDaysTv;
    @Bind(R.id.project_progress)
    ProgressBar projectProgress;
    @Bind(R.id.percent_tv)
    HXTextView percentTv;
    @Bind(R.id.menu_rv_top)
    RecyclerView menuRvTop;
    @Bind(R.id.notice_tv_top)
    HXTextView noticeTvTop;
    @Bind(R.id.time_tv_top)
    HXTextView timeTvTop;
    @Bind(R.id.notice_tv_bottom)
    HXTextView noticeTvBottom;
    @Bind(R.id.time_tv_bottom)
    HXTextView timeTvBottom;
    @Bind(R.id.menu_rv_bottom)
    RecyclerView menuRvBottom;
    /**
     * Sub-ranges of menuList produced by processMenu: the first five entries feed the top grid and
     * the rest feed the bottom grid.
     */
    private List<MenuBean> topMenuList, bottomMenuList;
    private VerticalMenuAdapter topMenuAdapter;
    private HorizontalMenuAdapter bottomMenuAdapter;
    /**
     * Message.what codes used by handler. The schedule result uses the literal 0 instead of a
     * named constant.
     */
    private static final int UPDATE_MENU = 1001;
    private static final int UPDATE_MESSAGE = 1002;
    /**
     * JSON of a MenuListRes kept in preferences. When it is not empty, the cached menu is parsed
     * and the menu request is skipped.
     */
    private String authority;
    private Gson gson;
    /**
     * The full menu list last given to processMenu. It is the list that is serialized when flags
     * change, and updateMenu needs it to be set before it is called.
     */
    private List<MenuBean> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_construction);
        // Binding must happen before initView, which uses every bound field.
        ButterKnife.bind(this);
        // Read before initData runs, because initData uses it to choose between the cache and the
        // network.
        authority = SPUtil.getString(this, "authority");
        gson = new Gson();
        initView();
        initData();
    }

    private void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_3e7fff));
        // Shows the stored site name at once; processProject replaces it with the server's name
        // when the schedule arrives.
        constructionNameTv.setText(SPUtil.getString(this, "constructionName"));//显示工地名称
        topMenuList = new ArrayList<>();
        topMenuAdapter = new VerticalMenuAdapter(this, topMenuList);
        topMenuAdapter.setOnVerticalClickListener(this);
        menuRvTop.setAdapter(topMenuAdapter);
        // Five columns match the five-entry cap that processMenu puts on the top list, so the top
        // grid fills at most one row.
        menuRvTop.setLayoutManager(new GridLayoutManager(this, 5));
        menuRvTop.setItemAnimator(new DefaultItemAnimator());

        bottomMenuList = new ArrayList<>();
        bottomMenuAdapter = new HorizontalMenuAdapter(this, bottomMenuList);
        bottomMenuAdapter.setOnHorizontalClickListener(this);
        menuRvBottom.setAdapter(bottomMenuAdapter);
        menuRvBottom.setLayoutManager(new GridLayoutManager(this,3));
        menuRvBottom.setItemAnimator(new DefaultItemAnimator());

        // Only pull-down is enabled, so the empty onPullUpToRefresh below is not reached.
        refreshScroll.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only getProject's callbacks call onRefreshComplete, so the pull header is
                // released when the schedule request ends, whatever happens to the menu and
                // message loads.
                getProject(null);
                // Once authority is cached, a refresh reuses it and never asks the server for the
                // menu again.
                if(Utils.isEmpty(authority)){
                    getMenuList(null);
                }else{
                    MenuListRes res = gson.fromJson(authority, MenuListRes.class);
                    processMenu(res.getValue());
                }
                getMessages(null);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }


    @Override
    @OnClick({R.id.return_back, R.id.notice_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                this.finish();
                break;
            case R.id.notice_ll:
                Intent intent = new Intent(this, MessageActivity.class);
                // Request code 1 is the value onActivityResult checks before reloading.
                this.startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads authority before initData so that a value stored while MessageActivity was open
        // decides the menu source.
        if(requestCode == 1){
            authority = SPUtil.getString(this, "authority");
            initData();
        }
    }

    private void initData() {
        // Posted on handler with a 500 ms delay, so the loads start on the handler's thread after
        // the layout has been set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only this first load passes the loading text as alert; every other call passes
                // null.
                getProject(getResources().getString(R.string.loading));
                if(Utils.isEmpty(authority)){
                    getMenuList(null);
                }else{
                    MenuListRes res = gson.fromJson(authority, MenuListRes.class);
                    processMenu(res.getValue());
                }
                getMessages(null);
            }
        }, 500);

    }

    /**
     * Requests page 1 with flag "1", both sent as strings. Status 1 posts the list as
     * UPDATE_MESSAGE. Any other status, an empty body or a failure resets both rows to the
     * no-messages state.
     */
    private void getMessages(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", "1");
            jsonObject.put("flag", "1");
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
        Utils.requestData(alert, this, "/message/query/"+SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if(!Utils.isEmpty(json)){
                    MessageRes res = gson.fromJson(json, MessageRes.class);
                    if (res.getStatus() == 1) {
                        List<com.syvaza.zhcjja.bean.Message> datas = res.getValue();
                        // A null value becomes an empty list, so processMessage shows the
                        // placeholder instead of failing on size().
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = UPDATE_MESSAGE;
                        msg.obj = datas;
                        msg.sendToTarget();
                    }else{
                        showToast(res.getMsg());
                        noticeTvTop.setText(R.string.no_new_messages);
                        timeTvTop.setText("");
                        noticeTvBottom.setVisibility(View.INVISIBLE);
                        timeTvBottom.setVisibility(View.INVISIBLE);
                    }
                }else{
                    noticeTvTop.setText(R.string.no_new_messages);
                    timeTvTop.setText("");
                    noticeTvBottom.setVisibility(View.INVISIBLE);
                    timeTvBottom.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onFailure(String json) {
                noticeTvTop.setText(R.string.no_new_messages);
                timeTvTop.setText("");
                noticeTvBottom.setVisibility(View.INVISIBLE);
                timeTvBottom.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shows at most two messages, chosen by size. With 0 it shows the placeholder and hides the
     * bottom row, with 1 it fills only the top row, and with 5 it shows items 0 and 1 and ignores
     * the rest.
     */
    private void processMessage(List<com.syvaza.zhcjja.bean.Message> messages) {
        if(messages.size() == 0){
            noticeTvTop.setText(R.string.no_new_messages);
            timeTvTop.setText("");
            noticeTvBottom.setVisibility(View.INVISIBLE);
            timeTvBottom.setVisibility(View.INVISIBLE);
        }else if(messages.size() == 1){
            com.syvaza.zhcjja.bean.Message message = messages.get(0);
            noticeTvTop.setText(message.getContent());
            timeTvTop.setText(message.getCreateTime());
            noticeTvBottom.setVisibility(View.INVISIBLE);
            timeTvBottom.setVisibility(View.INVISIBLE);
        }else{
            com.syvaza.zhcjja.bean.Message message = messages.get(0);
            noticeTvTop.setText(message.getContent());
            timeTvTop.setText(message.getCreateTime());
            com.syvaza.zhcjja.bean.Message message1 = messages.get(1);
            noticeTvBottom.setText(message1.getContent());
            timeTvBottom.setText(message1.getCreateTime());
        }
    }

    /**
     * 获取工地首页菜单
     */
    private void getMenuList(String alert) {
        // The body carries only userId; uuid goes in the path, as in the other two requests.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SPUtil.getString(this, "userId"));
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
        Utils.requestData(alert, this, "/authority/queryMenuList/"+SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty body and a failed request both call Utils.loginOut. A non-1 status only
                // shows the server's message and leaves the menus unchanged.
                if(Utils.isEmpty(json)){
                    Utils.loginOut(ConstructionHomeActivity.this);
                }else{
                    MenuListRes res = gson.fromJson(json, MenuListRes.class);
                    if (res.getStatus() == 1) {
                        List<MenuBean> datas = res.getValue();
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = UPDATE_MENU;
                        msg.obj = datas;
                        msg.sendToTarget();
                    }else{
                        showToast(res.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                Utils.loginOut(ConstructionHomeActivity.this);
            }
        });

    }

    /**
     * Splits the list at index 5. For 8 entries, the top gets indices 0–4 and the bottom gets 5–7.
     * subList returns views of menus, so a flag changed through either sub-list is also seen in
     * menuList. With five or fewer entries, only the top adapter is given data.
     */
    private void processMenu(List<MenuBean> menus) {
        menuList = menus;
        if(menus.size() > 5){
            topMenuList = menus.subList(0,5);
            topMenuAdapter.setDataList(topMenuList);
            bottomMenuList = menus.subList(5, menus.size());
            bottomMenuAdapter.setDataList(bottomMenuList);
        }else{
            topMenuList = menus;
            topMenuAdapter.setDataList(topMenuList);
        }
    }

    private void getProject(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // constructionid comes from preferences, and pageNum is sent as the number 1, unlike
            // the string values in getMessages.
            jsonObject.put("constructionid", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", 1);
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
        Utils.requestData(alert, ConstructionHomeActivity.this, "/construction/getConstructionSchedule/"+SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                //当前正处于刷新状态，则停止刷新
                if (refreshScroll != null && refreshScroll.isRefreshing()) {
                    refreshScroll.onRefreshComplete();
                }
                // This local Gson hides the field of the same name; either instance parses the
                // same way.
                Gson gson = new Gson();
                ProjectListRes res = gson.fromJson(json, ProjectListRes.class);
                if (res == null) return; // an empty body leaves the list as it is
                if (res.getStatus() == 1) {
                    List<Project> datas = res.getValue();
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    Message msg = handler.obtainMessage();
                    // 0 is the code handler routes to processProject.
                    msg.what = 0;
                    msg.obj = datas;
                    msg.sendToTarget();
                }else{
                    showToast(res.getMsg());
                }

            }

            @Override
            public void onFailure(String json) {
                if (refreshScroll != null && refreshScroll.isRefreshing()) {
                    refreshScroll.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Only the first project is shown. The percent string is displayed with "%" and parsed as a
     * float that is truncated for the bar, so "62.5" shows "62.5%" and progress 62. A value that
     * is not numeric makes parseFloat throw.
     */
    private void processProject(List<Project> datas) {
        if (datas.size() > 0) {
            Project project = datas.get(0);
            constructionNameTv.setText(project.getName());
            startBuildTimeTv.setText(project.getStartDate());
            endBuildTimeTv.setText(project.getEndDate());
            leftDaysTv.setText(project.getDaysRemain());
            percentTv.setText(project.getPercent()+"%");
            float percent = Float.parseFloat(project.getPercent());
            projectProgress.setProgress((int)percent);
        }else{
            showToast("当前工地数据为空");
        }
    }

    /**
     * Dispatches the lists posted by the three requests and by updateMenu. Each case casts msg.obj
     * back to the list type its sender put there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Project> datas = (List<Project>) msg.obj;
                    processProject(datas);
                    break;
                case UPDATE_MENU:
                    List<MenuBean> menus = (List<MenuBean>) msg.obj;
                    // Wraps the list in a MenuListRes so the saved JSON has the same shape that
                    // initData and the refresh listener parse back with res.getValue().
                    MenuListRes res = new MenuListRes();
                    res.setValue(menus);
                    authority = gson.toJson(res);
                    SPUtil.put(ConstructionHomeActivity.this, "authority", authority);//保存到本地
                    processMenu(menus);
                    break;
                case UPDATE_MESSAGE:
                    List<com.syvaza.zhcjja.bean.Message> messages = (List<com.syvaza.zhcjja.bean.Message>) msg.obj;
                    processMessage(messages);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 底部菜单的点击事件
     * @param position
     */
    @Override
    public void onHorizontalClick(int position) {
        // position is relative to the bottom grid, so it indexes bottomMenuList rather than
        // menuList.
        MenuBean menu = bottomMenuList.get(position);
        int menuId = menu.getId();
        if(menu.isHasNew()){
            menu.setHasNew(false);
            // The adapter is given its list again so the cleared flag is redrawn.
            bottomMenuAdapter.setDataList(bottomMenuList);
            MenuListRes res = new MenuListRes();
            // The whole menuList is saved, not just the bottom part; the cleared flag is included
            // because bottomMenuList is a view of menuList.
            res.setValue(menuList);
            authority = gson.toJson(res);
            SPUtil.put(ConstructionHomeActivity.this, "authority", authority);//更新到本地
        }
        // Ids in the first group open a screen through jumpToMenu, and ids in the second open
        // through jumpByURL. An id in neither group only clears its flag.
        switch (menuId){
            case 200:
            case 300:
            case 400:
            case 500:
            case 600:
            case 800:
            case 1300:
            case 1400:
                // Adds the top count to turn the bottom position into an index in the full list:
                // with 5 top entries, bottom position 2 becomes 7.
                ActivityJumper.jumpToMenu(menu, topMenuList.size() + position, menu.getName(), this);
                break;
            case 100:
            case 700:
            case 900:
            case 1000:
            case 1100:
            case 1200:
            case 280:
                ActivityJumper.jumpByURL(menu, this);
                break;
        }
    }

    /**
     * 首页菜单选线卡的点击事件
     * @param position
     */
    @Override
    public void onVerticalClick(int position) {
        // Same steps as onHorizontalClick, but for the top grid.
        MenuBean menu = topMenuList.get(position);
        int menuId = menu.getId();
        if(menu.isHasNew()){
            menu.setHasNew(false);
            topMenuAdapter.setDataList(topMenuList);
            MenuListRes res = new MenuListRes();
            res.setValue(menuList);
            authority = gson.toJson(res);
            SPUtil.put(ConstructionHomeActivity.this, "authority", authority);//更新到本地
        }

        switch (menuId){
            case 200:
            case 300:
            case 400:
            case 500:
            case 600:
            case 800:
            case 1300:
            case 1400:
                // Top entries start at index 0 of the full list, so position is passed unchanged.
                ActivityJumper.jumpToMenu(menu, position, menu.getName(), this);
                break;
            case 100:
            case 700:
            case 900:
            case 1000:
            case 1100:
            case 1200:
            case 280:
                ActivityJumper.jumpByURL(menu, this);
                break;
        }
    }

    //有新信息时，将对应菜单及其子菜单标记为有新消息
    public void updateMenu(int type) {
        switch (type) {
            case 1:
                for (MenuBean menu : menuList) {
                    if(menu.getId() == 300){
                        menu.setHasNew(true);
                        if(menu.getData() != null && menu.getData().size() > 0){
                            for(MenuBean smenu : menu.getData()){
                                if(smenu.getId() == 330){
                                    smenu.setHasNew(true);
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                for (MenuBean menu : menuList) {
                    if(menu.getId() == 400){
                        menu.setHasNew(true);
                        if(menu.getData() != null && menu.getData().size() > 0){
                            for(MenuBean smenu : menu.getData()){
                                if(smenu.getId() == 430){
                                    smenu.setHasNew(true);
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                for (MenuBean menu : menuList) {
                    if(menu.getId() == 800){
                        menu.setHasNew(true);
                        if(menu.getData() != null && menu.getData().size() > 0){
                            for(MenuBean smenu : menu.getData()){
                                if(smenu.getId() == 810){
                                    smenu.setHasNew(true);
                                }
                            }
                        }
                    }
                }
                break;
            case 4:
                for (MenuBean menu : menuList) {
                    if(menu.getId() == 800){
                        menu.setHasNew(true);
                        if(menu.getData() != null && menu.getData().size() > 0){
                            for(MenuBean smenu : menu.getData()){
                                if(smenu.getId() == 820){
                                    smenu.setHasNew(true);
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                for (MenuBean menu : menuList) {
                    if(menu.getId() == 800){
                        menu.setHasNew(true);
                        if(menu.getData() != null && menu.getData().size() > 0){
                            for(MenuBean smenu : menu.getData()){
                                if(smenu.getId() == 830){
                                    smenu.setHasNew(true);
                                }
                            }
                        }
                    }
                }
                break;
        }
        // Posting UPDATE_MENU, rather than calling processMenu directly, also saves the new flags
        // to preferences and redistributes the list to both grids.
        Message msg = handler.obtainMessage();
        msg.what = UPDATE_MENU;
        msg.obj = menuList;
        msg.sendToTarget();
    }
}
