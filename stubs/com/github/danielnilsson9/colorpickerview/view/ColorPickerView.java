// Stand-in for a colour picker library's view: a hue strip; the colour is the one last touched.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private int color = Color.BLACK;
    private final Paint paint = new Paint();

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(96);
    }

    private int colorAt(float x) {
        float hue = 360f * Math.max(0f, Math.min(x, getWidth() - 1)) / Math.max(1, getWidth());
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int x = 0; x < getWidth(); x++) {
            paint.setColor(colorAt(x));
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only hue changes here, at full saturation and value, and no listener is told, unlike the
        // library's saturation/value panel.
        color = colorAt(event.getX());
        return true;
    }

    public int getColor() {
        return color;
    }
}
