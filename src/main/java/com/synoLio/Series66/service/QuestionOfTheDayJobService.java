/*
 * On each start this job service posts a notification that opens SplashActivity with the
 * NOTIFICATION_PRESSED extra, and posts a NotificationEvent on the EventBus. Both happen only
 * while the NOTIFICATION_KEY preference is true, which is the default. The next run is scheduled
 * either way, so turning notifications back on resumes the daily cycle.
 */
package com.synoLio.Series66.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.service.event.NotificationEvent;
import com.synoLio.Series66.util.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * The daily job: announces the question of the day (unless the user turned notifications off)
 * and schedules the next day's run.
 */
public class QuestionOfTheDayJobService extends JobService {

    public static final int JOB_ID = 66;

    @Override
    public boolean onStartJob(JobParameters params) {
        if (Prefs.getBoolean(Constants.NOTIFICATION_KEY, true)) {
            showNotification();
            EventBus.getDefault().post(new NotificationEvent());
        }
        // The value from getTimeUntilNextNotification is divided by 1000 and cast to int, e.g.
        // 3,600,000 becomes 3600.
        Util.scheduleNotificationJob(this, (int) (Util.getTimeUntilNextNotification() / 1000));
        // Returning false reports that the work finished inside onStartJob.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels are needed only from Android O on; creating the channel again on
        // each run leaves an existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(Constants.OREO_NOTIFICATION_CHANNEL,
                    getString(R.string.questionOfTheDayPopUpTitle), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, SplashActivity.class).putExtra(Constants.NOTIFICATION_PRESSED, true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each run.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // JOB_ID is also the notification id, so a new day's notification replaces one still
        // shown.
        manager.notify(JOB_ID, new NotificationCompat.Builder(this, Constants.OREO_NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.questionOfTheDayPopUpTitle))
                .setContentText(getString(R.string.questionOfTheDayNotificationText))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
