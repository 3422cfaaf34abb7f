/*
 * Suspending wrapper over a UserColorsContext: each method passes the context's dispatcher, a
 * coroutine block bound to the context and the caller's continuation to A_2.J.
 */
package zendesk.android.internal.usercolors;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.A_2;

import kotlin.Unit;

public final class UserColorsStorage {

        public final UserColorsContext dataStore;

        public UserColorsStorage(UserColorsContext dataStore) {
            this.dataStore = dataStore;
        }

        public final Object getUserColors(Continuation continuation) {
            UserColorsContext dataStore = this.dataStore;
            // The result of A_2.J is returned unchanged, including COROUTINE_SUSPENDED.
            return A_2.J(dataStore.dispatcher, new UserColorsStorage$getUserColors$2(dataStore, null), continuation);
        }

        public final Object clear(Continuation continuation) {
            UserColorsContext dataStore = this.dataStore;
            Object withLockResult = A_2.J(dataStore.dispatcher, new UserColorsStorage$clear$2(dataStore, null), continuation);
            Unit unit = Unit.INSTANCE;
            // COROUTINE_SUSPENDED must pass through as-is so the caller suspends; any other result
            // means the block finished and is replaced by Unit.
            if (withLockResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                withLockResult = unit;
            }
            if (withLockResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                withLockResult = unit;
            }
            if (withLockResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
            return withLockResult;
        }
}
