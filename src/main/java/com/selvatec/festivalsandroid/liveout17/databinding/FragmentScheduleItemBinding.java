/*
 * Fills the text views of a schedule row from one Schedule, for both the artist row and the break
 * row. The constructor looks up the views, tags the root and marks the binding dirty. setVariable
 * with id 8 stores the schedule and marks it dirty again. Each mark calls requestRebind, after
 * which the data binding library runs executeBindings, which clears the flag and writes the texts.
 */
package com.selvatec.festivalsandroid.liveout17.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.Schedule;

/**
 * Written by hand as the data binding compiler generates it, for both schedule rows: variable 8,
 * the schedule, fills the time, the artist name (the type on a break row), the duration and the
 * stage.
 */
public class FragmentScheduleItemBinding extends ViewDataBinding {

    private final TextView mTime, mName, mDuration, mStage;
    private Schedule mSchedule;
    private boolean mDirty;

    public FragmentScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mTime = root.findViewById(R.id.text_schedule_time);
        mName = root.findViewById(R.id.text_schedule_artist_name);
        mDuration = root.findViewById(R.id.text_schedule_duration);
        // findViewById returns null when the inflated layout has no view with this id, so
        // executeBindings checks mStage before writing to it.
        mStage = root.findViewById(R.id.text_news_description);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is not handled here, and the false result tells the caller so.
        if (variableId != 8)
            return false;
        mSchedule = (Schedule) variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the null check, so hasPendingBindings reports false even when
        // no schedule has been set yet.
        mDirty = false;
        if (mSchedule == null)
            return;
        mTime.setText(mSchedule.time);
        // A schedule without an artist shows its type instead; in the test data the second row has
        // no artist and shows "Break".
        mName.setText(mSchedule.artist != null ? mSchedule.artist.name : mSchedule.type);
        mDuration.setText(mSchedule.duration);
        if (mStage != null)
            mStage.setText(mSchedule.stage);
    }
}
