// Stand-in for Microblink's BlinkID SDK, which no registry here serves: its licence check refuses
// every key, as the licence server would, so nothing runs past it.
package com.microblink

import android.content.Context

object MicroblinkSDK {
    fun setLicenseKey(licenseKey: String, context: Context) {
        throw IllegalStateException("Microblink licence key refused: $licenseKey")
    }
}
