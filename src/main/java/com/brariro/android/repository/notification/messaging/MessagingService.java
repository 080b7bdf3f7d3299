/*
 * Turns incoming Firebase Cloud Messaging notification messages into grouped local notifications.
 * handleIntent first rewrites an HTML body to plain text. onMessageReceived then picks a channel
 * from the click action, creates that channel on Android O and later if it is missing, takes the
 * next persisted id from Hawk, and posts the notification followed by a group summary. Each
 * notification carries a content intent built by NotificationIntentFactory from the click action
 * and data, plus a delete intent to NotificationDismissedReceiver, and both hold the id. Messages
 * without a notification payload are ignored.
 */
package com.brariro.android.repository.notification.messaging;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.brariro.android.navigation.NotificationIntentFactory;
import com.brariro.android.respectclub.R;
import com.brariro.android.utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import rx.Observable;

import timber.log.Timber;

public class MessagingService extends FirebaseMessagingService
{
	// region Preparation
	@TargetApi(Build.VERSION_CODES.O)
	private NotificationChannel createNotificationChannel(String channelId)
	{
		// Importance depends on the channel: reservation is high, news is low, and account or any
		// other id is default. The visible name comes from string resources.
		switch (channelId)
		{
			case "reservation":
				return new NotificationChannel(channelId, getString(R.string.notification_reservation_channel_name), NotificationManager.IMPORTANCE_HIGH);

			case "account":
				return new NotificationChannel(channelId, getString(R.string.notification_account_channel_name), NotificationManager.IMPORTANCE_DEFAULT);

			case "news":
				return new NotificationChannel(channelId, getString(R.string.notification_news_channel_name), NotificationManager.IMPORTANCE_LOW);

			default:
				return new NotificationChannel(channelId, getString(R.string.notification_default_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void ensureNotificationChannelExists(String channelId)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null)
			{
				// Runs synchronously over the existing channels and creates the channel only when
				// no existing id matches, so repeated messages do not recreate it.
				Observable.from(manager.getNotificationChannels())
						.map(NotificationChannel::getId)
						.filter(id -> id.equals(channelId))
						.toList()
						.subscribe(result ->
						{
							if (result.isEmpty())
							{
								manager.createNotificationChannel(createNotificationChannel(channelId));
							}
						});
			}
		}
	}

	private String getChannelId(RemoteMessage.Notification notification)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Click actions map to channels; for example, depositDetail goes to account. A null or
			// unknown action, or any device below Android O, yields default.
			String target = notification.getClickAction();
			if (target != null)
			{
				switch (target)
				{
					case "reservationDetail":
					case "newReservationForm":
						return "reservation";

					case "depositDetail":
					case "memberShipDetail":
					case "seasonTicketDetail":
						return "account";

					case "newsStoryDetail":
						return "news";

					default:
				}
			}
		}

		return "default";
	}

	private String getGroup()
	{
		return getString(R.string.app_name);
	}

	private int getIcon()
	{
		return R.drawable.ic_stat_notification;
	}

	private int getNotificationId()
	{
		// The counter is persisted, so ids keep increasing across process restarts. With nothing
		// stored yet, the first id is 1.
		int id = Hawk.get("push_notification_id", 0) + 1;
		Hawk.put("push_notification_id", id);
		return id;
	}

	private int getNotificationCount()
	{
		return Hawk.get("push_notification_count", 0);
	}
	// endregion

	// region Notification dismiss action
	private PendingIntent getDeleteIntent(int identifier)
	{
		Intent intent = new Intent(this, NotificationDismissedReceiver.class);
		intent.putExtra("notificationId", identifier);
		// Using the notification id as the request code keeps one PendingIntent per notification.
		// FLAG_UPDATE_CURRENT replaces the extras if the same code is reused.
		return PendingIntent.getBroadcast(this, identifier, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	// endregion

	// region Content click action
	private PendingIntent getContentIntent(int identifier, String target, Map<String, String> data)
	{
		Intent intent = NotificationIntentFactory.create(this, target, data);
		intent.putExtra("notificationId", identifier);

		return PendingIntent.getActivity(this, identifier, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	// endregion

	// region Build methods
	private Notification buildNotification(String channelId, int identifier, RemoteMessage remoteMessage)
	{
		RemoteMessage.Notification message = remoteMessage.getNotification();
		PendingIntent deleteIntent = getDeleteIntent(identifier);
		// The tap on the notification and its Show action share this one PendingIntent, built from
		// the click action and the data payload.
		PendingIntent contentIntent = getContentIntent(identifier, message.getClickAction(), remoteMessage.getData());

		return new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(getIcon())
				.setContentTitle(message.getTitle())
				.setContentText(message.getBody())
				.setWhen(remoteMessage.getSentTime())
				.setGroup(getGroup())
				.setDeleteIntent(deleteIntent)
				.setContentIntent(contentIntent)
				.addAction(0, getString(R.string.notification_show_button), contentIntent)
				.setOnlyAlertOnce(true)
				.build();
	}

	private Notification buildSummary(String channelId, RemoteMessage remoteMessage)
	{
		// The summary uses the same group key from getGroup, has null sound and vibration, and
		// alerts at most once.
		return new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(getIcon())
				.setContentTitle(getString(R.string.app_name))
				.setWhen(remoteMessage.getSentTime())
				.setGroup(getGroup())
				.setVibrate(null)
				.setSound(null)
				.setGroupSummary(true)
				.setOnlyAlertOnce(true)
				.build();
	}
	// endregion

	// region Overrides
	@Override
	public void handleIntent(Intent intent)
	{
		// The body extra is converted from HTML before the parent class processes the intent, so
		// the displayed body is plain text.
		String message = intent.getExtras().getString("gcm.notification.body");
		if (message != null)
		{
			intent.putExtra("gcm.notification.body", Html.fromHtml(message).toString());
		}

		super.handleIntent(intent);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// Only messages with a notification payload produce output; data-only messages end here.
		if (remoteMessage != null)
		{
			RemoteMessage.Notification message = remoteMessage.getNotification();
			if (message != null)
			{
				String channelId = getChannelId(message);
				// On Android O and later the channel must exist before posting, so this runs
				// first.
				ensureNotificationChannelExists(channelId);

				int identifier = getNotificationId();
				NotificationUtils.getInstance(this).notify(identifier, buildNotification(channelId, identifier, remoteMessage));

				Timber.d("Sending notification with ID %d to channel %s (count %d)", identifier, channelId, getNotificationCount());

				// A summary is posted after each notification so the group keeps its header.
				NotificationUtils.getInstance(this).notify(buildSummary(channelId, remoteMessage));
			}
		}
	}
	// endregion
}
