package com.syvaza.zhcjja.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText with its own font; the app ships no font file, so this is the default one.
 */
public class HXEditTextView extends EditText {

    public HXEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
