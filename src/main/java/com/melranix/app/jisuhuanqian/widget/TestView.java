/*
 * Draws a ring-shaped progress gauge with a centred label, all sized from the view's own width and
 * height. setProgress stores clamped values and asks for a redraw, and onDraw paints the full
 * track, then the filled arc over it, then the text.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress view: a grey ring, the used part of it in blue, and the text in the middle.
 */
public class TestView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 1;
    private int mProgress;
    private String mText = "";

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows progress out of max, with text in the middle.
     */
    public void setProgress(int progress, int max, String text) {
        // Clamping keeps the sweep within one turn and the division in onDraw off zero: max 0
        // becomes 1, progress 150 of 100 becomes 100, and progress -5 becomes 0.
        mMax = Math.max(max, 1);
        mProgress = Math.max(0, Math.min(progress, mMax));
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring's thickness is a twelfth of the width, and its box is inset by that much: a 240
        // px wide view gets a 20 px stroke and a box from 20 to 220.
        float stroke = getWidth() / 12f;
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#2F7BE5"));
        // The arc starts at -90 degrees, the top, and sweeps clockwise; 25 of 100 gives 90
        // degrees, a quarter ring ending at the right.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(getHeight() / 6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
        // drawText puts the baseline, not the centre, at y, so moving it down by a third of the
        // text size sets the label roughly in the middle.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() / 3, mPaint);
    }
}
