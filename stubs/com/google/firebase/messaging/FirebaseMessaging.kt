// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which no registry here serves: the
// push token is made on the device, once per process, and handed out as a completed Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * This Task is already complete, unlike Firebase, where getToken completes later.
     */
    val token: Task<String> = Tasks.forResult(UUID.randomUUID().toString())

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
