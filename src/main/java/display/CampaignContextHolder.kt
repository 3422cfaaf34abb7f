package display

import android.app.Activity

/** What an in-app lifecycle listener is told: the activity and the campaign's details. */
data class CampaignContextHolder(val activity: Activity, val details: CampaignContextDetails)
