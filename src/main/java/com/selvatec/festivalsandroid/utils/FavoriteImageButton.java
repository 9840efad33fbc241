/*
 * Image button that flips its checked state on each press before its click listener runs, so the
 * listener reads the new state. When checked, the drawable state includes state_checked, which
 * lets a state-list drawable show the checked image.
 */
package com.selvatec.festivalsandroid.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * An image button that a press checks or unchecks before its click listener runs; its drawable
 * gets the checked state.
 */
public class FavoriteImageButton extends AppCompatImageButton implements Checkable {

    private boolean mChecked;

    public FavoriteImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The toggle runs first, so a listener that reads isChecked sees the state after the
        // press.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Rebuilding the drawable state makes the drawable redraw for the new state.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that state_checked fits when it is merged in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mChecked ? mergeDrawableStates(state, new int[]{android.R.attr.state_checked}) : state;
    }
}
