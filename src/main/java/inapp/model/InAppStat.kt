package inapp.model

import org.json.JSONObject

/** The delivery stats of in-app campaigns, as one upload sends them. */
class InAppStat(val payload: JSONObject)
