/*
 * Serializable abstract base that holds a text string. Its serializer is built lazily on first use
 * from LogMessageProvider(29), and in PUBLICATION mode concurrent first reads may both compute it
 * while one result is kept.
 */
package rest.model;

import app.init.LogMessageProvider;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public abstract class TextValue {
    public static final TextValueCompanion Companion = new TextValueCompanion();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LogMessageProvider(29));
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    // the int argument is not used
    public TextValue(String text, int flags) {
        this.text = text;
    }
}
