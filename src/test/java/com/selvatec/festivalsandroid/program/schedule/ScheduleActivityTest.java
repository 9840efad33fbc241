/*
 * Robolectric tests that start the launcher activity on the bundled data and check row texts, the
 * image URL, the break row, favorites, the stage filter, hidden favorites, the share button and
 * the social networks bar. Before each test, Picasso's shared instance is replaced by one that
 * records every image URI requested, so the tests can check the URLs the rows ask for.
 */
package com.selvatec.festivalsandroid.program.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.Schedule;
import com.selvatec.festivalsandroid.utils.FavoriteImageButton;
import com.selvatec.festivalsandroid.utils.UserSession;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private final List<Uri> requested = new ArrayList<>();

    @Before
    public void recordImageRequests() throws Exception {
        // Picasso's private static field holds the instance that the app's image loads go through,
        // so it is set by reflection.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The request transformer sees each request before it loads; it records the URI and
        // returns the request unchanged.
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            requested.add(request.uri);
            return request;
        }).build());
    }

    private static ScheduleActivity start(Intent intent) {
        // setup takes the activity through create, start and resume.
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        // Running the main looper's queued work lets the list lay out and the bindings execute
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(ScheduleActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // helper is only used for the first rows.
        return ((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheRowsAndATapShowsTheArtist() {
        ScheduleActivity activity = start(new Intent());
        View first = row(activity, 0);
        assertEquals("18:00", text(first, R.id.text_schedule_time));
        assertEquals("The Early Birds", text(first, R.id.text_schedule_artist_name));
        assertEquals("60 min", text(first, R.id.text_schedule_duration));
        assertEquals("Main Stage", text(first, R.id.text_news_description));
        // The first recorded request is the first row's image, with d=mdpi added for the default
        // test density.
        assertEquals(Uri.parse("http://localhost:8080/artists/early-birds.jpg?d=mdpi"), requested.get(0));
        assertEquals("Break", text(row(activity, 1), R.id.text_schedule_artist_name));
        // The break row has no artist image view.
        assertNull(row(activity, 1).findViewById(R.id.image_schedule_artist));
        first.performClick();
        assertEquals("The Early Birds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoriteIsShownOnlyToASignedInUserAndAPressSetsAndUnsetsIt() {
        Schedule first = new Schedule();
        first.id = 1;
        UserSession session = UserSession.with(RuntimeEnvironment.getApplication());
        session.setScheduleFavorite(first, true);
        // The favorite for id 1 is stored, but no "user" key exists yet, so the first row's button
        // is not shown as checked.
        FavoriteImageButton button = row(start(new Intent()), 0).findViewById(R.id.switch_schedule_favorite);
        assertFalse(button.isChecked());

        // The "user" key is what isSignedIn checks. commit writes synchronously, so the next
        // activity sees the user as signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit().putString("user", "ana").commit();
        // Clearing the favorite means the press below moves the button from unchecked to checked,
        // which sets the favorite.
        session.setScheduleFavorite(first, false);
        row(start(new Intent()), 0).findViewById(R.id.switch_schedule_favorite).performClick();
        assertTrue(session.hasScheduleFavorite(first));
        // A fresh activity reads the stored favorite back and shows the button as checked.
        button = row(start(new Intent()), 0).findViewById(R.id.switch_schedule_favorite);
        assertTrue(button.isChecked());
        button.performClick();
        assertFalse(session.hasScheduleFavorite(first));
    }

    /**
     * Rebinding a row whose artist has no main image has to clear the picture that the view held
     * before.
     */
    @Test
    public void aRowReboundToAnArtistWithoutImageShowsNoPicture() {
        RecyclerView list = start(new Intent()).findViewById(R.id.list);
        ScheduleRecyclerViewAdapter.ViewHolder holder = (ScheduleRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // A known drawable is placed first, so a null result can only come from the rebind.
        holder.imageView.setImageResource(R.drawable.icon_share);
        holder.mItem.artist.mainImg = null;
        list.getAdapter().bindViewHolder(holder, 0);
        assertNull(holder.imageView.getDrawable());
    }

    /**
     * With the stage "Tent", one row remains, and its stage label is gone because the list is
     * filtered by stage.
     */
    @Test
    public void stageListsOnlyThatStageWithoutStageLabels() {
        ScheduleActivity activity = start(new Intent().putExtra("stage", "Tent"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("DJ Moonlight", text(row(activity, 0), R.id.text_schedule_artist_name));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.text_news_description).getVisibility());
    }

    /**
     * With favorites hidden, the button is gone and the title's end margin drops to 0.
     */
    @Test
    public void hiddenFavoritesRemoveTheButtonAndTheTitleMargin() {
        View first = row(start(new Intent().putExtra("show_favorites", false)), 0);
        assertEquals(View.GONE, first.findViewById(R.id.switch_schedule_favorite).getVisibility());
        assertEquals(0, ((ConstraintLayout.LayoutParams) first.findViewById(R.id.title).getLayoutParams()).getMarginEnd());
    }

    /**
     * The share button on this screen uses the black icon. A press starts a chooser that wraps an
     * ACTION_SEND intent carrying the share text.
     */
    @Test
    public void shareButtonIsInvertedAndAPressStartsAShare() {
        ScheduleActivity activity = start(new Intent());
        ImageButton button = activity.findViewById(R.id.shareImageButton);
        assertEquals(R.drawable.icon_share_black, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The bar shows three icons with dividers between them. The second icon is the Twitter one,
     * tinted event_over because the activity passes a LayoutColor, and pressing it opens the
     * network's link in an ACTION_VIEW intent.
     */
    @Test
    public void socialNetworksBarShowsAnIconANetworkAndAPressOpensItsLink() {
        ScheduleActivity activity = start(new Intent());
        LinearLayout icons = activity.findViewById(R.id.iconsLayout);
        assertEquals(3, icons.getChildCount());
        assertEquals(LinearLayout.SHOW_DIVIDER_MIDDLE, icons.getShowDividers());
        ImageButton twitter = (ImageButton) icons.getChildAt(1);
        assertEquals(R.drawable.icon_social_twitter, shadowOf(twitter.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.event_over), twitter.getImageTintList().getDefaultColor());
        twitter.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://twitter.com/", view.getDataString());
    }
}
