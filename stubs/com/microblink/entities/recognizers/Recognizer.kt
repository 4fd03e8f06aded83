// Stand-in for Microblink BlinkID's Recognizer, which no registry here serves: it holds the
// result that the scanning screen last handed back.
package com.microblink.entities.recognizers

import java.io.Serializable

abstract class Recognizer(var result: Result) {
    open class Result : Serializable {
        var resultState = State.Empty

        enum class State { Empty, Valid }
    }
}
