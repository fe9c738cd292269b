/*
 * Posts a tappable notification that opens a caller-supplied Intent, on one fixed channel. On
 * Android 13 and later, showNotification returns silently if the notification permission is
 * missing. Otherwise it makes sure the channel exists, wraps the intent in an immutable
 * PendingIntent, and posts it under the fixed id 1, so each new call replaces the previous
 * notification.
 */
package com.ld.common.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ld.common.R

object NotificationHelper {
    const val channelId = "ldPlayer_channel_id"
    const val channelName = "LdPlayer"
    const val channelDescription = "LdPlayer Notification Channel"

    fun showNotification(
        context: Context,
        intent: Intent,
        title: String,
        content: String,
        priority: Int = 1
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }

        createNotificationChannel(context)
        // Assigning flags replaces any flags the caller set. NEW_TASK lets the activity start from
        // a context that may not be an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and updates its
        // extras with this intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context)
            .notify(1, notification)
    }

    fun createNotificationChannel(context: Context) {
        val importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // Channels exist only from API 26, so nothing is created below that level. Creating a
        // channel with an existing id is allowed, so this can run before every post.
        if (importance) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                channelId, channelName, importance
            ).apply {
                description = channelDescription
            }
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
