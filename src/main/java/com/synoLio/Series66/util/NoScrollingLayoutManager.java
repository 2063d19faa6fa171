/*
 * Lays items out left to right in normal order, and reports horizontal scrolling as possible only
 * while a flag is on, which starts off.
 */
package com.synoLio.Series66.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A horizontal LinearLayoutManager that the user can't scroll until setHorizontalScrollEnabled(true). */
public class NoScrollingLayoutManager extends LinearLayoutManager {

    private boolean horizontalScrollEnabled;

    public NoScrollingLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        horizontalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold: the flag, and the base class's own answer for a horizontal layout.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }
}
