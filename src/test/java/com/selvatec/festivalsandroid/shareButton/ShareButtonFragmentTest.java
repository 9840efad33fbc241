/*
 * Adds two share button fragments to a host activity and checks what a press reports and how the
 * icon is tinted. The first fragment has tag 3 and a LayoutColor; the second has neither.
 */
package com.selvatec.festivalsandroid.shareButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.LayoutColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareButtonFragmentTest {

    /**
     * A host activity that records each tag passed to OnSharePressed, in the order of the presses.
     */
    public static class Host extends FragmentActivity implements ShareButtonFragment.OnShareButtonFragmentInteractionListener {
        final List<Integer> tags = new ArrayList<>();

        @Override
        public void OnSharePressed(int tag) {
            tags.add(tag);
        }
    }

    @Test
    public void pressReportsTheTagOrZeroAndALayoutColorTintsTheIcon() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShareButtonFragment tagged = ShareButtonFragment.newInstance(false, 3, new LayoutColor());
        ShareButtonFragment untagged = ShareButtonFragment.newInstance(false, null, null);
        // commitNow adds both fragments synchronously, so their views exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tagged)
                .add(android.R.id.content, untagged).commitNow();
        ImageButton button = tagged.getView().findViewById(R.id.shareImageButton);
        // Passing a LayoutColor tints the icon with event_over.
        assertEquals(host.getColor(R.color.event_over), button.getImageTintList().getDefaultColor());
        button.performClick();
        ImageButton plain = untagged.getView().findViewById(R.id.shareImageButton);
        // Without a LayoutColor, no tint is set.
        assertNull(plain.getImageTintList());
        plain.performClick();
        // The tagged press comes first and reports 3; the untagged press reports 0.
        assertEquals(3, (int) host.tags.get(0));
        assertEquals(0, (int) host.tags.get(1));
    }
}
