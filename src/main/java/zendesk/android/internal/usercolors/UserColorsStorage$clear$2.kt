package zendesk.android.internal.usercolors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** UserColorsStorage.clear's work on the data store's dispatcher: the stored colours are removed. */
internal class `UserColorsStorage$clear$2`(
    private val dataStore: UserColorsContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dataStore.storage.remove(USER_COLORS_KEY)
}
