package com.syvaza.zhcjja.widget.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView that images loaded from the network are put into.
 */
public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context) {
        super(context);
    }
}
