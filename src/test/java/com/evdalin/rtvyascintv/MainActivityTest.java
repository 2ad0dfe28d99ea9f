/*
 * Robolectric tests of the sign-up screen. With both name fields filled, a tap on sign_up must
 * open yacin_activity. With either field empty, it must show a "Required field" toast and start
 * nothing.
 */
package com.evdalin.rtvyascintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh activity on each call, fills both fields and taps sign_up, so callers can
     * check what that one tap showed or started.
     */
    private MainActivity signUp(String name, String name2) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.editTextTextPersonName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextTextPersonName2)).setText(name2);
        activity.findViewById(R.id.sign_up).performClick();
        return activity;
    }

    @Test
    public void bothFieldsFilledOpensTheHomeScreen() {
        MainActivity activity = signUp("Ali", "Yacin");
        assertEquals(yacin_activity.class.getName(), YacinActivityTest.startedClass(activity));
    }

    @Test
    public void anEmptyFieldShowsRequiredFieldAndOpensNothing() {
        // Two cases, first name empty and then second name empty; either one alone must be
        // refused.
        for (String[] names : new String[][]{{"", "Yacin"}, {"Ali", ""}}) {
            MainActivity activity = signUp(names[0], names[1]);
            assertEquals("Required field", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
