package fontrequest

import android.graphics.Typeface

/** A font request's outcome: the typeface, or a failure code (negative) without one. */
class TypefaceResult(val typeface: Typeface?, val result: Int) {
    constructor(result: Int) : this(null, result)
}
