package android.databinding;

import android.view.View;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.liveout17.databinding.FragmentScheduleItemBinding;

/**
 * Written by hand as the data binding compiler generates it: the app's minimum SDK, which
 * ViewDataBinding reads, and the binding for each layout id.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_schedule_item || layoutId == R.layout.fragment_schedule_break)
            return new FragmentScheduleItemBinding(bindingComponent, view);
        return null;
    }
}
