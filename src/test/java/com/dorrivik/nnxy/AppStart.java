package com.dorrivik.nnxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrivik.nnxy.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: runs the launcher activity through the real Application and manifest, with the
 * backend stand-in started, follows what it opens and prints the texts the screen shows.
 * Run with: mvn -B clean test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        // Follows a chain of screens that finish after starting the next one, and stops at the
        // first screen that stays open or starts nothing.
        while (screen.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null) {
            // The class comes from the intent's component name, so the started class must be an
            // Activity.
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
