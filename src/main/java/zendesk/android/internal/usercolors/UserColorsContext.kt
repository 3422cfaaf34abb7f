/*
 * Pairs user color storage with a coroutine dispatcher backed by a single thread, so work sent to
 * it runs one task at a time.
 */
package zendesk.android.internal.usercolors

import kotlinx.coroutines.asCoroutineDispatcher
import storage.UserColorsStorage
import java.util.concurrent.Executors

internal class UserColorsContext(
    val storage: UserColorsStorage,
) {
    @JvmField
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
