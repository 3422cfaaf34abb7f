/*
 * Decodes a DVB application information table section from a byte buffer into metadata entries. It
 * checks the table id, reads the section length to find where the payload ends, and skips the
 * common descriptors. It then walks each application's descriptor loop, taking an HTTP base URL
 * from transport protocol descriptors and a name from application descriptors. An application
 * produces an AppInfoTable of its type and baseUrl+name only when both were found.
 */
package metadata.dvb;

import decoders.MetadataDecoder;

import parsing.BitReader;

import inputs.DecoderContext;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Decodes DVB application information tables. */
public final class DvbAppInfoDecoder extends MetadataDecoder {
    private static final int TABLE_ID_AIT = 116;
    private static final int TYPE_TRANSPORT_PROTOCOL = 2;
    private static final int PROTOCOL_ID_HTTP = 3;
    private static final int TYPE_APPLICATION_DESCRIPTOR = 21;

    @Override
    public final Metadata decode(DecoderContext decoderContext, ByteBuffer buffer) {
        // Reading the id advances the buffer by one byte. A buffer with any other first byte gives
        // null.
        if (buffer.get() != TABLE_ID_AIT) {
            return null;
        }
        BitReader bitReader = new BitReader(buffer.array(), buffer.limit(), 5, (byte) 0);

        bitReader.skipBits(12);
        int sectionLength = bitReader.readBits(12);
        // The last 4 bytes of the section are not part of the payload.
        int payloadEnd = bitReader.getPosition() + sectionLength - 4;

        bitReader.skipBits(44);
        int commonDescriptorLoopLength = bitReader.readBits(12);
        // The whole common descriptor loop is skipped by its 12-bit length, so it contributes
        // nothing.
        bitReader.skipBytes(commonDescriptorLoopLength);
        bitReader.skipBits(16);

        List<AppInfoTable> applications = new ArrayList<>();
        while (bitReader.getPosition() < payloadEnd) {
            // Each application entry starts with 48 skipped bits, then an 8-bit type, 4 skipped
            // bits and a 12-bit descriptor loop length.
            bitReader.skipBits(48);
            int applicationType = bitReader.readBits(8);
            bitReader.skipBits(4);
            int loopLength = bitReader.readBits(12);
            int loopEnd = bitReader.getPosition() + loopLength;

            // Reset for each application, so a name or URL never carries over from the previous
            // one.
            String name = null;
            String baseUrl = null;
            while (bitReader.getPosition() < loopEnd) {
                int descriptorTag = bitReader.readBits(8);
                int descriptorLength = bitReader.readBits(8);
                int descriptorEnd = bitReader.getPosition() + descriptorLength;
                if (descriptorTag == TYPE_TRANSPORT_PROTOCOL) {
                    int protocolId = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    if (protocolId == PROTOCOL_ID_HTTP) {
                        // Every URL entry overwrites baseUrl, so the last URL in the descriptor is
                        // the one used. URL extensions are read only to skip their bytes.
                        while (bitReader.getPosition() < descriptorEnd) {
                            int urlLength = bitReader.readBits(8);
                            byte[] urlBytes = new byte[urlLength];
                            bitReader.readBytes(urlLength, urlBytes);
                            baseUrl = new String(urlBytes, Charsets.a);
                            int urlExtensionCount = bitReader.readBits(8);
                            for (int i = 0; i < urlExtensionCount; i++) {
                                int urlExtensionLength = bitReader.readBits(8);
                                bitReader.skipBytes(urlExtensionLength);
                            }
                        }
                    }
                } else if (descriptorTag == TYPE_APPLICATION_DESCRIPTOR) {
                    // The whole descriptor payload is taken as the name, with no inner length
                    // field.
                    byte[] nameBytes = new byte[descriptorLength];
                    bitReader.readBytes(descriptorLength, nameBytes);
                    name = new String(nameBytes, Charsets.a);
                }
                // Positions are read in bytes but set in bits.
                bitReader.setPosition(descriptorEnd * 8);
            }
            // The same jump moves past the rest of the application's loop. The outer loop then
            // continues from the next entry.
            bitReader.setPosition(loopEnd * 8);

            if (name != null && baseUrl != null) {
                applications.add(new AppInfoTable(applicationType, baseUrl + name));
            }
        }
        // A section without any complete application yields null rather than empty metadata.
        return applications.isEmpty() ? null : new Metadata(applications);
    }
}
