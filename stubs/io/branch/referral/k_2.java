// Stands in for an obfuscated name of the Branch SDK (which no registry serves): its log (d, w) and its
// reader of an APK's binary AndroidManifest.xml (f), which gives the manifest back as XML text.
package io.branch.referral;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class k_2 {
    private static final String TAG = "BranchSDK";

    private k_2() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** The binary XML that aapt writes, as XML text: elements with their attributes, strings resolved. */
    public static Object f(Context context, byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        String[] strings = new String[0];
        StringBuilder xml = new StringBuilder();
        int position = 8;
        while (position + 8 <= bytes.length) {
            int type = in.getShort(position) & 0xffff;
            int size = in.getInt(position + 4);
            if (type == 0x0001) {
                strings = readStrings(in, position);
            } else if (type == 0x0102) {
                xml.append('<').append(strings[in.getInt(position + 20)]);
                int attributeStart = position + 16 + (in.getShort(position + 24) & 0xffff);
                int count = in.getShort(position + 28) & 0xffff;
                for (int i = 0; i < count; i++) {
                    int attribute = attributeStart + i * 20;
                    int namespace = in.getInt(attribute);
                    xml.append(' ').append(namespace == -1 ? "" : "android:").append(strings[in.getInt(attribute + 4)])
                            .append("=\"").append(value(in, attribute, strings)).append('"');
                }
                xml.append('>');
            } else if (type == 0x0103) {
                xml.append("</").append(strings[in.getInt(position + 20)]).append('>');
            }
            position += size;
        }
        return xml.toString();
    }

    private static String value(ByteBuffer in, int attribute, String[] strings) {
        int raw = in.getInt(attribute + 8);
        int dataType = in.get(attribute + 15) & 0xff;
        int data = in.getInt(attribute + 16);
        if (raw != -1) {
            return strings[raw];
        }
        switch (dataType) {
            case 0x01:
                return String.format("@0x%08x", data);
            case 0x03:
                return strings[data];
            case 0x11:
                return String.format("0x%x", data);
            case 0x12:
                return data != 0 ? "true" : "false";
            default:
                return Integer.toString(data);
        }
    }

    private static String[] readStrings(ByteBuffer in, int chunk) {
        int count = in.getInt(chunk + 8);
        boolean utf8 = (in.getInt(chunk + 16) & 0x100) != 0;
        int stringsStart = chunk + in.getInt(chunk + 20);
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            int at = stringsStart + in.getInt(chunk + 28 + i * 4);
            if (utf8) {
                at += (in.get(at) & 0x80) != 0 ? 2 : 1;
                int length = in.get(at) & 0xff;
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7f) << 8) | (in.get(at + 1) & 0xff);
                    at++;
                }
                strings[i] = new String(in.array(), at + 1, length, StandardCharsets.UTF_8);
            } else {
                int length = in.getShort(at) & 0xffff;
                if ((length & 0x8000) != 0) {
                    length = ((length & 0x7fff) << 16) | (in.getShort(at + 2) & 0xffff);
                    at += 2;
                }
                strings[i] = new String(in.array(), at + 2, length * 2, StandardCharsets.UTF_16LE);
            }
        }
        return strings;
    }
}
