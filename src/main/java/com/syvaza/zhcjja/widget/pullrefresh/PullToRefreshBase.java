/*
 * Runs the pull gesture as a small state machine over three fields: mDragging records which edge
 * is being pulled, mRefreshing whether a refresh is showing, and mPullRefreshing blocks new
 * gestures until onRefreshComplete. onInterceptTouchEvent only watches the finger until a
 * direction is chosen and then claims the event stream. onTouchEvent stretches the header or
 * footer by half the finger travel and, on release, either starts a refresh through refreshByPull
 * or resets through onRefreshComplete. Subclasses supply the wrapped view and the two edge tests.
 */
package com.syvaza.zhcjja.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that wraps a refreshable view T between a pull-down header and a pull-up
 * footer. Dragging down while T is at its top (mode allows start), or up while T is at its end
 * (mode allows end), past a threshold and releasing marks it refreshing and calls the listener.
 * Children declared in XML go into T when T is a ViewGroup that can take them.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * allowsStart and allowsEnd decide which edges startDragIfReady may use; DISABLED allows
         * neither and also makes both touch handlers ignore events.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /** Old name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so 200px of movement stretches the indicator by 100px; at
     * density 2 the 100px threshold needs a 200px pull.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Values of mDragging: NONE while no pull has started, START for a pull down at the header,
     * END for a pull up at the footer.
     */
    private static final int NONE = 0, START = 1, END = 2;

    private T mRefreshableView;
    private FrameLayout mContent;
    private TextView mHeader;
    private TextView mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    /** True while a refresh started by a pull waits for onRefreshComplete; no new pull starts. */
    private boolean mPullRefreshing;
    private int mDragging = NONE;
    /**
     * Y of the last ACTION_DOWN, the base for both the slop test and the pull distance.
     */
    private float mInitialY;
    private final int mTouchSlop;
    /**
     * 50dp in pixels, truncated; it is both the indicator height while refreshing and the pull
     * distance that triggers a refresh.
     */
    private final int mIndicatorHeight;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        mContent = new FrameLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mContent.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The wrapped view must exist first because the overridden addView forwards into it, which
        // is also why these three fixed children go through super.addView.
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIndicatorHeight));
        // Height 0 with weight 1 gives the content all the space the indicators leave, and a GONE
        // indicator takes none.
        super.addView(mContent, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIndicatorHeight));
    }

    private TextView createIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff666666);
        // Hidden until a pull or a refresh shows it.
        tv.setVisibility(GONE);
        return tv;
    }

    /** Creates the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when T shows its first content (a pull down may start). */
    protected abstract boolean isReadyForPullStart();

    /** True when T shows its last content (a pull up may start). */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // AdapterView subclasses refuse addView, so a wrapped ListView rejects XML children here;
        // the index is ignored and children are appended.
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof android.widget.AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View cannot take children");
        }
    }

    public void setMode(Mode mode) {
        // null is treated as DISABLED, so mMode is never null in the touch handlers.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as a pull from the start does: shows the header and calls the listener. */
    public void setRefreshing() {
        // Takes the same path as a released pull: mPullRefreshing is set, so touches are ignored
        // until onRefreshComplete, and the pull-down listener method is called.
        refreshByPull(START);
    }

    /** Ends the refreshing state and hides the indicators. */
    public void onRefreshComplete() {
        // Also cancels a pull that did not go far enough, hiding the partly stretched indicator;
        // afterwards both touch handlers accept new gestures.
        mRefreshing = false;
        mPullRefreshing = false;
        mDragging = NONE;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void showRefreshing(int direction) {
        mRefreshing = true;
        TextView indicator = direction == END ? mFooter : mHeader;
        indicator.setText(direction == END ? "正在加载…" : "正在刷新…");
        // The height is reset to full size because showPull may have left it smaller or larger;
        // changing LayoutParams in place only takes effect with the requestLayout below.
        indicator.getLayoutParams().height = mIndicatorHeight;
        indicator.setVisibility(VISIBLE);
        indicator.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a pull refresh runs nothing is intercepted, so the wrapped view keeps scrolling
        // normally.
        if (mMode == Mode.DISABLED || mPullRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfReady(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = NONE;
                break;
        }
        // Returning true once a direction is chosen routes the remaining events to onTouchEvent
        // and sends a cancel to the wrapped view.
        return mDragging != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mPullRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = NONE;
                // Claiming DOWN keeps MOVE events coming here when no child consumed the touch,
                // e.g. over an empty list area.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == NONE) {
                    startDragIfReady(event.getY());
                } else {
                    showPull(pullDistance(event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging != NONE) {
                    int direction = mDragging;
                    // With a 100px threshold, releasing after 260px of finger travel (130 after
                    // friction) refreshes, while 180px (90) only resets.
                    if (pullDistance(event.getY()) >= mIndicatorHeight) {
                        refreshByPull(direction);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != NONE) {
                    onRefreshComplete();
                }
                return false;
        }
        return false;
    }

    private void startDragIfReady(float y) {
        float dy = y - mInitialY;
        // dy is positive when the finger moved down. The start test runs first, so with BOTH a
        // downward move is never taken as a pull up; with a 16px slop, 20px down at the top starts
        // START while 10px does nothing yet.
        if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
            mDragging = START;
        } else if (-dy > mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
            mDragging = END;
        }
    }

    private int pullDistance(float y) {
        float dy = (y - mInitialY) / FRICTION;
        // Moving back past the start point clamps to 0; for END the sign is flipped, e.g. a finger
        // 300px above its start gives 150.
        return (int) Math.max(0, mDragging == END ? -dy : dy);
    }

    private void showPull(int distance) {
        TextView indicator = mDragging == END ? mFooter : mHeader;
        // Uses the same >= test as the release in onTouchEvent, so the label tells what releasing
        // now will do.
        boolean enough = distance >= mIndicatorHeight;
        indicator.setText(mDragging == END ? (enough ? "松开加载更多" : "上拉加载更多") : (enough ? "松开刷新" : "下拉刷新"));
        // At least 1px, even when the finger is back where it started.
        indicator.getLayoutParams().height = Math.max(1, distance);
        indicator.setVisibility(VISIBLE);
        indicator.requestLayout();
    }

    private void refreshByPull(int direction) {
        // The flags are set before the listener runs, so a listener that calls onRefreshComplete
        // at once leaves the view ready for the next pull; with no listener the view stays
        // refreshing until onRefreshComplete is called.
        mDragging = NONE;
        showRefreshing(direction);
        mPullRefreshing = true;
        if (mListener != null) {
            if (direction == END) {
                mListener.onPullUpToRefresh(this);
            } else {
                mListener.onPullDownToRefresh(this);
            }
        }
    }
}
