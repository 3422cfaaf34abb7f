/*
 * Converts ConfigResponse to and from any kotlinx.serialization format as one structure of 43
 * optional elements with short key names, and the file-level suppression lets it use the library's
 * internal serializer classes. The descriptor fixes each key's index. childSerializers gives the
 * element serializer for each index. deserialize reads elements in whatever order the input gives
 * and records which indices it saw in two Int bitmasks. It hands those masks with the values to
 * the ConfigResponse constructor. serialize writes elements in index order and skips any that
 * equal a literal default. The index of a key must match across all four members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import sdk.config.DefaultSdkConfig

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor come from
 * kotlinx.serialization.internal and carry the library's internal-API marker.
 */
@OptIn(InternalSerializationApi::class)
object ConfigResponseSerializer : GeneratedSerializer<ConfigResponse> {
    /**
     * The element count passed here must equal the number of addElement calls below, which is 43,
     * giving indices 0 to 42. Passing this object lets the descriptor call childSerializers when
     * it needs element descriptors. Every addElement passes true, which marks the key optional, so
     * input may leave out any key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.internal.model.network.config.ConfigResponse",
        this,
        43,
    ).apply {
        // Indices 0 to 8: seven String elements, then two Long elements at indices 7 and 8.
        addElement("a_s", true)
        addElement("i_s", true)
        addElement("g_s", true)
        addElement("in_s", true)
        addElement("d_t", true)
        addElement("p_f_s", true)
        addElement("s_log", true)
        addElement("d_s_r_i", true)
        addElement("p_f_t", true)

        // Indices 9 to 16. Index 9 is the first Int element. Indices 11, 12 and 14 are sets read
        // through ConfigResponse.lazySerializers.
        addElement("e_b_c", true)
        addElement("m_s_t", true)
        addElement("b_e", true)
        addElement("f_e", true)
        addElement("u_a_c_t", true)
        addElement("b_uid_r", true)
        addElement("dt_s_t", true)
        addElement("s_i_d", true)

        // Indices 17 to 19. Index 18, log_level, is a plain String, and its neighbours are sets.
        addElement("src_ext", true)
        addElement("log_level", true)
        addElement("b_ua", true)

        // Indices 20 to 23: two Strings followed by two sets.
        addElement("c_s", true)
        addElement("in_st_s", true)
        addElement("pt_w_o", true)
        addElement("w_e", true)

        // Index 24, a Long.
        addElement("b_m_d_s_i", true)

        // Index 25, a String element whose key happens to be gzip; it is handled like any other
        // String here.
        addElement("gzip", true)

        // Indices 26 and 27. Index 27 is the second and last Int element.
        addElement("r_c_s_i", true)
        addElement("r_a_b_m_r_c", true)

        // Indices 28 and 29.
        addElement("a_c_i_s", true)
        addElement("a_c_d_s_i", true)

        // Index 30, the last element whose presence bit is stored in the first mask below index
        // 31.
        addElement("u_i_s", true)

        // Indices 31 to 33. Index 31 takes the top bit of the first mask, and index 32 starts the
        // second mask.
        addElement("ce_kmm", true)
        addElement("cr_trk", true)
        addElement("cr_c_t", true)

        // Index 34, the only map-valued element: keys are Strings and values are sets of Strings.
        addElement("pg_b_o", true)

        // Indices 35 to 37. Index 37, dc, is the only nullable element.
        addElement("ac_s", true)
        addElement("b_da", true)
        addElement("dc", true)

        // Indices 38 to 42, the last five keys. Adding a key after these also needs the count
        // above, a childSerializers entry, a decode branch, a bitMask2 bit and an encode block.
        addElement("p_u_a_c_t", true)
        addElement("p_b_ua", true)
        addElement("p_e_m_a_s_i", true)
        addElement("p_e_c_c_d", true)
        addElement("p_e_c_s", true)
    }

    /**
     * Position i of the returned array is the serializer for element i, so its order and types
     * must match the decode calls in deserialize. Elements 11, 12, 14, 17, 19, 22, 23, 30, 34, 36
     * and 39 are collections and take the serializer held at the same index of
     * ConfigResponse.lazySerializers. Index 37 wraps StringSerializer with nullable so the
     * descriptor reports that element as accepting null. The remaining elements use the primitive
     * serializers directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            LongSerializer,
            IntSerializer,
            LongSerializer,
            ConfigResponse.lazySerializers[11].value,
            ConfigResponse.lazySerializers[12].value,
            LongSerializer,
            ConfigResponse.lazySerializers[14].value,
            LongSerializer,
            LongSerializer,
            ConfigResponse.lazySerializers[17].value,
            StringSerializer,
            ConfigResponse.lazySerializers[19].value,
            StringSerializer,
            StringSerializer,
            ConfigResponse.lazySerializers[22].value,
            ConfigResponse.lazySerializers[23].value,
            LongSerializer,
            StringSerializer,
            LongSerializer,
            IntSerializer,
            StringSerializer,
            LongSerializer,
            ConfigResponse.lazySerializers[30].value,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            ConfigResponse.lazySerializers[34].value,
            StringSerializer,
            ConfigResponse.lazySerializers[36].value,
            StringSerializer.nullable,
            LongSerializer,
            ConfigResponse.lazySerializers[39].value,
            LongSerializer,
            LongSerializer,
            StringSerializer,
        )
    }

    /**
     * decodeStructure opens the structure, runs this block and closes the structure, so all
     * element reads must happen inside it. The block asks the decoder for the next element index
     * until DECODE_DONE. It reads each index with the typed call that matches childSerializers and
     * sets that index's bit. Finally it builds the object from the locals and both masks. If a key
     * appears twice, the later value replaces the earlier local.
     */
    override fun deserialize(decoder: Decoder): ConfigResponse = decoder.decodeStructure(descriptor) {
        // Bit i of bitMask1 records index i for indices 0 to 31, and bit i minus 32 of bitMask2
        // records indices 32 to 42. For example, input holding only d_t (index 4, 0x10) and
        // log_level (index 18, 0x40000) leaves bitMask1 at 0x40010 and bitMask2 at 0.
        var bitMask1 = 0
        var bitMask2 = 0

        // These locals start as null or zero only so that every constructor argument has a value.
        // They are overwritten only when their key is read.
        var aS: String? = null
        var iS: String? = null
        var gS: String? = null
        var inS: String? = null
        var dT: String? = null
        var pFS: String? = null
        var sLog: String? = null
        // The zero here differs from the 1800 that serialize treats as this element's default, so
        // a missing key cannot be told from a present one by value alone; only the mask bit
        // records presence.
        var dSRI: Long = 0L
        var pFT: Long = 0L

        // Index 9 is decoded as Int, not Long, to match IntSerializer at position 9 of
        // childSerializers.
        var eBC: Int = 0
        var mST: Long = 0L
        // The collection locals are passed back into decodeSerializableElement as the previous
        // value when their key repeats.
        var bE: Set<String>? = null
        var fE: Set<String>? = null
        var uACT: Long = 0L
        var bUidR: Set<String>? = null
        var dtST: Long = 0L
        var sID: Long = 0L

        var srcExt: Set<String>? = null
        var logLevel: String? = null
        var bUa: Set<String>? = null

        var cS: String? = null
        var inStS: String? = null
        var ptWO: Set<String>? = null
        var wE: Set<String>? = null

        var bMDSI: Long = 0L

        var gzip: String? = null

        var rCSI: Long = 0L
        var rABMRC: Int = 0

        var aCIS: String? = null
        var aCDSI: Long = 0L

        var uIS: Set<String>? = null

        var ceKmm: String? = null
        var crTrk: String? = null
        var crCT: Long = 0L

        // The only map local. Its unchecked cast below names both the key and value types.
        var pgBO: Map<String, Set<String>>? = null

        var acS: String? = null
        var bDa: Set<String>? = null
        var dc: String? = null

        var pUACT: Long = 0L
        var pBUa: Set<String>? = null
        var pEMASI: Long = 0L
        var pECCD: Long = 0L
        var pECS: String? = null

        // The loop ends only when the decoder reports DECODE_DONE or a branch throws. An index
        // outside 0 to 42 reaches the else branch and throws UnknownFieldException carrying that
        // index.
        while (true) {
            // Formats that return indices out of key order are supported, because each branch only
            // fills its own local and bit.
            when (val index = decodeElementIndex(descriptor)) {
                // DECODE_DONE is the decoder's end-of-structure signal, so it leaves the loop
                // without touching either mask.
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    aS = decodeStringElement(descriptor, 0)
                    bitMask1 = bitMask1 or 0x1
                }
                1 -> {
                    iS = decodeStringElement(descriptor, 1)
                    bitMask1 = bitMask1 or 0x2
                }
                2 -> {
                    gS = decodeStringElement(descriptor, 2)
                    bitMask1 = bitMask1 or 0x4
                }
                3 -> {
                    inS = decodeStringElement(descriptor, 3)
                    bitMask1 = bitMask1 or 0x8
                }
                4 -> {
                    dT = decodeStringElement(descriptor, 4)
                    bitMask1 = bitMask1 or 0x10
                }
                5 -> {
                    pFS = decodeStringElement(descriptor, 5)
                    bitMask1 = bitMask1 or 0x20
                }
                6 -> {
                    sLog = decodeStringElement(descriptor, 6)
                    bitMask1 = bitMask1 or 0x40
                }
                7 -> {
                    dSRI = decodeLongElement(descriptor, 7)
                    bitMask1 = bitMask1 or 0x80
                }
                8 -> {
                    pFT = decodeLongElement(descriptor, 8)
                    bitMask1 = bitMask1 or 0x100
                }
                9 -> {
                    eBC = decodeIntElement(descriptor, 9)
                    bitMask1 = bitMask1 or 0x200
                }
                10 -> {
                    mST = decodeLongElement(descriptor, 10)
                    bitMask1 = bitMask1 or 0x400
                }
                11 -> {
                    // The serializers in lazySerializers are read without a concrete element type,
                    // so each result is cast back to the local's declared type. The same pattern
                    // repeats for every collection branch below.
                    bE = decodeSerializableElement(
                        descriptor,
                        11,
                        ConfigResponse.lazySerializers[11].value,
                        bE,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x800
                }
                12 -> {
                    fE = decodeSerializableElement(
                        descriptor,
                        12,
                        ConfigResponse.lazySerializers[12].value,
                        fE,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x1000
                }
                13 -> {
                    uACT = decodeLongElement(descriptor, 13)
                    bitMask1 = bitMask1 or 0x2000
                }
                14 -> {
                    bUidR = decodeSerializableElement(
                        descriptor,
                        14,
                        ConfigResponse.lazySerializers[14].value,
                        bUidR,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x4000
                }
                15 -> {
                    dtST = decodeLongElement(descriptor, 15)
                    bitMask1 = bitMask1 or 0x8000
                }
                16 -> {
                    sID = decodeLongElement(descriptor, 16)
                    bitMask1 = bitMask1 or 0x10000
                }
                17 -> {
                    srcExt = decodeSerializableElement(
                        descriptor,
                        17,
                        ConfigResponse.lazySerializers[17].value,
                        srcExt,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x20000
                }
                18 -> {
                    logLevel = decodeStringElement(descriptor, 18)
                    bitMask1 = bitMask1 or 0x40000
                }
                19 -> {
                    bUa = decodeSerializableElement(
                        descriptor,
                        19,
                        ConfigResponse.lazySerializers[19].value,
                        bUa,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x80000
                }
                20 -> {
                    cS = decodeStringElement(descriptor, 20)
                    bitMask1 = bitMask1 or 0x100000
                }
                21 -> {
                    inStS = decodeStringElement(descriptor, 21)
                    bitMask1 = bitMask1 or 0x200000
                }
                22 -> {
                    ptWO = decodeSerializableElement(
                        descriptor,
                        22,
                        ConfigResponse.lazySerializers[22].value,
                        ptWO,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x400000
                }
                23 -> {
                    wE = decodeSerializableElement(
                        descriptor,
                        23,
                        ConfigResponse.lazySerializers[23].value,
                        wE,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x800000
                }
                24 -> {
                    bMDSI = decodeLongElement(descriptor, 24)
                    bitMask1 = bitMask1 or 0x1000000
                }
                25 -> {
                    gzip = decodeStringElement(descriptor, 25)
                    bitMask1 = bitMask1 or 0x2000000
                }
                26 -> {
                    rCSI = decodeLongElement(descriptor, 26)
                    bitMask1 = bitMask1 or 0x4000000
                }
                27 -> {
                    rABMRC = decodeIntElement(descriptor, 27)
                    bitMask1 = bitMask1 or 0x8000000
                }
                28 -> {
                    aCIS = decodeStringElement(descriptor, 28)
                    bitMask1 = bitMask1 or 0x10000000
                }
                29 -> {
                    aCDSI = decodeLongElement(descriptor, 29)
                    bitMask1 = bitMask1 or 0x20000000
                }
                30 -> {
                    uIS = decodeSerializableElement(
                        descriptor,
                        30,
                        ConfigResponse.lazySerializers[30].value,
                        uIS,
                    ) as Set<String>?
                    bitMask1 = bitMask1 or 0x40000000
                }
                31 -> {
                    ceKmm = decodeStringElement(descriptor, 31)
                    // The hex literal 0x80000000 exceeds Int.MAX_VALUE, so Kotlin types it as
                    // Long. toInt() turns it into Int.MIN_VALUE, which is exactly bit 31.
                    bitMask1 = bitMask1 or 0x80000000.toInt()
                }
                // From index 32 onward bits go into bitMask2, restarting at 0x1; index 32 maps to
                // bit 0 and index 42 to 0x400.
                32 -> {
                    crTrk = decodeStringElement(descriptor, 32)
                    bitMask2 = bitMask2 or 0x1
                }
                33 -> {
                    crCT = decodeLongElement(descriptor, 33)
                    bitMask2 = bitMask2 or 0x2
                }
                34 -> {
                    // The cast keeps the map's value type as Set<String>, matching the pgBO local.
                    pgBO = decodeSerializableElement(
                        descriptor,
                        34,
                        ConfigResponse.lazySerializers[34].value,
                        pgBO,
                    ) as Map<String, Set<String>>?
                    bitMask2 = bitMask2 or 0x4
                }
                35 -> {
                    acS = decodeStringElement(descriptor, 35)
                    bitMask2 = bitMask2 or 0x8
                }
                36 -> {
                    bDa = decodeSerializableElement(
                        descriptor,
                        36,
                        ConfigResponse.lazySerializers[36].value,
                        bDa,
                    ) as Set<String>?
                    bitMask2 = bitMask2 or 0x10
                }
                37 -> {
                    // Only this element goes through the nullable decode path, so an explicit null
                    // in the input is accepted. The matching StringSerializer is passed unwrapped
                    // here, since decodeNullableSerializableElement handles the null case itself.
                    dc = decodeNullableSerializableElement(
                        descriptor,
                        37,
                        StringSerializer,
                        dc,
                    )
                    // The bit is set even when the decoded value is null, so an explicit null is
                    // recorded as present while a missing key leaves bit 0x20 clear.
                    bitMask2 = bitMask2 or 0x20
                }
                38 -> {
                    pUACT = decodeLongElement(descriptor, 38)
                    bitMask2 = bitMask2 or 0x40
                }
                39 -> {
                    pBUa = decodeSerializableElement(
                        descriptor,
                        39,
                        ConfigResponse.lazySerializers[39].value,
                        pBUa,
                    ) as Set<String>?
                    bitMask2 = bitMask2 or 0x80
                }
                40 -> {
                    pEMASI = decodeLongElement(descriptor, 40)
                    bitMask2 = bitMask2 or 0x100
                }
                41 -> {
                    pECCD = decodeLongElement(descriptor, 41)
                    bitMask2 = bitMask2 or 0x200
                }
                42 -> {
                    pECS = decodeStringElement(descriptor, 42)
                    bitMask2 = bitMask2 or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The masks tell the constructor which fields were present; the rest take their defaults.
        ConfigResponse(
            bitMask1,
            bitMask2,
            aS,
            iS,
            gS,
            inS,
            dT,
            pFS,
            sLog,
            dSRI,
            pFT,
            eBC,
            mST,
            bE,
            fE,
            uACT,
            bUidR,
            dtST,
            sID,
            srcExt,
            logLevel,
            bUa,
            cS,
            inStS,
            ptWO,
            wE,
            bMDSI,
            gzip,
            rCSI,
            rABMRC,
            aCIS,
            aCDSI,
            uIS,
            ceKmm,
            crTrk,
            crCT,
            pgBO,
            acS,
            bDa,
            dc,
            pUACT,
            pBUa,
            pEMASI,
            pECCD,
            pECS,
        )
    }

    /**
     * Each element is written when the format's shouldEncodeElementDefault says so for that index,
     * or when the value differs from the literal the check compares against. Otherwise the element
     * is skipped, so output may omit keys. The fixed order of the blocks means output keys always
     * appear in index order.
     */
    override fun serialize(encoder: Encoder, value: ConfigResponse) {
        encoder.encodeStructure(descriptor) {
            // != on Strings compares content, so any string equal to "allowed" is treated as the
            // default here, not just one particular instance.
            if (shouldEncodeElementDefault(descriptor, 0) || value.aS != "allowed") {
                encodeStringElement(descriptor, 0, value.aS)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.iS != "allowed") {
                encodeStringElement(descriptor, 1, value.iS)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.gS != "allowed") {
                encodeStringElement(descriptor, 2, value.gS)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.inS != "blocked") {
                encodeStringElement(descriptor, 3, value.inS)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.dT != "blocked") {
                encodeStringElement(descriptor, 4, value.dT)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.pFS != "allowed") {
                encodeStringElement(descriptor, 5, value.pFS)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.sLog != "blocked") {
                encodeStringElement(descriptor, 6, value.sLog)
            }
            // Long elements are compared against their own literal. Here a dSRI of 1800 is skipped
            // unless defaults are requested, while 1801 is written.
            if (shouldEncodeElementDefault(descriptor, 7) || value.dSRI != 1800L) {
                encodeLongElement(descriptor, 7, value.dSRI)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.pFT != 60L) {
                encodeLongElement(descriptor, 8, value.pFT)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.eBC != 30) {
                encodeIntElement(descriptor, 9, value.eBC)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.mST != 10800L) {
                encodeLongElement(descriptor, 10, value.mST)
            }
            // Set equality compares elements, not the collection class, so any empty set matches
            // emptySet and is skipped. The serializer is cast to KSerializer<Any?> so it accepts
            // value.bE without a typed serializer reference.
            if (shouldEncodeElementDefault(descriptor, 11) || value.bE != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    11,
                    ConfigResponse.lazySerializers[11].value as KSerializer<Any?>,
                    value.bE,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.fE != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    12,
                    ConfigResponse.lazySerializers[12].value as KSerializer<Any?>,
                    value.fE,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.uACT != 43200L) {
                encodeLongElement(descriptor, 13, value.uACT)
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.bUidR != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    14,
                    ConfigResponse.lazySerializers[14].value as KSerializer<Any?>,
                    value.bUidR,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.dtST != 10800L) {
                encodeLongElement(descriptor, 15, value.dtST)
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.sID != 1800L) {
                encodeLongElement(descriptor, 16, value.sID)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.srcExt != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    17,
                    ConfigResponse.lazySerializers[17].value as KSerializer<Any?>,
                    value.srcExt,
                )
            }
            // log_level is the one String element whose comparison value is "no_log" rather than
            // "allowed" or "blocked".
            if (shouldEncodeElementDefault(descriptor, 18) || value.logLevel != "no_log") {
                encodeStringElement(descriptor, 18, value.logLevel)
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.bUa != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    19,
                    ConfigResponse.lazySerializers[19].value as KSerializer<Any?>,
                    value.bUa,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 20) || value.cS != "blocked") {
                encodeStringElement(descriptor, 20, value.cS)
            }
            if (shouldEncodeElementDefault(descriptor, 21) || value.inStS != "allowed") {
                encodeStringElement(descriptor, 21, value.inStS)
            }
            if (shouldEncodeElementDefault(descriptor, 22) || value.ptWO != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    22,
                    ConfigResponse.lazySerializers[22].value as KSerializer<Any?>,
                    value.ptWO,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 23) || value.wE != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    23,
                    ConfigResponse.lazySerializers[23].value as KSerializer<Any?>,
                    value.wE,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 24) || value.bMDSI != 43200L) {
                encodeLongElement(descriptor, 24, value.bMDSI)
            }
            if (shouldEncodeElementDefault(descriptor, 25) || value.gzip != "blocked") {
                encodeStringElement(descriptor, 25, value.gzip)
            }
            // Index 26 is compared with 604800. It is written whenever rCSI holds any other value.
            if (shouldEncodeElementDefault(descriptor, 26) || value.rCSI != 604800L) {
                encodeLongElement(descriptor, 26, value.rCSI)
            }
            if (shouldEncodeElementDefault(descriptor, 27) || value.rABMRC != 1000) {
                encodeIntElement(descriptor, 27, value.rABMRC)
            }
            if (shouldEncodeElementDefault(descriptor, 28) || value.aCIS != "blocked") {
                encodeStringElement(descriptor, 28, value.aCIS)
            }
            if (shouldEncodeElementDefault(descriptor, 29) || value.aCDSI != 3L) {
                encodeLongElement(descriptor, 29, value.aCDSI)
            }
            if (shouldEncodeElementDefault(descriptor, 30) || value.uIS != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    30,
                    ConfigResponse.lazySerializers[30].value as KSerializer<Any?>,
                    value.uIS,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 31) || value.ceKmm != "blocked") {
                encodeStringElement(descriptor, 31, value.ceKmm)
            }
            if (shouldEncodeElementDefault(descriptor, 32) || value.crTrk != "allowed") {
                encodeStringElement(descriptor, 32, value.crTrk)
            }
            if (shouldEncodeElementDefault(descriptor, 33) || value.crCT != 5184000L) {
                encodeLongElement(descriptor, 33, value.crCT)
            }
            // Index 34 is compared with DefaultSdkConfig.emptyMap instead of a literal. Because
            // Map equality compares entries, any map with the same entries as that value is
            // skipped.
            if (shouldEncodeElementDefault(descriptor, 34) || value.pgBO != DefaultSdkConfig.emptyMap) {
                encodeSerializableElement(
                    descriptor,
                    34,
                    ConfigResponse.lazySerializers[34].value as KSerializer<Any?>,
                    value.pgBO,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 35) || value.acS != "blocked") {
                encodeStringElement(descriptor, 35, value.acS)
            }
            if (shouldEncodeElementDefault(descriptor, 36) || value.bDa != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    36,
                    ConfigResponse.lazySerializers[36].value as KSerializer<Any?>,
                    value.bDa,
                )
            }
            // dc is compared with null, so any non-null string is written. A null dc is written
            // only when the format asks for default values, and it goes out as an explicit null
            // through the nullable encode call.
            if (shouldEncodeElementDefault(descriptor, 37) || value.dc != null) {
                encodeNullableSerializableElement(descriptor, 37, StringSerializer, value.dc)
            }
            if (shouldEncodeElementDefault(descriptor, 38) || value.pUACT != 43200L) {
                encodeLongElement(descriptor, 38, value.pUACT)
            }
            if (shouldEncodeElementDefault(descriptor, 39) || value.pBUa != emptySet<String>()) {
                encodeSerializableElement(
                    descriptor,
                    39,
                    ConfigResponse.lazySerializers[39].value as KSerializer<Any?>,
                    value.pBUa,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 40) || value.pEMASI != 300L) {
                encodeLongElement(descriptor, 40, value.pEMASI)
            }
            if (shouldEncodeElementDefault(descriptor, 41) || value.pECCD != 900L) {
                encodeLongElement(descriptor, 41, value.pECCD)
            }
            // Index 42 is the last element. Its block must stay last so the written key order
            // matches the descriptor.
            if (shouldEncodeElementDefault(descriptor, 42) || value.pECS != "blocked") {
                encodeStringElement(descriptor, 42, value.pECS)
            }
        }
    }
}
