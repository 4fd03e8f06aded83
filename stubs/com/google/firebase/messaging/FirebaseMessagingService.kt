// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry here
// serves: a plain Android Service whose messages are handed to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
