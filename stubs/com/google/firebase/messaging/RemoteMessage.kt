// Stand-in for Firebase Cloud Messaging's RemoteMessage, which no registry here serves: the data
// map and the optional notification of one push message.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val body: String?)
}
