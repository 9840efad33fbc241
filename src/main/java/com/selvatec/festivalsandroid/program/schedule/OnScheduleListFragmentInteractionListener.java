/*
 * Callbacks from the schedule list for a row tap and for a favorite being set or unset; each
 * receives that row's Schedule.
 */
package com.selvatec.festivalsandroid.program.schedule;

import com.selvatec.festivalsandroid.models.Schedule;

public interface OnScheduleListFragmentInteractionListener {
    void onScheduleListFragmentInteraction(Schedule schedule);

    void onFavoriteButtonSet(Schedule schedule);

    void onFavoriteButtonUnset(Schedule schedule);
}
