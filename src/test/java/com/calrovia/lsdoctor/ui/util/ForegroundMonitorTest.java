/*
 * Registers a listener on CheckUtils and drives activities through pause and resume with
 * Robolectric. It advances the main looper's clock so the delayed background check either runs or
 * is overtaken by a resume.
 */
package com.calrovia.lsdoctor.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app counts as in the background only once no screen has come back within the check delay,
 * so moving between screens does not close and reopen the push connection.
 */
@RunWith(AppTestRunner.class)
public class ForegroundMonitorTest {

    /**
     * Events in the order the listener heard them.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void backgroundIsReportedOnlyWhenNoScreenResumesInTime() {
        CheckUtils monitor = CheckUtils.init((Application) RuntimeEnvironment.getApplication());
        monitor.addListener(new CheckUtils.Listener() {
            @Override
            public void onBecameForeground() {
                heard.add("foreground");
            }

            @Override
            public void onBecameBackground() {
                heard.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Setting up the first activity resumes it, which makes the app foreground.
        assertTrue(CheckUtils.getAppState(RuntimeEnvironment.getApplication()).isForeground());

        // One screen opens another: a pause followed at once by a resume.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Two seconds pass with the second screen resumed, and still only the first foreground
        // event has been heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, heard.size());

        second.pause();
        // With no screen resumed, letting exactly the check delay pass is enough for the
        // background report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CheckUtils.CHECK_DELAY));
        assertFalse(monitor.isForeground());
        assertEquals("[foreground, background]", heard.toString());

        // Coming back is reported at once, with no delay to wait out.
        second.resume();
        assertEquals("[foreground, background, foreground]", heard.toString());
    }
}
