package com.syvaza.zhcjja.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView with its own font; the app ships no font file, so this is the default one.
 */
public class HXTextView extends TextView {

    public HXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
