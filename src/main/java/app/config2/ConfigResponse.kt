/*
 * Holds one config API response as an immutable value, with its own default for each setting.
 * `ConfigResponseSerializer` builds it through the bitmask constructor. Its element indices follow
 * declaration order, from `aS` at 0 to `pECS` at 42. Elements 0 to 31 map to bits of `seen1`, with
 * `ceKmm` (31) on the sign bit `Int.MIN_VALUE`. Elements 32 to 42 map to bits 0 to 10 of `seen2`,
 * so `pgBO` (34) is `seen2` 0x4. That constructor repeats every default literally, so a changed
 * default must be changed in both constructors. `createSdkConfig` multiplies `dSRI` and `rCSI` by
 * 1000, so they are seconds: `rCSI` 604800 becomes 604800000 ms.
 */
package app.config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The config API's response: each field is one setting under its short wire key (see
 * ConfigResponseSerializer, which reads and writes it); a key the server leaves out keeps its
 * default.
 */
data class ConfigResponse(
    val aS: String = "allowed",
    val iS: String = "allowed",
    val gS: String = "allowed",
    val inS: String = "blocked",
    val dT: String = "blocked",
    val pFS: String = "allowed",
    val sLog: String = "blocked",
    val dSRI: Long = 1800L,
    val pFT: Long = 60L,
    val eBC: Int = 30,
    val mST: Long = 10800L,
    val bE: Set<String> = emptySet(),
    val fE: Set<String> = emptySet(),
    val uACT: Long = 43200L,
    val bUidR: Set<String> = emptySet(),
    val dtST: Long = 10800L,
    val sID: Long = 1800L,
    val srcExt: Set<String> = emptySet(),
    val logLevel: String = "no_log",
    val bUa: Set<String> = emptySet(),
    val cS: String = "blocked",
    val inStS: String = "allowed",
    val ptWO: Set<String> = emptySet(),
    val wE: Set<String> = emptySet(),
    val bMDSI: Long = 43200L,
    val gzip: String = "blocked",
    val rCSI: Long = 604800L,
    val rABMRC: Int = 1000,
    val aCIS: String = "blocked",
    val aCDSI: Long = 3L,
    val uIS: Set<String> = emptySet(),
    val ceKmm: String = "blocked",
    val crTrk: String = "allowed",
    val crCT: Long = 5184000L,
    val pgBO: Map<String, Set<String>> = emptyMap(),
    val acS: String = "blocked",
    val bDa: Set<String> = emptySet(),
    val dc: String? = null,
    val pUACT: Long = 43200L,
    val pBUa: Set<String> = emptySet(),
    val pEMASI: Long = 300L,
    val pECCD: Long = 900L,
    val pECS: String = "blocked",
) {
    /**
     * Built by ConfigResponseSerializer: bit i of [seen1] (i < 32) or bit i - 32 of [seen2] tells
     * whether element i was read; an element not read takes its default.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen1: Int,
        seen2: Int,
        aS: String?,
        iS: String?,
        gS: String?,
        inS: String?,
        dT: String?,
        pFS: String?,
        sLog: String?,
        dSRI: Long,
        pFT: Long,
        eBC: Int,
        mST: Long,
        bE: Set<String>?,
        fE: Set<String>?,
        uACT: Long,
        bUidR: Set<String>?,
        dtST: Long,
        sID: Long,
        srcExt: Set<String>?,
        logLevel: String?,
        bUa: Set<String>?,
        cS: String?,
        inStS: String?,
        ptWO: Set<String>?,
        wE: Set<String>?,
        bMDSI: Long,
        gzip: String?,
        rCSI: Long,
        rABMRC: Int,
        aCIS: String?,
        aCDSI: Long,
        uIS: Set<String>?,
        ceKmm: String?,
        crTrk: String?,
        crCT: Long,
        pgBO: Map<String, Set<String>>?,
        acS: String?,
        bDa: Set<String>?,
        dc: String?,
        pUACT: Long,
        pBUa: Set<String>?,
        pEMASI: Long,
        pECCD: Long,
        pECS: String?,
    ) : this(
        if (seen1 and 0x1 != 0) aS as String else "allowed",
        if (seen1 and 0x2 != 0) iS as String else "allowed",
        if (seen1 and 0x4 != 0) gS as String else "allowed",
        if (seen1 and 0x8 != 0) inS as String else "blocked",
        if (seen1 and 0x10 != 0) dT as String else "blocked",
        if (seen1 and 0x20 != 0) pFS as String else "allowed",
        if (seen1 and 0x40 != 0) sLog as String else "blocked",
        if (seen1 and 0x80 != 0) dSRI else 1800L,
        if (seen1 and 0x100 != 0) pFT else 60L,
        if (seen1 and 0x200 != 0) eBC else 30,
        if (seen1 and 0x400 != 0) mST else 10800L,
        if (seen1 and 0x800 != 0) bE as Set<String> else emptySet(),
        if (seen1 and 0x1000 != 0) fE as Set<String> else emptySet(),
        if (seen1 and 0x2000 != 0) uACT else 43200L,
        if (seen1 and 0x4000 != 0) bUidR as Set<String> else emptySet(),
        if (seen1 and 0x8000 != 0) dtST else 10800L,
        if (seen1 and 0x10000 != 0) sID else 1800L,
        if (seen1 and 0x20000 != 0) srcExt as Set<String> else emptySet(),
        if (seen1 and 0x40000 != 0) logLevel as String else "no_log",
        if (seen1 and 0x80000 != 0) bUa as Set<String> else emptySet(),
        if (seen1 and 0x100000 != 0) cS as String else "blocked",
        if (seen1 and 0x200000 != 0) inStS as String else "allowed",
        if (seen1 and 0x400000 != 0) ptWO as Set<String> else emptySet(),
        if (seen1 and 0x800000 != 0) wE as Set<String> else emptySet(),
        if (seen1 and 0x1000000 != 0) bMDSI else 43200L,
        if (seen1 and 0x2000000 != 0) gzip as String else "blocked",
        if (seen1 and 0x4000000 != 0) rCSI else 604800L,
        if (seen1 and 0x8000000 != 0) rABMRC else 1000,
        if (seen1 and 0x10000000 != 0) aCIS as String else "blocked",
        if (seen1 and 0x20000000 != 0) aCDSI else 3L,
        if (seen1 and 0x40000000 != 0) uIS as Set<String> else emptySet(),
        if (seen1 and Int.MIN_VALUE != 0) ceKmm as String else "blocked",
        if (seen2 and 0x1 != 0) crTrk as String else "allowed",
        if (seen2 and 0x2 != 0) crCT else 5184000L,
        if (seen2 and 0x4 != 0) pgBO as Map<String, Set<String>> else emptyMap(),
        if (seen2 and 0x8 != 0) acS as String else "blocked",
        if (seen2 and 0x10 != 0) bDa as Set<String> else emptySet(),
        if (seen2 and 0x20 != 0) dc else null,
        if (seen2 and 0x40 != 0) pUACT else 43200L,
        if (seen2 and 0x80 != 0) pBUa as Set<String> else emptySet(),
        if (seen2 and 0x100 != 0) pEMASI else 300L,
        if (seen2 and 0x200 != 0) pECCD else 900L,
        if (seen2 and 0x400 != 0) pECS as String else "blocked",
    )

    /**
     * There are 43 slots, one per element, so a serializer is found by the same index that the
     * seen bits use. Of those elements, only the ten set fields and `pgBO` are collections. Each
     * `Lazy` builds its serializer on first access. In PUBLICATION mode, threads that race there
     * may each build one, but every reader then gets the first value stored.
     */
    companion object {
        /** Serializers of the collection fields, by element index; the other slots are unused. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>> = Array(43) { index ->
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // Index 34 is `pgBO`, the only map field. Its keys are strings and its values are
                // themselves sets of strings, so its serializer nests a set serializer inside a
                // map serializer.
                when (index) {
                    // Every other index gets a set-of-strings serializer. That matches `bE`, `fE`,
                    // `bUidR`, `srcExt`, `bUa`, `ptWO`, `wE`, `uIS`, `bDa` and `pBUa`, at indices
                    // 11, 12, 14, 17, 19, 22, 23, 30, 36 and 39.
                    34 -> MapSerializer(String.serializer(), SetSerializer(String.serializer()))
                    else -> SetSerializer(String.serializer())
                }
            }
        }
    }
}
