/*
 * Keeps two colours and rebuilds a horizontal LinearGradient shader on the text paint whenever
 * setColor is called or the view's width changes.
 */
package com.syvaza.zhcjja.widget.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn with a left-to-right colour gradient set by setColor.
 */
public class GradientTextView extends TextView {

    private int startColor;
    private int endColor;
    /**
     * False until setColor, so the plain text colour is used before that.
     */
    private boolean hasGradient;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        hasGradient = true;
        applyShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w);
    }

    private void applyShader(int width) {
        if (hasGradient) {
            // The gradient runs from x 0 to the view width; before layout the width is 0, so 1 is
            // used and onSizeChanged later rebuilds it, while CLAMP keeps the end colour past that
            // edge.
            getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1), 0,
                    startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
