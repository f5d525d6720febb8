// Stand-in for the jingchen PullToRefreshLayout library: the interface of the layout's pullable content view.
package com.jingchen.pulltorefresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
