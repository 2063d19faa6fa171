/*
 * Static helpers that build and start Android intents, show AlertDialogs and manage one
 * JobScheduler job for the daily question. For notifications, getTimeUntilNextNotification
 * supplies the delay and scheduleNotificationJob turns it into a job under
 * QuestionOfTheDayJobService.JOB_ID. The settings switch and the question-of-the-day dialog both
 * write Constants.NOTIFICATION_KEY before scheduling or cancelling that same job. Several actions
 * log an analytics event after they run.
 */
package com.synoLio.Series66.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.QuestionOfTheDayJobService;
import com.synoLio.Series66.service.event.DisableBannersEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Dialogs, outgoing intents and the scheduling of the daily question notification.
 */
public final class Util {

    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private Util() {
    }

    /**
     * Wrapping the send intent in a chooser makes the user pick the target app each time, under a
     * title taken from resources.
     */
    public static void showShareDialog(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareAppChooserTitle)));
    }

    /**
     * Yes finishes the given activity; No only closes the dialog.
     */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exitDialogMessage)
                .setPositiveButton(R.string.dialogYes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.dialogNo, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The recipient travels in the mailto URI, built from the support address resource; only the
     * subject goes in as an extra.
     */
    public static void openMailComposer(Activity activity, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.supportEmail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void openTermsAndCondition(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.termsUrl)));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, since there is no task to join. From an Activity, the page opens
        // in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The event is logged only after startActivity returns; if that call throws, nothing is
        // logged.
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_TERMS_AND_CONDITIONS, context);
    }

    public static void showExplanationDialog(Activity activity, String explanation) {
        // A null listener on the close button still dismisses the dialog when tapped.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.explanationTitle)
                .setMessage(explanation)
                .setPositiveButton(R.string.dialogClose, null)
                .show();
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_OPENED_EXPLANATION, activity);
    }

    public static void openAppInPlayStore(Activity activity) {
        // Tries the store app's market URI first. Only if no activity can handle it does it fall
        // back to the web URL for the same package.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.GOOGLE_PLAY_STORE_MARKET_URL_PREFIX + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.GOOGLE_PLAY_STORE_URL_PREFIX + activity.getPackageName())));
        }
    }

    /**
     * Milliseconds from now until the next Constants.NOTIFICATION_TIME_DAY o'clock, local time; at
     * that hour exactly, the one of the next day.
     */
    public static long getTimeUntilNextNotification() {
        // Read once, so the comparison and the subtraction below use the same instant.
        long now = System.currentTimeMillis();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now);
        // Moves today's date to the target hour, with minutes, seconds and milliseconds zeroed, in
        // the default time zone.
        next.set(Calendar.HOUR_OF_DAY, Constants.NOTIFICATION_TIME_DAY);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // With a target hour of 18: at 17:00 next is 18:00 today, giving 1 h. At 18:00 exactly,
        // the <= pushes it to tomorrow, giving 24 h. At 19:00 it is tomorrow's 18:00, giving 23 h.
        if (next.getTimeInMillis() <= now) {
            // Adding a calendar day keeps the wall-clock hour, so across a daylight-saving change
            // the delay is one hour shorter or longer than the plain difference of clock times.
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis() - now;
    }

    /**
     * The long multiply keeps large second counts from overflowing int. Scheduling under a fixed
     * job ID replaces any pending job with that ID, so repeated calls leave a single job.
     */
    public static void scheduleNotificationJob(Context context, int seconds) {
        JobInfo job = new JobInfo.Builder(QuestionOfTheDayJobService.JOB_ID,
                new ComponentName(context, QuestionOfTheDayJobService.class))
                .setMinimumLatency(seconds * 1000L)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    public static void showSettingsDialog(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_settings, null);
        SwitchCompat notificationSwitch = view.findViewById(R.id.settings_notification_switch);
        // When the preference was never stored, the switch starts on.
        notificationSwitch.setChecked(Prefs.getBoolean(Constants.NOTIFICATION_KEY, true));
        notificationSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            Prefs.putBoolean(Constants.NOTIFICATION_KEY, isChecked);
            // Turning it on schedules the job for the next target hour; turning it off cancels by
            // the same ID, which does nothing if no job is pending.
            if (isChecked) {
                // Integer division drops the sub-second part, so the job's latency can be up to
                // 999 ms below the exact delay. A day's worth of seconds fits an int easily.
                scheduleNotificationJob(activity, (int) (getTimeUntilNextNotification() / 1000));
                AnalyticSingleton.getInstance().logEvent(
                        Constants.EVENT_TURN_ON_APP_LEVEL_QUESTION_OF_THE_DAY_NOTIFICATION_FROM_SETTINGS_SCREEN, activity);
            } else {
                ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                        .cancel(QuestionOfTheDayJobService.JOB_ID);
                AnalyticSingleton.getInstance().logEvent(
                        Constants.EVENT_TURN_OFF_APP_LEVEL_QUESTION_OF_THE_DAY_NOTIFICATION_FROM_SETTINGS_SCREEN, activity);
            }
        });
        // Each toggle takes effect at once; Close only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settingsTitle)
                .setView(view)
                .setPositiveButton(R.string.dialogClose, null)
                .show();
    }

    /**
     * The dialog has only a positive button. Activating writes the notification preference,
     * schedules the job and marks the banner prompt off in preferences.
     */
    public static void showQuestionOfTheDayDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.questionOfTheDayPopUpTitle)
                .setMessage(R.string.questionOfTheDayDialogText)
                .setPositiveButton(R.string.questionOfTheDayActivate, (dialog, which) -> {
                    Prefs.putBoolean(Constants.NOTIFICATION_KEY, true);
                    scheduleNotificationJob(activity, (int) (getTimeUntilNextNotification() / 1000));
                    Prefs.putBoolean(Constants.NOTIFICATION_FROM_BANNER_DISABLED, true);
                    // Posted on the default bus so current subscribers learn of the change without
                    // rereading preferences.
                    EventBus.getDefault().post(new DisableBannersEvent());
                    AnalyticSingleton.getInstance().logEvent(
                            Constants.EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_ACTIVATION_BUTTON, activity);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Fills the given (full-screen) dialog with the subscription offer and shows it.
     */
    public static void showPromotionDialog(Activity activity, Dialog dialog) {
        dialog.setContentView(R.layout.dialog_promotion);
        TextView text = dialog.findViewById(R.id.promotion_dialog_text);
        // The token 22113366 in the resource text is replaced with Constants.GLOWING_STAR before
        // display.
        text.setText(activity.getString(R.string.subscriptionBannerText).replace("22113366", Constants.GLOWING_STAR));
        // The click handler casts the activity to MainActivity, so the subscribe button works only
        // when the dialog belongs to MainActivity; any other activity fails with
        // ClassCastException on tap.
        dialog.findViewById(R.id.promotion_subscribe_button).setOnClickListener(v -> {
            ((MainActivity) activity).purchase(Constants.getSubscriptionProductId(), "subs");
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_SUBSCRIPTION_ACTIVATION_BUTTON, activity);
        });
        dialog.show();
    }
}
