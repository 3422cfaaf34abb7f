/*
 * Maps an integer index to a value that invoke() builds on demand: constant message strings,
 * kotlinx.datetime sealed serializers and descriptors, and companion calls on Flutter Firebase and
 * shared-preferences host APIs. As a () -> Any? it can be passed wherever a deferred supplier is
 * expected, such as lazy. Each invoke() evaluates its branch again, and nothing is cached in this
 * class. Results are untyped, so every caller must know which index it passed and cast the result
 * to match.
 */
package app.config2

import app.inapp.InAppHelper
import io.flutter.plugins.firebase.analytics.FirebaseAnalyticsHostApi
import io.flutter.plugins.firebase.appcheck.FirebaseAppCheckHostApi
import io.flutter.plugins.firebase.auth.FirebaseAuthHostApi
import io.flutter.plugins.firebase.auth.FirebaseAuthUserHostApi
import io.flutter.plugins.firebase.auth.GenerateInterfaces
import io.flutter.plugins.firebase.auth.MultiFactoResolverHostApi
import io.flutter.plugins.firebase.auth.MultiFactorTotpHostApi
import io.flutter.plugins.firebase.auth.MultiFactorTotpSecretHostApi
import io.flutter.plugins.firebase.auth.MultiFactorUserHostApi
import io.flutter.plugins.firebase.core.FirebaseAppHostApi
import io.flutter.plugins.firebase.core.FirebaseCoreHostApi
import io.flutter.plugins.firebase.crashlytics.generated.FirebaseCrashlyticsHostApi
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigHostApi
import io.flutter.plugins.firebase.performance.FirebasePerformanceHostApi
import io.flutter.plugins.firebase.storage.FirebaseStorageHostApi
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.types.m
import nd.E_2
import nd.K_2
import nd.P_2
import nd.d_2
import nd.r0_2
import zone.ZoneResponseMapper

/**
 * Deferred value factory; [index] selects the value produced by [invoke].
 */
@OptIn(InternalSerializationApi::class)
class ServiceFactory(val index: Int) : () -> Any? {

    constructor(helper: InAppHelper, index: Int) : this(index)

    /**
     * Any index outside 0 to 28, negatives included, falls to the else branch instead of failing,
     * so a wrong index only shows up when its result is cast.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Indices 0, 1 and 2 evaluate the same expression with identical arguments, and each
            // call evaluates it anew.
            0 -> d_2(r0_2.a, 2)
            1 -> d_2(r0_2.a, 2)
            2 -> d_2(r0_2.a, 2)
            3 -> E_2(r0_2.a, K_2.a, 1)
            // Indices 4 to 7 return constant strings; 5 to 7 end in ": " while 4 is a complete
            // phrase.
            4 -> "InApp_11.2.0_MoEInAppHelper setSelfHandledListener() : Setting self handled listener"
            5 -> "InApp_11.2.0_MoEInAppHelper getSelfHandledInApps() : "
            6 -> "InApp_11.2.0_MoEInAppHelper getSelfHandledInApp() : "
            7 -> "InApp_11.2.0_MoEInAppHelper selfHandledDismissed() : "
            // SealedClassSerializer pairs the subclass and serializer arrays by position, here
            // dd.e_2 with id.c_2.a and dd.g_2 with id.g_2.a; arrays of unequal length make
            // construction throw IllegalArgumentException.
            8 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                dd.c_2::class,
                arrayOf(dd.e_2::class, dd.g_2::class),
                arrayOf(id.c_2.a, id.g_2.a),
            )

            // This follows the layout of index 8 with base dd.j_2 and a third pair, dd.i_2 with
            // id.h_2.a; reordering one array without the other would bind a subclass to the wrong
            // serializer.
            9 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit",
                dd.j_2::class,
                arrayOf(dd.e_2::class, dd.g_2::class, dd.i_2::class),
                arrayOf(id.c_2.a, id.g_2.a, id.h_2.a),
            )

            // Indices 10 to 12 each build a descriptor with one element under its own serial name,
            // "days", "months" or "nanoseconds", and pass an empty type-parameter list.
            10 -> {
                val typeParameters = arrayOf<SerialDescriptor>()
                if ("kotlinx.datetime.DayBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = ld.a_2("kotlinx.datetime.DayBased")
                builder.a("days", K_2.b, emptyList())
                // The element count argument is read after the add call above, so any further
                // element must be added before this line to be counted.
                ld.i_2("kotlinx.datetime.DayBased", m.b, builder.c.size, typeParameters.toList(), builder)
            }

            11 -> {
                val typeParameters = arrayOf<SerialDescriptor>()
                if ("kotlinx.datetime.MonthBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = ld.a_2("kotlinx.datetime.MonthBased")
                builder.a("months", K_2.b, emptyList())
                // This repeats the index 10 steps, with the serial name and element name swapped
                // for the month-based unit.
                ld.i_2("kotlinx.datetime.MonthBased", m.b, builder.c.size, typeParameters.toList(), builder)
            }

            12 -> {
                val typeParameters = arrayOf<SerialDescriptor>()
                if ("kotlinx.datetime.TimeBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = ld.a_2("kotlinx.datetime.TimeBased")
                // Unlike indices 10 and 11, this element is added with P_2.b instead of K_2.b.
                builder.a("nanoseconds", P_2.b, emptyList())
                ld.i_2("kotlinx.datetime.TimeBased", m.b, builder.c.size, typeParameters.toList(), builder)
            }

            // Indices 13 to 28 each map to exactly one host API companion call and return its
            // result unchanged; every invoke() makes the call again.
            13 -> FirebaseAnalyticsHostApi.Companion.y()
            14 -> FirebaseAppCheckHostApi.Companion.k()
            15 -> FirebaseAuthHostApi.Companion.E()
            16 -> FirebaseAuthUserHostApi.Companion.b()
            17 -> GenerateInterfaces.Companion.b()
            18 -> MultiFactoResolverHostApi.Companion.a()
            19 -> MultiFactorTotpHostApi.Companion.b()
            20 -> MultiFactorTotpSecretHostApi.Companion.e()
            21 -> MultiFactorUserHostApi.Companion.j()
            22 -> FirebaseAppHostApi.Companion.e()
            23 -> FirebaseCoreHostApi.Companion.e()
            24 -> FirebaseCrashlyticsHostApi.Companion.e()
            25 -> FirebaseRemoteConfigHostApi.Companion.c()
            26 -> FirebasePerformanceHostApi.Companion.b()
            27 -> FirebaseStorageHostApi.Companion.H()
            28 -> SharedPreferencesAsyncApi.Companion.k()
            else -> d_2(ZoneResponseMapper, 0)
        }
    }
}
