// Stand-in for Microblink BlinkID's scanning screen settings and ActivityRunner, which no registry
// here serves: the scan is asked for with an intent, and its result comes back to the caller's
// onActivityResult.
package com.microblink.uisettings

import android.app.Activity
import android.content.Intent
import com.microblink.entities.recognizers.RecognizerBundle

class BlinkIdUISettings(val recognizerBundle: RecognizerBundle?)

object ActivityRunner {
    const val ACTION_SCAN = "com.microblink.blinkid.SCAN"

    fun startActivityForResult(activity: Activity, requestCode: Int, settings: BlinkIdUISettings) {
        // The settings are ignored here, unlike BlinkID, which hands them to its scanning screen.
        activity.startActivityForResult(Intent(ACTION_SCAN), requestCode)
    }
}
