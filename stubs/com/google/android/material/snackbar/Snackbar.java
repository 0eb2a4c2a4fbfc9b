// Stand-in for the material library's Snackbar: a text shown at the bottom of the given view for a while.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private final View parent;
    private final TextView textView;

    private Snackbar(View parent, CharSequence text) {
        this.parent = parent;
        textView = new TextView(parent.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setPadding(32, 24, 32, 24);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(view, view.getResources().getText(resId));
    }

    public void show() {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(textView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The duration argument is ignored: the text always stays 2750 ms.
            textView.postDelayed(() -> ((ViewGroup) parent).removeView(textView), 2750);
        }
    }
}
