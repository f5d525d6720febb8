// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): a title with a badge view placed by BadgeRules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        this.innerPagerTitleView = innerPagerTitleView;
        addView((View) innerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
        addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
    }

    /** The badge stays on selection (the app turns auto-cancel off). */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        innerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        innerPagerTitleView.onDeselected(index, totalCount);
    }

    /** Places the badge against the edges of the inner title's (centred) text. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The library skips the badge when the badge view or a rule is missing, and it takes
        // content bounds from the title. This stub instead throws unless the inner title is a
        // TextView and the badge view and both rules are set.
        super.onLayout(changed, left, top, right, bottom);
        TextView tv = (TextView) innerPagerTitleView;
        Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
        int halfW = (int) tv.getPaint().measureText(tv.getText().toString()) / 2;
        int halfH = (int) (fm.descent - fm.ascent) / 2;
        int cx = (tv.getLeft() + tv.getRight()) / 2;
        int cy = (tv.getTop() + tv.getBottom()) / 2;
        int x = edge(xBadgeRule.getAnchor(), cx + halfW, cy - halfH) + xBadgeRule.getOffset();
        int y = edge(yBadgeRule.getAnchor(), cx + halfW, cy - halfH) + yBadgeRule.getOffset();
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    private static int edge(BadgeAnchor anchor, int right, int top) {
        return anchor == BadgeAnchor.CONTENT_RIGHT ? right : top;
    }
}
