/*
 * Robolectric tests of the final loading screen. They check that its donut progress starts moving,
 * that its message stays empty at first and holds one of the activity's msges after five more
 * seconds of main-looper time, and that back opens the home screen.
 */
package com.evdalin.rtvyascintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FinalLoadingMsgTest {

    @Test
    public void progressAnimatesAndAMessageShowsAfterFiveSeconds() throws InterruptedException {
        Final_Loading_msg activity = Robolectric.setupActivity(Final_Loading_msg.class);
        DonutProgress donut = activity.findViewById(R.id.donut_progress);
        TextView message = activity.findViewById(R.id.final_msg);
        // Each try sleeps 20 ms of real time and runs 10 ms of main-looper time. The loop ends at
        // the first nonzero progress or after 100 tries, so the assert below fails if progress has
        // not moved within about two seconds of sleeping.
        for (int i = 0; i < 100 && donut.getProgress() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(donut.getProgress() > 0);
        assertEquals("", message.getText().toString());

        // The check below accepts any entry of msges, so it holds whichever one the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Arrays.asList(activity.msges).contains(message.getText().toString()));
    }

    @Test
    public void backOpensTheHomeScreen() {
        Final_Loading_msg activity = Robolectric.setupActivity(Final_Loading_msg.class);
        activity.onBackPressed();
        assertEquals(yacin_activity.class.getName(), YacinActivityTest.startedClass(activity));
    }
}
