/*
 * Because read skips the full value, nested arrays or objects included, the reader ends up at the
 * next sibling and the enclosing document keeps parsing. Any such value therefore reads back as
 * null.
 */
package app.json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Skips the value when reading and writes null.
 */
public final class UnsupportedClassAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader in)
            throws IOException {
        in.skipValue();
        return null;
    }

    @Override
    public final void write(JsonWriter out, Object value)
            throws IOException {
        out.nullValue();
    }

    @Override
    public final String toString() {
        return "AnonymousOrNonStaticLocalClassAdapter";
    }
}
