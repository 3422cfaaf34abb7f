/*
 * Template for reflective object adapters. read and write fix the JSON object framing and the
 * field iteration, while subclasses decide how an instance is created, how one field is stored and
 * what is returned at the end. On read, fields are looked up in the bound field set's name map; on
 * write, its ordered write list is followed.
 */
package app.json.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class ReflectiveObjectAdapter
        extends TypeAdapter {

    public final BoundFieldSet fields;

    public ReflectiveObjectAdapter(BoundFieldSet fields) {
        this.fields = fields;
    }

    @Override
    public final Object read(JsonReader in)
            throws IOException {
        // A JSON null is consumed and returned as null before createInstance runs, so no instance
        // is made for it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        final Object instance = createInstance();

        final Map<String, BoundField> deserializedFields = fields.readFields;
        try {
            in.beginObject();

            while (in.hasNext()) {
                final String name = in.nextName();
                final BoundField field = deserializedFields.get(name);
                // A name with no bound field has its whole value skipped, nested or not, so
                // unknown properties are ignored.
                if (field == null)
                    in.skipValue();
                else
                    readField(instance, in, field);
            }

        } catch (IllegalStateException e) {
            // Wrong token types that the reader reports as IllegalStateException are rethrown as
            // JsonSyntaxException.
            throw new JsonSyntaxException(e);

        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
        // Runs only after every member has been consumed. finishInstance receives the populated
        // instance, and its return value, not necessarily the same object, is the result.
        in.endObject();
        return finishInstance(instance);
    }

    public abstract Object createInstance();

    public abstract void readField(Object instance, JsonReader in, BoundField field)
            throws IOException, IllegalAccessException;

    public abstract Object finishInstance(Object instance);

    @Override
    public final void write(JsonWriter out, Object instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        try {
            List<BoundField> boundFields = fields.writeFields;

            // Fields are written in list order, and each BoundField writes its own name, so a
            // field it skips leaves no name behind.
            for (BoundField boundField : boundFields)
                boundField.write(out, instance);

        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
        out.endObject();
    }
}
