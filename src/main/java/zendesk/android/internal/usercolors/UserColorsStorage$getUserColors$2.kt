package zendesk.android.internal.usercolors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** The key under which the user's colours are stored. */
internal const val USER_COLORS_KEY = "user_colors"

/** UserColorsStorage.getUserColors's work on the data store's dispatcher: the stored light and dark colours, or null. */
internal class `UserColorsStorage$getUserColors$2`(
    private val dataStore: UserColorsContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> UserColorsSchemePersistence? {
    override suspend fun invoke(scope: CoroutineScope): UserColorsSchemePersistence? =
        dataStore.storage.get(USER_COLORS_KEY)?.let { Json.decodeFromString(UserColorsSchemePersistenceSerializer, it) }
}
