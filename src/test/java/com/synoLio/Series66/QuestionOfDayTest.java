/*
 * Exercises the question-of-the-day feature under Robolectric. It covers the screen opened from
 * the navigation list, the date-based choice of question in QuestionOfTheDayManager, the daily
 * JobScheduler job that posts a notification and relaunches the app into that screen, and the
 * banner dialog that switches the feature on. Preferences are written through Prefs before
 * startApp or before the job runs, so those runs read them. The tests that check scheduling cancel
 * the pending job first, so a later pending job shows that the app or the job scheduled it again.
 */
package com.synoLio.Series66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.fragment.instance.ExamsFragment;
import com.synoLio.Series66.fragment.instance.QuestionOfDay;
import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.model.databaseModel.Question;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.service.QuestionOfTheDayJobService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class QuestionOfDayTest extends AppTest {

    /**
     * These are the answer views in on-screen order, and index i pairs with
     * question.getAnswers().get(i).
     */
    private static final int[] ANSWERS = {R.id.answer_first_text_view, R.id.answer_second_text_view,
            R.id.answer_third_text_view, R.id.answer_fourth_text_view};

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // The cast holds only while the background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void runDailyJob() {
        // onStartJob is called directly with null parameters, with no scheduler involved, which
        // works only while the job does not read its JobParameters.
        Robolectric.buildService(QuestionOfTheDayJobService.class).create().get().onStartJob(null);
        idle();
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static JobScheduler jobs() {
        return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    }

    @Test
    public void screenShowsTodaysQuestionAndMarksTheTappedAnswers() {
        startApp();
        assertTrue(activity.findViewById(R.id.toolbar_notification_count).isShown());
        // Position 1 of the navigation list opens the question of the day; the badge checked above
        // must then go.
        click(R.id.toolbar_menu);
        ((RecyclerView) activity.findViewById(R.id.navigation_recycler_view))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(openFragment() instanceof QuestionOfDay);
        assertTrue(activity.findViewById(R.id.toolbar_settings).isShown());
        // GONE, not just invisible, is required, so the badge takes no space once the screen is
        // open.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_notification_count).getVisibility());

        Question question = DataStore.getInstance()
                .getQuestionById(QuestionOfTheDayManager.getInstance().getQuestionOfTheDayId());
        assertEquals(question.getQuestion(), text(R.id.question_text_view));
        assertEquals(activity.getString(R.string.questionOfTheDayChapter) + " " + question.getSubject(),
                text(R.id.question_chapter_text_view));
        // right ends at the last index whose answer is correct.
        int right = 0;
        for (int i = 0; i < 4; i++) {
            assertEquals(question.getAnswers().get(i).getAnswer(), text(ANSWERS[i]));
            if (question.getAnswers().get(i).isCorrectAnswer()) {
                right = i;
            }
        }
        // This is the next index, wrapping at 4: right 3 gives wrong 0, so it always differs from
        // right.
        int wrong = (right + 1) % 4;
        // Both taps are made; the checks below need the screen to colour the wrong answer too
        // after the right one was tapped.
        click(ANSWERS[right]);
        click(ANSWERS[wrong]);
        assertEquals(ContextCompat.getColor(activity, R.color.colorGreen), background(ANSWERS[right]));
        assertEquals(ContextCompat.getColor(activity, R.color.colorRed), background(ANSWERS[wrong]));

        click(R.id.explanation_button);
        // android.R.id.message is the view that AlertDialog fills from its message.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(question.getExplanation(), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.more_exams);
        assertTrue(openFragment() instanceof ExamsFragment);
    }

    @Test
    public void questionFollowsTheLocalDate() {
        DataStore.loadData(RuntimeEnvironment.getApplication());
        QuestionOfTheDayManager manager = QuestionOfTheDayManager.getInstance();
        // Two calls in a row give the same id, so the choice is not random per call.
        assertEquals(manager.getQuestionOfTheDayId(), manager.getQuestionOfTheDayId());

        // The expected pool is every question of the exams that are not dynamic, in exam order;
        // the manager must index the same list.
        List<Question> questions = new ArrayList<>();
        for (Exam exam : DataStore.getInstance().getDataBaseModel().getExams()) {
            if (!exam.getDynamicTest()) {
                questions.addAll(exam.getQuestions());
            }
        }
        // toEpochDay counts days since 1970-01-01, so 2024-03-01 gives 19783; with 100 questions
        // that picks index 83.
        int day = (int) LocalDate.of(2024, 3, 1).toEpochDay();
        int today = questions.get(day % questions.size()).getId();
        // Both 00:01 and 23:59 on the same day give the same id, so only the calendar date, not
        // the hour, selects the question.
        assertEquals(today, manager.getQuestionOfTheDayId(new GregorianCalendar(2024, Calendar.MARCH, 1, 0, 1)));
        assertEquals(today, manager.getQuestionOfTheDayId(new GregorianCalendar(2024, Calendar.MARCH, 1, 23, 59)));
        // The next day moves one step on, wrapping at the pool size: index 84 in the 100-question
        // example.
        assertEquals(questions.get((day + 1) % questions.size()).getId(),
                manager.getQuestionOfTheDayId(new GregorianCalendar(2024, Calendar.MARCH, 2, 0, 1)));
    }

    @Test
    public void dailyJobNotifiesAndItsTapOpensTheQuestionOfTheDay() throws Exception {
        // This is written before startApp so the launch already reads it.
        Prefs.putBoolean(Constants.FIRST_TIME_IN_APP, false);
        startApp();
        // Startup itself schedules the job, under JOB_ID, for this service class.
        assertEquals(QuestionOfTheDayJobService.class.getName(),
                jobs().getPendingJob(QuestionOfTheDayJobService.JOB_ID).getService().getClassName());
        // The job is cancelled so the pending job checked after runDailyJob must be one the job
        // scheduled again.
        jobs().cancelAll();

        runDailyJob();
        assertTrue(activity.findViewById(R.id.toolbar_notification_count).isShown());
        assertNotNull(jobs().getPendingJob(QuestionOfTheDayJobService.JOB_ID));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(Constants.OREO_NOTIFICATION_CHANNEL, notification.getChannelId());
        assertEquals(activity.getString(R.string.questionOfTheDayPopUpTitle), shadowOf(notification).getContentTitle());

        // send fires the PendingIntent; Robolectric records the started activity instead of
        // showing it, and getNextStartedActivity returns it.
        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(Constants.NOTIFICATION_PRESSED, false));
        // The running activity is torn down, and the app is started again from the tapped intent,
        // whose NOTIFICATION_PRESSED extra must lead to QuestionOfDay.
        controller.pause().stop().destroy();
        startApp(tap);
        assertTrue(openFragment() instanceof QuestionOfDay);
    }

    @Test
    public void switchedOffJobShowsNothingButStaysScheduled() {
        // The feature is off and no activity is started: the job runs on preferences alone, posts
        // nothing, and is still pending afterwards.
        Prefs.putBoolean(Constants.NOTIFICATION_KEY, false);
        runDailyJob();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNotNull(jobs().getPendingJob(QuestionOfTheDayJobService.JOB_ID));
    }

    @Test
    public void bannerDialogTurnsTheDailyQuestionOnAndHidesTheBanner() {
        // The test starts with the feature off, so only the dialog's positive button can turn
        // NOTIFICATION_KEY on.
        Prefs.putBoolean(Constants.NOTIFICATION_KEY, false);
        startApp();
        // The job is cancelled so the pending job asserted below must come from the positive
        // button.
        jobs().cancelAll();
        click(R.id.question_of_the_day_holder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.findViewById(R.id.question_of_the_day_holder).isShown());
        assertTrue(Prefs.getBoolean(Constants.NOTIFICATION_KEY, false));
        assertNotNull(jobs().getPendingJob(QuestionOfTheDayJobService.JOB_ID));

        // A fresh start shows that the banner stays hidden after a relaunch, not only in the old
        // views.
        controller.pause().stop().destroy();
        startApp();
        assertFalse(activity.findViewById(R.id.question_of_the_day_holder).isShown());
    }
}
