/*
 * Starts the launcher activity under Robolectric and prints what it shows. The output covers
 * whether the share button is visible, then one line per row with its visible texts and whether
 * the favorite button has width, then the number of social network icons. The system properties
 * "stage" and "show_favorites" become the activity's extras.
 */
package com.selvatec.festivalsandroid.program.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatec.festivalsandroid.liveout17.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Prints what the launcher activity shows under Robolectric;
 * -Dstage=... and -Dshow_favorites=false become its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenExample {

    @Test
    public void printScreen() {
        // PicassoProvider gives Picasso its context, so it is set up before any row loads an
        // image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // An unset "stage" property puts a null extra, which reads back as no filter. Favorites
        // are shown unless the property is exactly "false".
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, new Intent()
                .putExtra("stage", System.getProperty("stage"))
                .putExtra("show_favorites", !"false".equals(System.getProperty("show_favorites")))).setup().get();
        System.out.println("share button shown: " + activity.findViewById(R.id.shareImageButton).isShown());
        RecyclerView list = activity.findViewById(R.id.list);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Scrolling and then idling the looper lays out and binds the row, so its view holder
            // is found rather than null.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            StringBuilder line = new StringBuilder("row " + position);
            for (int id : new int[]{R.id.text_schedule_time, R.id.text_schedule_artist_name,
                    R.id.text_schedule_duration, R.id.text_news_description}) {
                TextView text = row.findViewById(id);
                // isShown skips gone views, such as stage labels hidden by a stage filter.
                if (text != null && text.isShown())
                    line.append(" | ").append(text.getText());
            }
            // A gone button is laid out with width 0, so a positive width means the button takes
            // space on the row.
            if (row.findViewById(R.id.switch_schedule_favorite).getWidth() > 0)
                line.append(" | favorite button");
            System.out.println(line);
        }
        System.out.println("social network icons: " + ((ViewGroup) activity.findViewById(R.id.iconsLayout)).getChildCount());
    }
}
