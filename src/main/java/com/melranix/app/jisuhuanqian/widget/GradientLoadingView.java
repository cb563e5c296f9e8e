/*
 * Draws a red and light-blue striped gradient that slides sideways in an endless one-second loop,
 * as a loading placeholder. init creates an animator whose updates store a 0–1 progress and
 * invalidate the view. onSizeChanged builds the gradient for the current width, and onDraw shifts
 * a double-width rectangle by that progress.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;


public class GradientLoadingView extends View {
    //画笔
    private Paint mPaint;
    private LinearGradient mGradient;
    //动画执行时间 0-1
    private float mAnimationProgress = 0;
    private ValueAnimator mAnimator;

    public GradientLoadingView(Context context) {
        this(context, null);
    }

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Runs linearly from 0 to 1 over 1000ms with infinite repeats. It starts in the
        // constructor and again on each attach; detaching the view cancels it.
        ValueAnimator animator=ValueAnimator.ofFloat(0f,1.0f);
        mAnimator = animator;
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationProgress= (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps an animator that is still running from being started again,
        // which would reset its progress.
        if (!mAnimator.isStarted()) mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans twice the view width, and its colour stops repeat every half of that
        // span, so the pattern repeats once per view width; for w = 400 the red stops fall at 0,
        // 400 and 800 px.
        mGradient=new LinearGradient(0,0,2*w,0,
                new int[]{Color.RED,Color.parseColor("#00AAFF"),Color.RED,Color.parseColor("#00AAFF"),Color.RED}
                ,new float[]{0,0.25f,0.5f,0.75f,1},Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mGradient);//设置画笔的渐变
        // The shift runs from -width at progress 0 to 0 at progress 1, exactly one pattern period,
        // so the last frame matches the first and the loop shows no jump; with width 400 and
        // progress 0.5 the shift is -200.
        float transLateX=(1-mAnimationProgress)*-getWidth();//(1-mAnimationProgress)*-(getWidth()*2-getWidth())
        canvas.translate(transLateX,0);
        canvas.drawRect(0,0,getWidth()*2,getHeight(),mPaint);

    }
}
