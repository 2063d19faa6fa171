/*
 * Robolectric tests of MainActivity's frame: the toolbar, the navigation drawer and its five rows,
 * back handling, share and mail intents, EventBus registration of the shown fragment, and the
 * daily-notification settings and timing in Util. Each test starts the app through AppTest.
 * Helpers open the drawer, tap a row and read the next intent the activity started. drawerOpen
 * advances the clock and forces a draw, so the drawer's animation ends before its state is read.
 */
package com.synoLio.Series66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.fragment.instance.AboutAuthorFragment;
import com.synoLio.Series66.fragment.instance.AboutUsFragment;
import com.synoLio.Series66.fragment.instance.ExamResultFragment;
import com.synoLio.Series66.fragment.instance.ExamsFragment;
import com.synoLio.Series66.fragment.instance.QuestionOfDay;
import com.synoLio.Series66.fragment.instance.SchoolFragment;
import com.synoLio.Series66.service.QuestionOfTheDayJobService;
import com.synoLio.Series66.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MainScreenTest extends AppTest {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the drawer's slide finish first: it moves on each drawing of the screen. */
    private boolean drawerOpen() {
        // A second of looper time plus one draw pass lets the slide settle; the 1x1 bitmap only
        // gives the draw a canvas.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        idle();
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    private View row(int position) {
        RecyclerView rows = activity.findViewById(R.id.navigation_recycler_view);
        // Returns null, and so crashes, if the row is not laid out.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the drawer with the burger and taps a row, which closes it. */
    private void openRow(int position) {
        click(R.id.toolbar_menu);
        assertTrue(drawerOpen());
        row(position).performClick();
        assertFalse(drawerOpen());
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private Intent nextStarted() {
        // Returns a recorded launch and removes it from the record, or null if none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsTheExamsAndTheFirstStartBadge() {
        // On a first start, the question-of-the-day badge reads 1, both on the toolbar and on
        // drawer row 1.
        startApp();
        assertTrue(openFragment() instanceof ExamsFragment);
        assertEquals(activity.getString(R.string.examsViewTitle), text(R.id.toolbar_caption));
        assertEquals("1", text(R.id.toolbar_notification_count));
        assertTrue(activity.findViewById(R.id.toolbar_notification_count).isShown());
        TextView rowBadge = row(1).findViewById(R.id.navigation_item_count);
        assertEquals(View.VISIBLE, rowBadge.getVisibility());
        assertEquals("1", rowBadge.getText().toString());
    }

    @Test
    public void badgeStaysGoneOnceTheQuestionOfTheDayWasOpened() {
        startApp();
        // Opening row 1 once is remembered beyond the activity: the fresh start after destroy
        // shows neither badge.
        openRow(1);
        assertTrue(openFragment() instanceof QuestionOfDay);
        controller.pause().stop().destroy();
        startApp();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_notification_count).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.navigation_item_count).getVisibility());
    }

    @Test
    public void burgerTogglesTheDrawerAndRowsOpenTheirScreens() {
        startApp();
        click(R.id.toolbar_menu);
        assertTrue(drawerOpen());
        click(R.id.toolbar_menu);
        assertFalse(drawerOpen());
        // Drawer rows 0 to 4 in order; each tap must land on the matching screen.
        Class<?>[] screens = {ExamsFragment.class, QuestionOfDay.class, SchoolFragment.class,
                AboutUsFragment.class, AboutAuthorFragment.class};
        for (int i = 0; i < screens.length; i++) {
            openRow(i);
            assertEquals(screens[i], openFragment().getClass());
        }
    }

    @Test
    public void backClosesTheDrawerPopsScreensAndAsksBeforeExiting() {
        startApp();
        click(R.id.toolbar_menu);
        // Back first closes an open drawer, then pops screens, and only at the exams root asks
        // before exiting.
        assertTrue(drawerOpen());
        back();
        assertFalse(drawerOpen());
        openRow(3);
        back();
        assertTrue(openFragment() instanceof ExamsFragment);

        FragmentEvent result = new FragmentEvent(FragmentEvent.Type.EXAM_RESULT);
        // Exam id 1 is passed as a string. The result screen opens directly, and back returns to
        // the exams.
        result.setId("1");
        EventBus.getDefault().post(result);
        assertTrue(openFragment() instanceof ExamResultFragment);
        back();
        assertTrue(openFragment() instanceof ExamsFragment);

        // No keeps the activity open; the second back shows a new dialog, whose Yes finishes it.
        back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheTextWithTheStoreLink() {
        startApp();
        click(R.id.toolbar_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("\uD83D\uDC95"));
        // The text must contain no 22113355 token and must close with this package's web store
        // address.
        assertFalse(shared.contains("22113355"));
        assertTrue(shared.endsWith(" https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void aboutUsMailsFeedbackAndOpensTheTerms() {
        startApp();
        openRow(3);
        assertEquals(activity.getString(R.string.aboutUsViewTitle), text(R.id.toolbar_caption));
        click(R.id.about_us_feedback_button);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.supportEmail), mail.getDataString());
        assertEquals(activity.getString(R.string.aboutUsSendUsFeedbackEmailTitle), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.about_us_terms_title);
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.termsUrl), terms.getDataString());
        // From an activity, the terms page joins the current task, so the NEW_TASK flag is absent.
        assertEquals(0, terms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not from an activity: the page needs a task of its own.
        Application app = RuntimeEnvironment.getApplication();
        Util.openTermsAndCondition(app);
        assertNotEquals(0, shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aboutTheAuthorShowsItsTitleAndText() {
        startApp();
        openRow(4);
        assertEquals(activity.getString(R.string.aboutTheAuthorViewTitle), text(R.id.toolbar_caption));
        // Casting the fragment's root view assumes the screen is a single TextView.
        assertEquals(activity.getString(R.string.aboutTheAuthorText),
                ((TextView) openFragment().getView()).getText().toString());
    }

    @Test
    public void forSchoolsMailsWithItsSubject() {
        startApp();
        openRow(2);
        assertEquals(activity.getString(R.string.forSchoolsViewTitle), text(R.id.toolbar_caption));
        // Same mail path as About Us, but with the schools subject.
        click(R.id.schools_email_us);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.forSchoolsEmailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void onlyTheShownScreenWithSubscribersIsOnTheEventBus() {
        startApp();
        Fragment exams = openFragment();
        // The exams list is registered while shown. After switching to About Us, it leaves the
        // bus, and About Us must not be on the bus either.
        assertTrue(EventBus.getDefault().isRegistered(exams));
        openRow(3);
        assertFalse(EventBus.getDefault().isRegistered(exams));
        assertFalse(EventBus.getDefault().isRegistered(openFragment()));
    }

    @Test
    public void settingsSwitchCancelsAndReschedulesTheDailyJob() {
        startApp();
        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        openRow(1);
        // The settings button is reached from the question-of-the-day screen.
        click(R.id.toolbar_settings);
        SwitchCompat daily = ShadowDialog.getLatestDialog().findViewById(R.id.settings_notification_switch);
        assertTrue(daily.isChecked());
        // Off sets the preference false and cancels the pending job; on sets it true and
        // reschedules a job.
        daily.performClick();
        assertFalse(Prefs.getBoolean(Constants.NOTIFICATION_KEY, true));
        assertNull(jobs.getPendingJob(QuestionOfTheDayJobService.JOB_ID));
        daily.performClick();
        assertTrue(Prefs.getBoolean(Constants.NOTIFICATION_KEY, false));
        // The 2000 ms tolerance covers the seconds truncation in Util and the time between the two
        // computations.
        assertEquals(Util.getTimeUntilNextNotification(),
                jobs.getPendingJob(QuestionOfTheDayJobService.JOB_ID).getMinLatencyMillis(), 2000);
    }

    @Test
    @Config(instrumentedPackages = "com.synoLio.Series66.util")
    public void nextNotificationIsAtSixPmTodayOrElseTomorrow() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field, so the set call yields an exact hour with no minutes,
        // seconds or milliseconds.
        day.clear();
        day.set(2024, Calendar.JANUARY, 15, 17, 0);
        // At 17:00, the 18:00 target is 1 h away. At 18:00 exactly, the next one is tomorrow, 24 h
        // away. At 19:00, it is 23 h away.
        long[] expectedHours = {1, 24, 23};
        for (long hours : expectedHours) {
            SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
            assertEquals(TimeUnit.HOURS.toMillis(hours), Util.getTimeUntilNextNotification());
            day.add(Calendar.HOUR_OF_DAY, 1);
        }
    }
}
