package com.jalvelor.insureme

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** The intents that the activity started, oldest first; each is taken off Robolectric's list. */
fun started(activity: Activity): List<Intent> =
    generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

/** The one intent that the activity started for the screen class, or null. */
fun startedFor(activity: Activity, screen: Class<*>): Intent? =
    started(activity).singleOrNull { it.component?.className == screen.name }

/** Runs the main looper, as a phone would, until done() holds; fails after ten seconds. */
fun waitUntil(done: () -> Boolean) {
    // Ten seconds bounds the wait for stub-server replies that arrive off the main thread.
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        // Results posted to the main thread only run when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // A short sleep lets background threads progress without a busy loop.
        Thread.sleep(20)
    }
}
