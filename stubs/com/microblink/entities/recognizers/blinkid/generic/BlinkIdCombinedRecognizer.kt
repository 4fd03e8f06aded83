// Stand-in for Microblink BlinkID's BlinkIdCombinedRecognizer, which no registry here serves: the
// fields of a scanned identity document that BlinkScan reads.
package com.microblink.entities.recognizers.blinkid.generic

import com.microblink.entities.recognizers.Recognizer

class BlinkIdCombinedRecognizer : Recognizer(Result()) {
    private var returnFaceImage = false

    /**
     * The flag is stored but never read, unlike BlinkID, where it makes the result carry the face
     * image.
     */
    fun setReturnFaceImage(returnFaceImage: Boolean) {
        this.returnFaceImage = returnFaceImage
    }

    class Result : Recognizer.Result() {
        var fullName = ""
        var sex = ""
        var race = ""
        var documentAdditionalNumber = ""
        var age = 0
        var encodedFaceImage = ByteArray(0)
    }
}
