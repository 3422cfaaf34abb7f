/*
 * Declares an abstract serializable base whose serializer sits behind a Kotlin lazy in PUBLICATION
 * mode. Concurrent first calls may each run the factory, but only one result is kept, and
 * AuthDataCompanion reads it.
 */
package app.authdata;

import app.tasks2.DispatchingFunction0;

import jd.g_2;
import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

@Serializable
@g_2("authData")
public abstract class AuthData {

    public static final AuthDataCompanion Companion = new AuthDataCompanion();

    // The serializer is created lazily on first use.
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DispatchingFunction0(16));
}
