/*
 * Parses an ICY metadata block into a Metadata holding one IcyInfo with the raw bytes and, when
 * found, the stream title and URL. The bytes are decoded with the first decoder, retried with the
 * fallback decoder if that throws, and the text is scanned for key='value'; pairs. If both
 * decoders fail, the IcyInfo carries the bytes with null title and URL.
 */
package media.metadata;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import buffers.IndexedBuffer;

import com.google.common.base.f_2;
import com.google.common.base.i_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import player.AttributeManager;

public final class IcyMetadataParser extends AttributeManager {
    /**
     * Flag 32 is DOTALL, so values may span line breaks; both groups are reluctant, so
     * "StreamTitle='A';StreamUrl='b';" yields two matches, ("StreamTitle","A") and
     * ("StreamUrl","b").
     */
    public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder utf8Decoder = f_2.c.newDecoder();
    public final CharsetDecoder fallbackDecoder = f_2.b.newDecoder();

    @Override
    public final Metadata parseMetadata(IndexedBuffer inputBuffer, ByteBuffer buffer) {
        String text = null;
        boolean utf8Failed = false;
        try {
            text = utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            utf8Failed = true;
        } finally {
            // The decoders are fields reused across calls, so each is reset after use; decoding
            // consumes the buffer, so the rewind lets the retry and the byte copy start at
            // position 0.
            utf8Decoder.reset();
            ((Buffer) buffer).rewind();
        }
        // Retry with the fallback charset when the first decoder rejects the bytes.
        if (utf8Failed) {
            try {
                text = fallbackDecoder.decode(buffer).toString();
            } catch (CharacterCodingException e) {
                text = null;
            } finally {
                fallbackDecoder.reset();
                ((Buffer) buffer).rewind();
            }
        }
        // After the rewind remaining equals limit, so the whole block up to limit is copied.
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        if (text == null) {
            return new Metadata(new Metadata.Entry[] {new IcyInfo(bytes, null, null)});
        }
        final Matcher matcher = KEY_VALUE_PATTERN.matcher(text);
        String title = null;
        String url = null;
        for (int position = 0; matcher.find(position); position = matcher.end()) {
            final String group = matcher.group(1);
            final String value = matcher.group(2);
            if (group != null) {
                // Keys go through i_2.z before matching; a repeated key keeps its last value and
                // other keys are ignored.
                final String key = i_2.z(group);
                switch (key) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        url = value;
                        break;
                }
            }
        }
        return new Metadata(new Metadata.Entry[] {new IcyInfo(bytes, title, url)});
    }
}
