/*
 * Posts the app's one reward notification, with a price in the title and an answer count in the
 * text. Tapping it opens MainActivity with the extra NoticeLaunch set to true. Because the
 * notification id is fixed, each post replaces the previous one instead of stacking.
 */
package game.pridalia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.activity.MainActivity;

/**
 * The system notification of the balance: a click opens MainActivity with NoticeLaunch set.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "reward";
    private static final int REWARD_NOTIFICATION_ID = 1;
    private static final NotificationUtils INSTANCE = new NotificationUtils();

    public static NotificationUtils getInstance() {
        return INSTANCE;
    }

    public void showRewardNotification(String price, String answerNum) {
        Context context = AppApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8 a channel is required; creating one with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("NoticeLaunch", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Newer Android requires a mutability flag on pending intents; UPDATE_CURRENT refreshes
        // the extras of an existing one with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_reward_title, price))
                .setContentText(context.getString(R.string.notification_reward_content, answerNum))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id means a later call overwrites the shown notification.
        manager.notify(REWARD_NOTIFICATION_ID, builder.build());
    }
}
