// Stand-in for small helpers that the app carries under an obfuscated name in glide's namespace:
// clamping a number into a range, reading a whole text, and finding kotlinx-serialization
// serializers for types (handed on to kotlinx.serialization's public lookups), whether an image
// opens full screen, a message's default web view action (I), and a stored value
// as an SDK instance keeps it (C); an instance is a screen recorder's event that EventPublisher hands on.
// e and f take a share dialog's answer (app.util.ShareDataClickListener): e pairs the choice's letter
// with the shared data, f hands the answer on; no caller shows a receiver for it, so f logs it.
package com.bumptech.glide;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

public final class b_2 {
    /** As the screen recorder's published event: the session event it carries to the trackers. */
    public final Object event;

    public b_2(Object event) {
        this.event = event;
    }

    /** value, or the nearer bound when it lies outside [min, max]. */
    public static float t(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /** value, or the nearer bound when it lies outside [min, max]. */
    public static int t(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /** value, or the nearer bound when it lies outside [min, max]. */
    public static long v(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /** Everything the reader gives, up to its end, as one string. */
    public static String f0(Reader reader) throws IOException {
        StringWriter buffer = new StringWriter();
        char[] chunk = new char[8192];
        int read;
        while ((read = reader.read(chunk)) >= 0) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toString();
    }

    /**
     * A serializer for each type, or null when one is missing and failOnMissing is false (with it
     * true a missing one throws).
     */
    public static List<KSerializer<Object>> m0(SerializersModule module, List<?> types, boolean failOnMissing) {
        List<KSerializer<Object>> serializers = new ArrayList<>(types.size());
        for (Object type : types) {
            KSerializer<Object> serializer = failOnMissing
                    ? SerializersKt.serializer(module, (KType) type)
                    : SerializersKt.serializerOrNull(module, (KType) type);
            if (serializer == null) {
                return null;
            }
            serializers.add(serializer);
        }
        return serializers;
    }

    /**
     * The serializer of clazz built from the serializers of its type arguments, or null when
     * none is found for it. elementClassifier names the element type of arrays, which this lookup
     * does not build.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static KSerializer<Object> a0(KClass<?> clazz, List<KSerializer<Object>> serializers, Function0<?> elementClassifier) {
        try {
            return SerializersKt.serializer(SerializersModuleBuildersKt.EmptySerializersModule(), clazz, (List) serializers, false);
        } catch (SerializationException e) {
            return null;
        }
    }

    /**
     * A value as the SDK instance stores it: encrypted when the app carries the encrypted storage
     * module, which this app doesn't, so the value is kept as it is.
     */
    public static String C(android.content.Context context, Object sdkInstance, String value) {
        return value;
    }

    /**
     * A module's step when the instance's storage encryption changes (its state observer hands in
     * its log tag, its database migration and the event): the rows move to the other database only
     * with the encrypted storage module, which this app doesn't carry (see C), so the module's
     * database stays where it is and the migration has nothing to copy.
     */
    public static void O(Object sdkInstance, android.content.Context context, String tag, Object migration, Object event) {
        android.util.Log.i(tag, "storage encryption changed: no encrypted storage module, " + migration.getClass().getSimpleName() + " not run");
    }

    /** The name of the database that the SDK instance keeps its data in, one per instance. */
    public static String K(instance.PlatformHolder sdkInstance) {
        return "sdk_data_" + sdkInstance.getInstanceId();
    }

    /**
     * Whether the image viewer opens content full screen (system bars hidden): for content the
     * message declares an image type (image/...); other media keep the bars.
     */
    public static boolean S(app.conversation.model.ImageContent content) {
        return content.getMediaType().startsWith("image/");
    }

    /** The app's private shared preferences file [name]. */
    public static android.content.SharedPreferences L(android.content.Context context, String name) {
        return context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    /** A share dialog's answer: the letter of the choice made ("r" or "g") with the data it was about. */
    public static org.json.JSONObject e(String choice, org.json.JSONObject data) {
        org.json.JSONObject answer = new org.json.JSONObject();
        try {
            answer.put("choice", choice);
            answer.put("data", data);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** Hands a share dialog's answer (from e) on: nothing in the tree receives it, so it is logged. */
    public static void f(org.json.JSONObject answer) {
        android.util.Log.i("ShareData", answer.toString());
    }

    /** The first of a message's [actions] that is a web view action flagged as default, or null. */
    public static app.conversation.model.WebViewAction I(List<? extends app.conversation.model.MessageAction> actions) {
        for (app.conversation.model.MessageAction action : actions) {
            if (action instanceof app.conversation.model.WebViewAction && ((app.conversation.model.WebViewAction) action).isDefault()) {
                return (app.conversation.model.WebViewAction) action;
            }
        }
        return null;
    }
}
