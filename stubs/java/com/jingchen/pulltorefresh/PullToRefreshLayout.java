// Stand-in for the jingchen PullToRefreshLayout library (OnPullListener variant): a small pull-down-to-refresh /
// pull-up-to-load-more layout around a child that implements Pullable.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private boolean pullUpEnable = true;
    private int state = IDLE;
    private float downY;
    private float offset;
    private final float threshold;
    private final int touchSlop;
    private boolean pullDown;
    private final TextView headView;
    private final TextView footView;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = hintView(ALIGN_PARENT_TOP);
        footView = hintView(ALIGN_PARENT_BOTTOM);
    }

    private TextView hintView(int rule) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) threshold);
        lp.addRule(rule);
        addView(tv, lp); // added before the XML children, so drawn under the content
        return tv;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public View getPullableView() {
        return findPullable(this);
    }

    private static View findPullable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Pullable) return child;
            if (child instanceof ViewGroup) {
                View found = findPullable((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Ends a refresh or load (result SUCCEED or FAIL): the content moves back into place. */
    public void refreshFinish(int refreshResult) {
        state = IDLE;
        moveTo(0);
    }

    public void loadmoreFinish(int refreshResult) {
        state = IDLE;
        moveTo(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE && Math.abs(dy) > touchSlop) {
                    Pullable pullable = (Pullable) getPullableView();
                    if ((dy > 0 && pullable.canPullDown()) || (dy < 0 && pullUpEnable && pullable.canPullUp())) {
                        state = PULLING;
                        pullDown = dy > 0;
                        downY = ev.getY() - (dy > 0 ? touchSlop : -touchSlop);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (state == PULLING) {
                    float d = (ev.getY() - downY) / 2;
                    moveTo(pullDown ? Math.max(d, 0) : Math.min(d, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (offset >= threshold) {
            state = REFRESHING;
            headView.setText("正在刷新...");
            moveTo(threshold);
            listener.onRefresh(this);
        } else if (offset <= -threshold) {
            state = LOADING;
            footView.setText("正在加载...");
            moveTo(-threshold);
            listener.onLoadMore(this);
        } else {
            state = IDLE;
            moveTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        getPullableView().setTranslationY(y);
        headView.setVisibility(y > 0 ? VISIBLE : GONE);
        footView.setVisibility(y < 0 ? VISIBLE : GONE);
        if (state == PULLING) {
            headView.setText(y >= threshold ? "释放立即刷新" : "下拉刷新");
            footView.setText(-y >= threshold ? "释放立即加载" : "上拉加载更多");
        }
    }
}
