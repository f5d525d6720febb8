// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): a title with a badge view placed by BadgeRules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        this.innerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge && badgeView != null) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) return;
        Rect content = contentRect((View) innerPagerTitleView);
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) x = edge(xBadgeRule.getAnchor(), content) + xBadgeRule.getOffset();
        if (yBadgeRule != null) y = edge(yBadgeRule.getAnchor(), content) + yBadgeRule.getOffset();
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    /** The bounds of the inner title's text (centred), or of the whole inner view. */
    private static Rect contentRect(View v) {
        if (!(v instanceof TextView)) return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        TextView tv = (TextView) v;
        int w = (int) tv.getPaint().measureText(tv.getText().toString());
        Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
        int h = (int) (fm.descent - fm.ascent);
        int cx = (v.getLeft() + v.getRight()) / 2;
        int cy = (v.getTop() + v.getBottom()) / 2;
        return new Rect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private static int edge(BadgeAnchor anchor, Rect r) {
        switch (anchor) {
            case CONTENT_LEFT:
                return r.left;
            case CONTENT_TOP:
                return r.top;
            case CONTENT_RIGHT:
                return r.right;
            default:
                return r.bottom;
        }
    }
}
