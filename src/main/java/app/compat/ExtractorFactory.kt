/*
 * Acts as several unrelated callbacks in one class, with the behaviour chosen by the kind value
 * fixed at construction. Each overridden method switches on kind and sends every unlisted value to
 * its else branch. The methods share no state besides kind and need no call order.
 */
package app.compat

import W4.Q_2
import W4.c0_2
import W4.d0
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.common.collect.ImmutableCollection
import com.google.common.collect.ImmutableList
import content.ContentEntity
import inapp.Factory
import inapp.Payload
import inapp.RepositoryFactory
import mapping.Mapper
import media.MediaDrmProvider
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.UUID

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class ExtractorFactory(@JvmField val kind: Int) :
    Mapper,
    Factory,
    H1.s_2,
    MediaDrmProvider,
    com.google.android.exoplayer2.c_2 {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Any?): Any? = (t as List<ContentEntity>?)?.map { it.toModel() }

    /**
     * Kind 16 yields a one-element array of M1.c_2; every other kind yields one N1.b_2.
     */
    override fun b(): Array<out H1.p_2?>? {
        return when (kind) {
            16 -> arrayOf<H1.p_2>(M1.c_2())
            else -> arrayOf<H1.p_2>(N1.b_2())
        }
    }

    override fun dispatch(
        repositoryFactory: RepositoryFactory,
        payload: Payload?,
        flag: Boolean,
    ) {
        // Each listed kind maps to exactly one repository call, and the payload, possibly null, is
        // passed on unchanged. Any other kind calls reset.
        when (kind) {
            8 -> repositoryFactory.add(payload)
            9 -> repositoryFactory.update(payload)
            10 -> repositoryFactory.remove(payload)
            11 -> repositoryFactory.clear()
            else -> repositoryFactory.reset()
        }
    }

    /**
     * Kinds 22, 23 and 24 rebuild c0_2, d0 and X4.b_2 from the bundle, and every other kind
     * decodes an X4.a_2. Missing list or array keys become empty values instead of null.
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.d_2? {
        return when (kind) {
            22 -> {
                val tracks: ImmutableCollection<com.google.android.exoplayer2.B_2> =
                    when (val bundles: List<Bundle>? = bundle
                        .getParcelableArrayList<Bundle>(c0_2.f)) {
                        // An absent track list yields an empty collection, so c0_2 is still built,
                        // with zero tracks and an empty string when its string key is missing too.
                        null -> ImmutableList.of()
                        else -> s5.b_2.t(com.google.android.exoplayer2.B_2.O0, bundles)
                    }
                c0_2(
                    bundle.getString(c0_2.F, ""),
                    *tracks.toTypedArray<com.google.android.exoplayer2.B_2>(),
                )
            }

            // A missing session list produces d0() with no entries rather than null.
            23 ->
                bundle.getParcelableArrayList<Bundle>(d0.e)?.let { sessions ->
                    d0(
                        *s5.b_2.t(c0_2.G, sessions).toTypedArray<c0_2>(),
                    )
                } ?: d0()

            24 -> {
                val keyTimes =
                    bundle.getParcelableArrayList<Bundle>(X4.b_2.G)?.map {
                        // Each nested bundle is decoded through X4.a_2.P and cast, so an entry of
                        // another type throws ClassCastException.
                        X4.a_2.P.d(
                            it,
                        ) as X4.a_2
                    }?.toTypedArray()
                        ?: emptyArray()
                X4.b_2(
                    keyTimes,
                    bundle.getLong(X4.b_2.H, 0L),
                    bundle.getLong(X4.b_2.I, -9223372036854775807L),
                    bundle.getInt(X4.b_2.J, 0),
                )
            }

            else ->
                X4.a_2(
                    bundle.getLong(X4.a_2.H),
                    bundle.getInt(X4.a_2.I),
                    bundle.getInt(X4.a_2.O),
                    bundle.getIntArray(X4.a_2.K) ?: IntArray(0),
                    bundle.getParcelableArrayList<Uri>(X4.a_2.J)?.toTypedArray()
                        ?: emptyArray(),
                    bundle.getLongArray(X4.a_2.L) ?: LongArray(0),
                    bundle.getLong(X4.a_2.M),
                    bundle.getBoolean(X4.a_2.N),
                )
        }
    }

    /**
     * A null uuid throws NullPointerException, which the outer catch does not handle. The two
     * inner failure codes, 1 for an unsupported scheme and 2 for anything else, are caught by the
     * outer handler, so callers get the d_2 fallback instead of an exception.
     */
    override fun acquireMediaDrm(uuid: UUID?): com.google.android.exoplayer2.drm.e_2 =
        try {
            val schemeUuid = uuid!!
            val mediaDrm =
                try {
                    com.google.android.exoplayer2.drm.f_2(schemeUuid)
                } catch (error: UnsupportedSchemeException) {
                    throw UnsupportedDrmException(1, error)
                } catch (error: Exception) {
                    throw UnsupportedDrmException(2, error)
                }
            // The security level is forced to L3 before the instance is returned.
            mediaDrm.b.setPropertyString("securityLevel", "L3")
            mediaDrm
        } catch (error: UnsupportedDrmException) {
            com.google.android.exoplayer2.drm.d_2()
        }

    /**
     * A null argument or one that is not Q_2 throws on the cast.
     */
    fun release(o: Any?) {
        (o as Q_2).b.release()
    }

    // Matches the frame ids COMM and MLLT (COM and MLL when flags is 2).
    fun matchesTag(
        flags: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int,
    ): Boolean =
        when (kind) {
            // Kind 13 and the default branch match identically. With flags 2 the fourth id is
            // ignored, so 67, 79, 77, 0 matches.
            13 -> id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || flags == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || flags == 2)
            // Kinds 18 and 20 never match any tag.
            18 -> false
            20 -> false
            else -> id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || flags == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || flags == 2)
        }

    /**
     * @return null when the FLAC extension is not available.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Kind 14 calls the static isAvailable first, and any result other than true yields null.
     * Every other kind loads the no-argument constructor directly, so a missing class throws
     * ClassNotFoundException.
     */
    fun loadExtractorConstructor(): Constructor<out H1.p_2?>? =
        when (kind) {
            14 ->
                if (Class
                        .forName(
                            "androidx.media3.decoder.flac.FlacLibrary",
                        ).getMethod("isAvailable")
                        .invoke(null) == true
                ) {
                    Class
                        .forName(
                            "androidx.media3.decoder.flac.FlacExtractor",
                        ).asSubclass(H1.p_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(H1.p_2::class.java)
                .getConstructor()
        }

    companion object {
        /**
         * Any object that is not an OnBackInvokedDispatcher throws ClassCastException.
         */
        @JvmStatic
        fun asDispatcher(obj: Any): OnBackInvokedDispatcher = obj as OnBackInvokedDispatcher
    }
}
