/*
 * Builds the schedule screen from bundled JSON. onCreate parses the raw schedule with Gson, keeps
 * only the entries whose stage matches the optional "stage" extra, and hands them to the list
 * adapter along with a shared LayoutColor and the "show_favorites" flag, which defaults to true.
 * On first creation it also adds the social networks bar, built from a second raw JSON file. As
 * the list's listener, the activity shows a toast when a row is tapped and stores favorites
 * through UserSession. As the share button's listener, it opens a chooser for a text share.
 */
package com.selvatec.festivalsandroid.program.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.LayoutColor;
import com.selvatec.festivalsandroid.models.Schedule;
import com.selvatec.festivalsandroid.models.SocialNetwork;
import com.selvatec.festivalsandroid.shareButton.ShareButtonFragment;
import com.selvatec.festivalsandroid.socialNetworks.SocialNetworksBarFragment;
import com.selvatec.festivalsandroid.utils.UserSession;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity. The extras "stage" (list only that stage) and "show_favorites" are optional.
 */
public class ScheduleActivity extends AppCompatActivity implements OnScheduleListFragmentInteractionListener,
        ShareButtonFragment.OnShareButtonFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        LayoutColor layout = new LayoutColor();
        String stage = getIntent().getStringExtra("stage");

        List<Schedule> schedules = new ArrayList<>();
        // With the extra "stage" = "Tent", only schedules whose stage equals "Tent" are kept; the
        // test data then leaves one row. Without the extra, every entry is kept.
        for (Schedule schedule : read(R.raw.schedule, Schedule[].class)) {
            if (stage == null || stage.equals(schedule.stage))
                schedules.add(schedule);
        }
        ScheduleRecyclerViewAdapter adapter = new ScheduleRecyclerViewAdapter(this, this, layout,
                getIntent().getBooleanExtra("show_favorites", true));
        // The adapter is told a stage filter is active; the tests show that stage labels are then
        // hidden on every row.
        adapter.setFilteredByStage(stage != null);
        adapter.setData(schedules);
        ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);

        // After recreation the fragment manager restores fragments it already added, so adding the
        // bar again would put a second one on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.social_networks,
                    SocialNetworksBarFragment.newInstance(read(R.raw.social_networks, SocialNetwork[].class),
                            LinearLayout.SHOW_DIVIDER_MIDDLE, layout)).commit();
        }
    }

    /**
     * Parses a whole raw resource as JSON into the given type, for example Schedule[] for
     * R.raw.schedule.
     */
    private <T> T read(int rawId, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(getResources().openRawResource(rawId)), type);
    }

    @Override
    public void onScheduleListFragmentInteraction(Schedule schedule) {
        // Uses the artist's name, which the tests assert for the first row.
        Toast.makeText(this, schedule.artist.name, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavoriteButtonSet(Schedule schedule) {
        // Writes the schedule's id into the stored favorites set.
        UserSession.with(this).setScheduleFavorite(schedule, true);
    }

    @Override
    public void onFavoriteButtonUnset(Schedule schedule) {
        UserSession.with(this).setScheduleFavorite(schedule, false);
    }

    @Override
    public void OnSharePressed(int tag) {
        // Builds a plain-text send intent carrying the share_text string and wraps it in a chooser
        // titled with the share string.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
