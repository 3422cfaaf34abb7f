package zendesk.guidekit.android.internal.data

import guide.GuideConfig
import guideapi.GuideApi
import guideapi.GuideStore
import kotlinx.coroutines.CoroutineScope

/**
 * The guide kit's repository: the help center's article and search services, the data of articles
 * and searches, the kit's settings and the scope its work runs in.
 */
class c_2(
    @JvmField val guideApi: GuideApi,
    @JvmField val guideStore: GuideStore,
    @JvmField val articleData: a_2,
    @JvmField val searchData: b_2,
    @JvmField val guideConfig: GuideConfig,
    @JvmField val coroutineScope: CoroutineScope
)
