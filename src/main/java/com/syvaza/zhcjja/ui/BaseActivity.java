package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.ActivityController;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the app's screens: registers itself with ActivityController, shows toasts and a plain
 * "暂无数据" empty state for lists.
 */
public class BaseActivity extends FragmentActivity {

    private static final String EMPTY_TEXT = "暂无数据";

    /** The empty-state text of each list it was shown for. */
    private static final Map<View, TextView> EMPTY_VIEWS = new WeakHashMap<>();

    private final List<View> emptyTargets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityController.removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows a plain screen: the title bar (its back button finishes the screen) above text. */
    protected void setTextScreen(String title, String text) {
        setContentView(R.layout.screen_text);
        ((TextView) findViewById(R.id.screen_title)).setText(title);
        ((TextView) findViewById(R.id.screen_text)).setText(text);
        findViewById(R.id.screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows "暂无数据" in place of the list while its adapter is missing or empty. */
    public void showEmptyView(View list) {
        setEmptyShown(list, true);
        if (!emptyTargets.contains(list)) {
            emptyTargets.add(list);
        }
    }

    /** Removes every empty state this screen showed. */
    public void dismissEmptyView() {
        for (View list : emptyTargets) {
            setEmptyShown(list, false);
        }
        emptyTargets.clear();
    }

    /**
     * Adds (once) a "暂无数据" TextView right after the list in the list's parent, with the list's
     * layout parameters, and makes it the AdapterView's empty view; false hides it again. For a
     * pull-to-refresh view the inner refreshable view is the list.
     */
    public static void setEmptyShown(View list, boolean shown) {
        View view = list instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) list).getRefreshableView() : list;
        TextView empty = EMPTY_VIEWS.get(view);
        if (empty == null) {
            if (!shown || !(view.getParent() instanceof ViewGroup)) {
                return;
            }
            empty = new TextView(view.getContext());
            empty.setText(EMPTY_TEXT);
            empty.setTextColor(0xff999999);
            empty.setGravity(Gravity.CENTER);
            int pad = (int) (20 * view.getResources().getDisplayMetrics().density);
            empty.setPadding(pad, pad, pad, pad);
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.addView(empty, parent.indexOfChild(view) + 1, copyParams(view.getLayoutParams()));
            EMPTY_VIEWS.put(view, empty);
        }
        if (view instanceof AdapterView) {
            ((AdapterView<?>) view).setEmptyView(shown ? empty : null);
            if (!shown) {
                empty.setVisibility(View.GONE);
            }
        } else {
            empty.setVisibility(shown ? View.VISIBLE : View.GONE);
            view.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        }
        if (lp instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        }
        if (lp instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
