/*
 * Builds a confirm dialog from the layout dialog_custom_patient. The Builder only stores title,
 * message, typefaces, button texts and listeners; create inflates the layout, fills or hides each
 * view from those values and wires both buttons through setUpButton. Each create call returns a
 * new dialog, so one Builder can produce several.
 */
package com.syvaza.zhcjja.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syvaza.zhcjja.R;

/**
 * Plain confirm dialog: an optional title, a message and two buttons (positive left, negative
 * right). Built with {@link Builder}.
 */
public class CustomPatient extends Dialog {

    public CustomPatient(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        /**
         * Both typefaces may stay null, in which case the layout's own typefaces are kept.
         */
        private Typeface contentTypeface;
        private Typeface buttonTypeface;
        private String positiveText;
        private String negativeText;
        /**
         * Either listener may be null, and then its button just dismisses the dialog.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The message, its typeface and the buttons' typeface. */
        public Builder setContent(String content, Typeface contentTypeface, Typeface buttonTypeface) {
            this.content = content;
            this.contentTypeface = contentTypeface;
            this.buttonTypeface = buttonTypeface;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomPatient create() {
            final CustomPatient dialog = new CustomPatient(context);
            // The no-title feature must be requested before setContentView below, because a window
            // rejects feature requests once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_patient, null);
            TextView titleTv = (TextView) view.findViewById(R.id.custom_patient_title);
            // Only null hides the title; an empty string keeps an empty title row visible.
            if (title == null) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
            TextView contentTv = (TextView) view.findViewById(R.id.custom_patient_content);
            // A null content shows no message text while the view stays in place.
            contentTv.setText(content);
            if (contentTypeface != null) {
                contentTv.setTypeface(contentTypeface);
            }
            // Both buttons get the same setup and differ only in text, listener and the which
            // value passed on.
            setUpButton(dialog, (Button) view.findViewById(R.id.custom_patient_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setUpButton(dialog, (Button) view.findViewById(R.id.custom_patient_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private void setUpButton(final CustomPatient dialog, Button button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // A button without text is hidden even if a listener was given; with neither text set,
            // the dialog shows no buttons.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (buttonTypeface != null) {
                button.setTypeface(buttonTypeface);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the default dismiss, so it must close the dialog
                    // itself if it should go away; it receives the dialog and BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
