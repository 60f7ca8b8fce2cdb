/*
 * RecyclerView asks getItemOffsets for each row before layout and calls onDraw beneath the rows.
 * Each line therefore fills the 1px gap reserved under its row.
 */
package com.velbefen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px light-grey line under each row of a RecyclerView, inside the list's left and right
 * padding. Each row gets 1px of room below it for the line.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final Paint paint;

    public SimpleDividerItemDecoration(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is widened; left, top and right stay 0, so the last row also gets the
        // gap.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The right edge leaves out the right padding: a 1080px list with 16px padding on each
        // side draws from x 16 to x 1064.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Margins and translationY are added so the line follows its row while the row
            // animates. A row ending at 300, with margin 0 and translationY 12.4, gets its line
            // from 312 to 313.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + DIVIDER_HEIGHT;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
