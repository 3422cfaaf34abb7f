package payload

import app.campaign2.Event
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallbackType
import push.TokenHandler

/** What the app reports ([state]) about a self-handled campaign ([event]) that it showed in [widgetId]. */
class SelfHandledInAppCampaign internal constructor(
    val meta: TokenHandler,
    val state: SelfHandledInAppCallbackType,
    internal val event: Event,
    val widgetId: Int,
)
