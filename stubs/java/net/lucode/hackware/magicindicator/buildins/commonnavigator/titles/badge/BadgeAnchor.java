// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, 1.5.x API): edges of a title's content a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP, CONTENT_RIGHT
}
