package com.norderix.resumebuilder.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round action button that the layouts hold: a filled circle in the colour given by
 * setBackgroundColor with the icon given by setDrawableIcon drawn at its centre.
 */
public class FloatingActionButton extends View {

    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mIcon;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        mButtonPaint.setColor(color);
        invalidate();
    }

    public void setDrawableIcon(Drawable icon) {
        mIcon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, mButtonPaint);
        if (mIcon != null) {
            int half = size / 4;
            int cx = getWidth() / 2, cy = getHeight() / 2;
            mIcon.setBounds(cx - half, cy - half, cx + half, cy + half);
            mIcon.draw(canvas);
        }
    }
}
