/*
 * Extends Flutter's StandardMessageCodec with two extra type bytes so Date and URI values can
 * cross the platform channel. A Date travels as its epoch-millisecond long and a URI as its UTF-8
 * string bytes. Every other value and type byte is left to the standard codec.
 */
package app.flutter.channel;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Date;

public final class UriDateMessageCodec extends StandardMessageCodec {
    public static final UriDateMessageCodec INSTANCE = new UriDateMessageCodec();
    public static final Charset UTF_8 = Charset.forName("UTF8");
    /**
     * -128 and -127 are the lowest byte values, kept apart from the small non-negative tags the
     * standard codec uses.
     */
    private static final byte DATE_TYPE = -128;
    private static final byte URI_TYPE = -127;

    public UriDateMessageCodec() {
    }

    @Override
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        switch(type) {

            case DATE_TYPE: {
                return new Date(buffer.getLong());
            }

            case URI_TYPE: {
                byte[] bytes = readBytes(buffer);
                String string = new String(bytes, UTF_8);
                try {
                    return new URI(string);
                } catch(URISyntaxException e) {
                    // A string that does not parse as a URI breaks out of the switch, so this type
                    // byte is handed on to super.readValueOfType.
                    break;
                }
            }
        }

        return super.readValueOfType(type, buffer);
    }

    @Override
    public final void writeValue(ByteArrayOutputStream stream, Object value) {

        if (value instanceof Date) {
            // The type byte must come before the payload so readValueOfType can pick its branch
            // before reading, e.g. a Date at 1000 ms writes -128 and then the long 1000.
            stream.write(DATE_TYPE);
            writeLong(stream, ((Date) value).getTime());
        }
        else if(value instanceof URI) {
            stream.write(URI_TYPE);
            writeBytes(stream, value.toString().getBytes(UTF_8));
        } else {
            super.writeValue(stream, value);
        }
    }
}
