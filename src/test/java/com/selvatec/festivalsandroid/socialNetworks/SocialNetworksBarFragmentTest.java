/*
 * Checks the social networks bar with one network whose name is not known and which has no link.
 */
package com.selvatec.festivalsandroid.socialNetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.SocialNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworksBarFragmentTest {

    @Test
    public void unknownNetworkGetsAButtonWithoutImageAndWithoutLinkDoesNothing() {
        SocialNetwork unknown = new SocialNetwork();
        unknown.name = "unknown";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only one network is passed, so the bar's first child is its only icon.
        SocialNetworksBarFragment bar = SocialNetworksBarFragment.newInstance(new SocialNetwork[]{unknown}, 0, null, Color.RED);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        ImageButton icon = (ImageButton) ((ViewGroup) bar.getView()).getChildAt(0);
        // An unknown name still gets a clickable button, but with no image.
        assertNull(icon.getDrawable());
        assertTrue(icon.isClickable());
        // With no LayoutColor passed, the icon is tinted with event_bottom_bar.
        assertEquals(host.getColor(R.color.event_bottom_bar), icon.getImageTintList().getDefaultColor());
        icon.performClick();
        // Pressing an icon that has no link starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
