/*
 * Carries the intent URI and extras of a clicked activity, either possibly null.
 */
package campaign.intent

import android.net.Uri
import android.os.Bundle

data class IntentMetaData(
    val intentUri: Uri?,
    val intentExtras: Bundle?,
)
