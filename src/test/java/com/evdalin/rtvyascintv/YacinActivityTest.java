/*
 * Robolectric tests of the home screen, plus helpers that the other screen tests call. The parent
 * layout holds one child at a time: either the categories view type_tv or one category's section,
 * whose rows of tiles shownTiles flattens. Tests tap categories and tiles, then check tile counts,
 * the 500 ms delay before Server_activity starts and the re-enabling on return. Other tests write
 * the TvYacin node, whose listeners run only when the main looper is idled, and check the ServerTv
 * preferences and the error toasts.
 */
package com.evdalin.rtvyascintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YacinActivityTest {
    /**
     * These are parallel arrays: category i opens a section of TILE_COUNTS[i] tiles, and
     * LAST_TILES[i] is its last tile. For example, film opens 25 tiles ending at film25.
     */
    private static final int[] CATEGORIES = {R.id.sport, R.id.film, R.id.news, R.id.live};
    private static final int[] LAST_TILES = {R.id.sport10, R.id.film25, R.id.france12, R.id.live12};
    private static final int[] TILE_COUNTS = {10, 25, 12, 12};

    /**
     * Writes the field names that the screens read, with code stored as a long the way the
     * database holds numbers. It then idles the main looper so every listener already added sees
     * the new value before this returns.
     */
    static void putConfig(String yacin, int code) {
        Map<String, Object> node = new HashMap<>();
        node.put("yacin", yacin);
        node.put("code", (long) code);
        FirebaseDatabase.getInstance().getReference().child("TvYacin").setValue(node);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences serverTv() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ServerTv", Context.MODE_PRIVATE);
    }

    /**
     * Each call takes the started intent off the queue. It throws if nothing was started, because
     * getNextStartedActivity then returns null.
     */
    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The channel tiles of the section that the home screen shows, row after row. */
    private static List<View> shownTiles(yacin_activity activity) {
        // Child 0 of parent is the section now shown, and each of its children is a row layout of
        // tiles.
        LinearLayout section = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.parent)).getChildAt(0);
        List<View> tiles = new ArrayList<>();
        for (int row = 0; row < section.getChildCount(); row++) {
            LinearLayout rowTiles = (LinearLayout) section.getChildAt(row);
            for (int t = 0; t < rowTiles.getChildCount(); t++) {
                tiles.add(rowTiles.getChildAt(t));
            }
        }
        return tiles;
    }

    @Test
    public void categoryTapShowsItsSectionAndBackShowsTheCategories() {
        yacin_activity activity = Robolectric.setupActivity(yacin_activity.class);
        LinearLayout parent = activity.findViewById(R.id.parent);
        for (int i = 0; i < CATEGORIES.length; i++) {
            assertSame(activity.type_tv, parent.getChildAt(0));
            parent.findViewById(CATEGORIES[i]).performClick();
            // The section replaces type_tv rather than sitting beside it. Back swaps type_tv in
            // again without finishing the activity.
            assertEquals(1, parent.getChildCount());
            assertEquals(TILE_COUNTS[i], shownTiles(activity).size());
            assertNotNull(parent.getChildAt(0).findViewById(LAST_TILES[i]));
            activity.onBackPressed();
            assertEquals(1, parent.getChildCount());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void channelTapDimsItDisablesItsSectionAndOpensServersAfter500ms() {
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Each category gets a new activity, because a tapped tile leaves its whole section
            // disabled.
            ActivityController<yacin_activity> controller = Robolectric.buildActivity(yacin_activity.class).setup();
            yacin_activity activity = controller.get();
            activity.findViewById(CATEGORIES[i]).performClick();
            View tile = activity.findViewById(LAST_TILES[i]);
            tile.performClick();
            assertEquals(0.5f, tile.getAlpha(), 0f);
            for (View each : shownTiles(activity)) {
                assertFalse(each.isEnabled());
            }
            // 499 ms of looper time must start nothing, and 1 ms more must start Server_activity,
            // which pins the delay at exactly 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(Server_activity.class.getName(), startedClass(activity));

            // Returning to the screen must undo the tap, leaving every tile enabled again at full
            // alpha.
            controller.pause().stop().restart().resume();
            for (View each : shownTiles(activity)) {
                assertTrue(each.isEnabled());
                assertEquals(1f, each.getAlpha(), 0f);
            }
        }
    }

    @Test
    public void remoteConfigIsStoredOnStartAndOnEachChange() {
        putConfig("ad-unit-1", 1);
        Robolectric.setupActivity(yacin_activity.class);
        // Idling delivers the value to the listener this activity added. After that, putConfig
        // alone is enough, since it idles too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad-unit-1", serverTv().getString("CodeYacin", null));
        assertEquals(1, serverTv().getInt("code", 0));
        putConfig("ad-unit-2", 2);
        assertEquals("ad-unit-2", serverTv().getString("CodeYacin", null));
        assertEquals(2, serverTv().getInt("code", 0));
    }

    /** Empties the node and counts the toasts that its listeners show. */
    private static int toastsOnEmptiedNode() {
        ShadowToast.reset();
        FirebaseDatabase.getInstance().getReference().child("TvYacin").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount();
    }

    @Test
    public void missingConfigShowsYassinErrorAndTheScreenStillWorks() {
        toastsOnEmptiedNode();
        ShadowToast.reset();
        ActivityController<yacin_activity> controller = Robolectric.buildActivity(yacin_activity.class).setup();
        yacin_activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yassin Error :"));
        activity.findViewById(R.id.film).performClick();
        assertSame(activity.film_child, ((LinearLayout) activity.findViewById(R.id.parent)).getChildAt(0));

        // A stopped screen stops listening, and listens again once when it starts again.
        int started = toastsOnEmptiedNode();
        controller.pause().stop();
        // The check compares against started rather than a fixed number, so other listeners on the
        // node don't affect it. For example, if started is 3, the stopped screen must leave 2.
        assertEquals(started - 1, toastsOnEmptiedNode());
        ShadowToast.reset();
        // Reset first, so the single toast counted is the first read of the listener added on
        // restart.
        controller.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Taps artl_tv: the store app's link first, the store page where nothing takes it. */
    static void assertPromoLinkOpensTheStore(Activity activity) {
        activity.findViewById(R.id.artl_tv).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.baazzarca.airteltv"), market.getData());

        // With activity checks on, starting an intent that nothing resolves throws. Only the web
        // page intent gets a resolver, so the market link fails and the tap must fall back to the
        // store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.baazzarca.airteltv"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        activity.findViewById(R.id.artl_tv).performClick();
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void promoLinkOpensTheStoreAppOrElseTheStorePage() {
        assertPromoLinkOpensTheStore(Robolectric.setupActivity(yacin_activity.class));
    }
}
