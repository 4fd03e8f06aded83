/*
 * Receives Firebase push messages, logs their data map, and sends each one that carries a
 * notification payload as an in-process "MyData" broadcast. The broadcaster is created in
 * onCreate, and any send made while it is null is skipped by the null-safe call. The handling is
 * posted to the main looper, so the logging and broadcasting run later on the main thread.
 */
package com.jalvelor.insureme

import android.content.ContentValues.TAG
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var broadcaster: LocalBroadcastManager? = null

    override fun onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage){
        super.onMessageReceived(remoteMessage)
        handleMessage(remoteMessage)
    }

    private fun handleMessage(remoteMessage: RemoteMessage) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (remoteMessage.data != null) {
                Log.e("Push Message Data", remoteMessage.data.toString())

            }
            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
                if (remoteMessage.notification != null) {
                    // Receivers register for the action "MyData" and read the extras "message" and
                    // "header". Either extra is null when the data map lacks the key "text" or
                    // "header".
                    val intent = Intent("MyData")
                    val message =  remoteMessage.data["text"]
                    val header =  remoteMessage.data["header"]
                    intent.putExtra("message",message)
                    intent.putExtra("header",header)
                    broadcaster?.sendBroadcast(intent)
                }
            }
        }
    }
}
