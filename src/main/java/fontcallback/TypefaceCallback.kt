package fontcallback

import fontrequest.TypefaceResult

/** Hears the outcome of a font request. */
fun interface TypefaceCallback {
    fun onTypefaceResult(result: TypefaceResult)
}
