/*
 * Reading walks nested arrays and objects with an explicit stack instead of recursion, so nesting
 * depth is not bound by the call stack, and numbers go through the stored ToNumberStrategy.
 * Writing asks Gson for the adapter of the value's runtime class.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/**
 * Adapter for values declared as Object: reads JSON arrays, objects and primitives into
 * lists, maps and boxed values, and writes values with the adapter of their runtime type.
 */
public final class ObjectAdapter extends TypeAdapter {

    /**
     * With ToNumberPolicy.DOUBLE, every JSON number read through this factory becomes a Double, so
     * 1 reads as 1.0.
     */
    public static final AdapterFactory FACTORY =
            new AdapterFactory(ToNumberPolicy.DOUBLE, 1);

    public final Gson gson;
    /**
     * The number strategy, applied only to NUMBER tokens in readPrimitive.
     */
    public final ToNumberStrategy typeAdapter;

    public ObjectAdapter(Gson gson,
                         ToNumberStrategy typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();

        // Null means the top-level value is not an array or object, so it is read directly and no
        // stack is created.
        Object current = tryBeginNesting(in, token);

        if (current == null)
            return readPrimitive(in, token);

        Deque<Object> stack = new ArrayDeque<>();

        /*
         * Iterates instead of recursing; the stack holds the enclosing containers.
         */
        while (true) {
            if (in.hasNext()) {
                String name = null;
                // Object members are preceded by a name and array elements are not, so name stays
                // null for lists.
                if (current instanceof Map)
                    name = in.nextName();

                token = in.peek();
                Object value = tryBeginNesting(in, token);
                boolean isNested = value != null;

                if (value == null) // primitive
                    value = readPrimitive(in, token);

                // The child is attached to its parent before descending, so unwinding needs no
                // reattachment. Tracing [1,[2]]: 1.0 is added, then an empty list is added and
                // becomes current, 2.0 goes into it, its end pops back to the outer list, and the
                // outer list's end, with an empty stack, returns it.
                if (current instanceof List)
                    ((List) current).add(value);
                else
                    ((Map) current).put(name, value);

                if (isNested) {
                    stack.addLast(current);
                    current = value;
                }

            } else {
                if (current instanceof List)
                    in.endArray();
                else
                    in.endObject();

                // An empty stack means the outermost container just closed, so it holds the
                // complete result.
                if (stack.isEmpty())
                    return current;
                else
                    current = stack.removeLast();
            }
        }
    }

    private Object tryBeginNesting(JsonReader in, JsonToken peeked)
            throws IOException {
        switch (peeked) {
            case BEGIN_ARRAY:
                in.beginArray();
                return new ArrayList<>();

            case BEGIN_OBJECT:
                in.beginObject();
                // LinkedTreeMap keeps insertion order, so members come back in document order; a
                // repeated name replaces the earlier value in place.
                return new LinkedTreeMap<>();

            default:
                return null;
        }
    }

    public final Serializable readPrimitive(JsonReader in, JsonToken peeked) throws IOException {
        switch (peeked) {
            case STRING:
                return in.nextString();

            case NUMBER:
                return typeAdapter.readNumber(in);

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            default:
                // Tokens that cannot begin a value, such as END_ARRAY or NAME, end here.
                throw new IllegalStateException("Unexpected token: " + peeked);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        Class<?> valueClass = value.getClass();
        TypeAdapter typeAdapter =
                gson.getAdapter(valueClass);

        // Handing the value back to this adapter would re-enter write with the same value
        // endlessly.
        if (typeAdapter instanceof ObjectAdapter) {
            // a plain Object has no fields to write
            out.beginObject();
            out.endObject();

        } else
            typeAdapter.write(out, value);
    }
}
