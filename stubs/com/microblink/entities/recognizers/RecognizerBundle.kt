// Stand-in for Microblink BlinkID's RecognizerBundle, which no registry here serves: the scanning
// screen returns each recognizer's result as an intent extra named after the recognizer's class.
package com.microblink.entities.recognizers

import android.content.Intent

class RecognizerBundle(vararg val recognizers: Recognizer?) {
    fun loadFromIntent(intent: Intent) {
        for (recognizer in recognizers.filterNotNull()) {
            val result = intent.getSerializableExtra(recognizer.javaClass.name) as? Recognizer.Result
            if (result != null) recognizer.result = result
        }
    }
}
