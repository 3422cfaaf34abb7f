package app.json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import jsonstream.JsonTokenReader;
import jsonstream.JsonTokenWriter;

/**
 * Skips the value when reading and writes null.
 */
public final class UnsupportedClassAdapter extends TypeAdapter {

    @Override
    public final Object b(JsonTokenReader in)
            throws MalformedJsonException {
        in.skipValue();
        return null;
    }

    @Override
    public final void c(JsonTokenWriter out, Object value)
            throws IOException {
        out.nullValue();
    }

    @Override
    public final String toString() {
        return "AnonymousOrNonStaticLocalClassAdapter";
    }
}
