package com.selvatec.festivalsandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvatec.festivalsandroid.models.Schedule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user and the favorite schedules, in SharedPreferences. The sign-in flow that stores
 * the user under "user" is an outside service, not part of this app.
 */
public class UserSession {

    private final SharedPreferences mPreferences;

    private UserSession(Context context) {
        mPreferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static UserSession with(Context context) {
        return new UserSession(context);
    }

    public boolean isSignedIn() {
        return mPreferences.contains("user");
    }

    public boolean hasScheduleFavorite(Schedule schedule) {
        return favorites().contains(String.valueOf(schedule.id));
    }

    public void setScheduleFavorite(Schedule schedule, boolean favorite) {
        Set<String> favorites = favorites();
        String id = String.valueOf(schedule.id);
        if (favorite)
            favorites.add(id);
        else
            favorites.remove(id);
        mPreferences.edit().putStringSet("favorites", favorites).apply();
    }

    private Set<String> favorites() {
        return new HashSet<>(mPreferences.getStringSet("favorites", Collections.<String>emptySet()));
    }
}
