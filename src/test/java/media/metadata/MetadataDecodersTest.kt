/*
 * Decodes hand-built ICY frames and DVB application information sections under Robolectric and
 * checks the metadata entries they produce. The icy helper puts the bytes in an IndexedBuffer,
 * flipped so that reading starts at the first byte, and expects exactly one IcyInfo back. The ait
 * helper assembles a section from lists of descriptors, one list per application.
 */
package media.metadata

import androidx.media3.extractor.metadata.icy.IcyInfo
import buffers.IndexedBuffer
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import inputs.DecoderContext
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import metadata.dvb.DvbAppInfoDecoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataDecodersTest {
    private fun icy(bytes: ByteArray): IcyInfo {
        val input = IndexedBuffer(1).apply { ensureSpaceForWrite(bytes.size); data!!.put(bytes); data!!.flip() }
        val metadata = IcyMetadataParser().decode(input)!!
        assertEquals(1, metadata.length())
        return metadata.get(0) as IcyInfo
    }

    @Test
    fun anIcyFrameParsesIntoItsTitleAndUrl() {
        // The frame has two title keys and the later, lower-case one wins, so keys match
        // regardless of case and a later value replaces an earlier one; the quoted semicolon in
        // the first title still lets the url after it be found.
        val frame = "StreamTitle='Night; Drive';StreamUrl='http://127.0.0.1/now';streamtitle='Last';".toByteArray()
        val info = icy(frame)
        assertEquals("Last", info.title)
        assertEquals("http://127.0.0.1/now", info.url)
        assertArrayEquals(frame, info.rawMetadata)
    }

    @Test
    fun aFrameThatIsNotUtf8IsReadAsLatin1AndAMalformedOneKeepsOnlyItsBytes() {
        // 0xE9 on its own is not valid UTF-8, so the expected title comes from reading the frame
        // as Latin-1.
        assertEquals("Café", icy(byteArrayOf(*"StreamTitle='Caf".toByteArray(), 0xE9.toByte(), *"';".toByteArray())).title)
        val malformed = "StreamTitle=Night Drive;".toByteArray()
        val info = icy(malformed)
        assertNull(info.title)
        assertNull(info.url)
        assertArrayEquals(malformed, info.rawMetadata)
    }

    /** An AIT section: each application's descriptors, then a CRC that the decoder skips. */
    private fun ait(tableId: Int, vararg applications: List<ByteArray>): ByteBuffer {
        val loop = ByteArrayOutputStream()
        applications.forEachIndexed { index, descriptors ->
            val body = descriptors.fold(ByteArray(0)) { all, it -> all + it }
            // Each application's header ends with the body length split over two bytes, with the
            // top four bits set by the 0xF0 mask.
            loop.write(byteArrayOf(0, 0, 0, 1, 0, index.toByte(), 1, (0xF0 or (body.size shr 8)).toByte(), body.size.toByte()))
            loop.write(body)
        }
        val afterLength = ByteArray(7) + byteArrayOf(0xF0.toByte(), loop.size().toByte()) + loop.toByteArray() + ByteArray(4)
        // The section length counts everything after the three-byte header, including the four
        // trailing CRC bytes.
        val section = byteArrayOf(tableId.toByte(), (0xB0 or (afterLength.size shr 8)).toByte(), afterLength.size.toByte()) + afterLength
        return ByteBuffer.wrap(section)
    }

    private fun httpTransport(url: String) = byteArrayOf(2, (url.length + 5).toByte(), 0, 3, 0, url.length.toByte(), *url.toByteArray(), 0)
    private fun location(name: String) = byteArrayOf(21, name.length.toByte(), *name.toByteArray())

    @Test
    fun aDvbAitSectionParsesIntoItsApplications() {
        val section = ait(
            0x74,
            listOf(httpTransport("http://127.0.0.1/apps/"), location("red.html")),
            listOf(location("orphan.html")),
            listOf(location("first.html"), byteArrayOf(9, 1, 7), httpTransport("http://127.0.0.1/"), location("blue.html")),
        )
        // Three applications give two entries. The middle one has a location but no transport. In
        // the third, a descriptor no helper builds is passed over, and blue.html rather than
        // first.html joins the transport URL.
        val metadata = DvbAppInfoDecoder().decode(DecoderContext(), section)!!
        assertEquals(2, metadata.length())
        assertEquals("http://127.0.0.1/apps/red.html", (metadata.get(0) as AppInfoTable).url)
        assertEquals(1, (metadata.get(0) as AppInfoTable).controlCode)
        assertEquals("http://127.0.0.1/blue.html", (metadata.get(1) as AppInfoTable).url)
    }

    @Test
    fun anotherTableOrAnAitWithoutCompleteApplicationsYieldsNoMetadata() {
        // Table id 0x42 gives nothing even with a complete application; under 0x74, an application
        // without a transport also gives nothing.
        assertNull(DvbAppInfoDecoder().decode(DecoderContext(), ait(0x42, listOf(httpTransport("http://127.0.0.1/"), location("a")))))
        assertNull(DvbAppInfoDecoder().decode(DecoderContext(), ait(0x74, listOf(location("a")))))
    }
}
