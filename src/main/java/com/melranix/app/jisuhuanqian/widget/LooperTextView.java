/*
 * Cycles through a list of text lines in one single-line view, switching every 3 s by reposting
 * one Runnable to the view's own message queue. setTipList replaces the list and restarts from the
 * first line, and detaching from the window stops the cycle.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: it shows the given lines one after another, a few seconds each.
 */
public class LooperTextView extends TextView {

    private static final long INTERVAL_MS = 3000;
    private final List<String> mTips = new ArrayList<>();
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 0, 32, 0);
        setSingleLine(true);
    }

    public void setTipList(List<String> tips) {
        // Removing the pending step first keeps a single cycle running; without it each call would
        // start another 3 s chain and the lines would switch faster.
        removeCallbacks(mNext);
        mTips.clear();
        if (tips != null) mTips.addAll(tips);
        mIndex = 0;
        showNext();
    }

    private void showNext() {
        if (mTips.isEmpty()) {
            setText("");
            return;
        }
        setText(mTips.get(mIndex % mTips.size()));
        mIndex++;
        // A single line is shown once and nothing is reposted, so no timer runs when there is
        // nothing to switch to.
        if (mTips.size() > 1) postDelayed(mNext, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached the cycle stays stopped; nothing restarts it on reattach until setTipList
        // is called again.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
