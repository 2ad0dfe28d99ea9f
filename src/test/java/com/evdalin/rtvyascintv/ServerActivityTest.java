/*
 * Robolectric tests of the server-picking screen, which moves through three stages: languages,
 * qualities, then serveurs. Each stage is shown as five dron images under a spinner icon. The
 * tests tap a pick and the next button (change_orange), then read back the resource each ImageView
 * was drawn from, the picked tile's alpha and the activity that was started. They also cover the
 * spinner toggling the list, back going home, remote config landing in the ServerTv preferences
 * and the ad unit, and the promo link.
 */
package com.evdalin.rtvyascintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    /**
     * The five pick slots, in the same order as the indexes of each stage's image array.
     */
    private static final int[] DRONS = {R.id.dron1, R.id.dron2, R.id.dron3, R.id.dron4, R.id.dron5};

    private static int image(Server_activity activity, int id) {
        // Returns the resource id that the view's current drawable was created from, so a stage is
        // checked by drawable ids rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertStage(Server_activity activity, int spinner, int[] images) {
        assertEquals(spinner, image(activity, R.id.btn_spinner));
        for (int i = 0; i < DRONS.length; i++) {
            assertEquals(images[i], image(activity, DRONS[i]));
        }
    }

    @Test
    public void spinnerHidesAndShowsTheListWithTheClosedAndOpenIcon() {
        Server_activity activity = Robolectric.setupActivity(Server_activity.class);
        View list = activity.findViewById(R.id.server_tv);
        activity.findViewById(R.id.btn_spinner).performClick();
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(R.drawable.language2, image(activity, R.id.btn_spinner));
        activity.findViewById(R.id.btn_spinner).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.language1, image(activity, R.id.btn_spinner));
    }

    @Test
    public void eachPickLeadsToTheNextStageAndAfterServersToTheFinalScreen() {
        Server_activity activity = Robolectric.setupActivity(Server_activity.class);
        View next = activity.findViewById(R.id.change_orange);
        next.performClick();
        assertEquals("Pick One", ShadowToast.getTextOfLatestToast());
        assertStage(activity, R.drawable.language1, activity.languages);

        int[][] stages = {activity.qualities, activity.serveurs};
        int[] spinners = {R.drawable.qualitya, R.drawable.servera};
        // Stage 0 picks a language and moves to qualities, stage 1 picks a quality and moves to
        // serveurs, and stage 2 picks a server and must start Final_Loading_msg. A pick dims its
        // tile to 0.6, and moving on restores it to 1.
        for (int stage = 0; stage < 3; stage++) {
            View pick = activity.findViewById(DRONS[stage]);
            pick.performClick();
            assertEquals(0.6f, pick.getAlpha(), 0f);
            next.performClick();
            assertEquals(1f, pick.getAlpha(), 0f);
            if (stage < 2) {
                assertStage(activity, spinners[stage], stages[stage]);
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
        assertEquals(Final_Loading_msg.class.getName(), YacinActivityTest.startedClass(activity));

        // Back on this screen, the servers stage stays, and only a new pick opens the final screen.
        activity.findViewById(R.id.btn_spinner).performClick();
        assertEquals(R.drawable.serverb, image(activity, R.id.btn_spinner));
        next.performClick();
        assertStage(activity, R.drawable.servera, activity.serveurs);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOpensTheHomeScreen() {
        Server_activity activity = Robolectric.setupActivity(Server_activity.class);
        activity.onBackPressed();
        assertEquals(yacin_activity.class.getName(), YacinActivityTest.startedClass(activity));
    }

    @Test
    public void remoteConfigIsStoredOnStartAndBecomesTheGoogleAdUnit() {
        YacinActivityTest.putConfig("ad-unit-3", 3);
        // goAds is static, so it is cleared to make this setup create it afresh. The main looper
        // is idled because database values reach listeners only through a post to it.
        Server_activity.goAds = null;
        Robolectric.setupActivity(Server_activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad-unit-3", YacinActivityTest.serverTv().getString("CodeYacin", null));
        assertEquals(3, YacinActivityTest.serverTv().getInt("code", 0));

        // Without idling, no new database delivery runs, so the ad unit has to come from what the
        // first start stored.
        Server_activity.goAds = null;
        Robolectric.setupActivity(Server_activity.class);
        assertEquals("ad-unit-3", Server_activity.goAds.getAdUnitId());
    }

    @Test
    public void promoLinkOpensTheStoreAppOrElseTheStorePage() {
        YacinActivityTest.assertPromoLinkOpensTheStore(Robolectric.setupActivity(Server_activity.class));
    }
}
