/*
 * Base for the Robolectric tests. startApp runs the splash screen, takes the intent it fired,
 * builds MainActivity from that intent and stores controller and activity for subclasses. idle,
 * openFragment and click drain the main looper so posted work finishes before assertions. closeApp
 * pauses, stops and destroys the activity after each test.
 */
package com.synoLio.Series66;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.activity.SplashActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user does (SplashActivity, then MainActivity) and closes it after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity startApp() {
        return startApp(new Intent());
    }

    /** Launches SplashActivity with the given intent and follows it into MainActivity. */
    protected MainActivity startApp(Intent launch) {
        // setClass overrides any component already in the caller's intent, so only its action,
        // data and extras matter.
        launch.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // MainActivity starts with exactly the intent the splash sent, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a pending fragment transaction is committed before the container is read.
     */
    protected Fragment openFragment() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @After
    public void closeApp() {
        // The controller is null when a test has already torn it down itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
