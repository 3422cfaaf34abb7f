package inapp

import app.midavik.FrequencyCapping

/** The in-app frequency helpers, under the name the session change handling calls them by. */
object InAppUtils {
    /** Today's key in the stored frequency data. */
    fun getDateKey(): String = app.inapp.log2.getDateKey()

    /** [limit], or 0 where [cappingData] is missing or counts per session. */
    fun resolveCappingLimit(limit: Int, cappingData: FrequencyCapping?): Int =
        app.inapp.log2.resolveCappingLimit(limit, cappingData)
}
