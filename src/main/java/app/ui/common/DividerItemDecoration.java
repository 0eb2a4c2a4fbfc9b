/*
 * Draws a light grey line along the bottom edge of each attached row except the last.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// A thin line under every row but the last.
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        // The stroke width equals the display density, so the line is 1dp wide, for example 3
        // pixels on a screen with density 3.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // The loop stops one short of the child count, so with zero or one child nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View row = parent.getChildAt(i);
            c.drawLine(row.getLeft(), row.getBottom(), row.getRight(), row.getBottom(), paint);
        }
    }
}
