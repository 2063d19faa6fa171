/*
 * One flag decides whether the list takes touches away from its children. It starts on, which
 * means normal behaviour, and setClickEnabled(false) makes every gesture the list's own.
 */
package com.synoLio.Series66.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that, while clicks are off, keeps every touch from its pages. */
public class NoScrollingRecyclerView extends RecyclerView {

    private boolean clickEnabled = true;

    public NoScrollingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true claims the gesture for the list itself, so child views receive no
        // touches. While clicks are on, the usual RecyclerView interception applies.
        return !clickEnabled || super.onInterceptTouchEvent(event);
    }
}
