package app.json.adapter;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.gson.stream.JsonWriter;
import reflection.MemberDescriber;

/**
 * A field bound to a JSON property name, with the adapters used to write and read it.
 */
public final class BoundField {

    /**
     * Getter used instead of the field when present; may be null.
     */
    public final Method accessor;
    public final TypeAdapter writeAdapter;
    public final TypeAdapter readAdapter;
    public final boolean skipNull;
    public final boolean isFinal;

    public final String name;
    public final Field field;
    public final String fieldName;

    public BoundField(String name, Field field, Method accessor,
                      TypeAdapter writeAdapter, TypeAdapter readAdapter,
                      boolean skipNull, boolean isFinal) {
        this.accessor = accessor;
        this.writeAdapter = writeAdapter;
        this.readAdapter = readAdapter;
        this.skipNull = skipNull;
        this.isFinal = isFinal;
        this.name = name;
        this.field = field;
        this.fieldName = field.getName();
    }

    /**
     * Writes the name and the field value of {@code source} to {@code out}.
     */
    public final void write(JsonWriter out, Object source)
            throws IOException, IllegalAccessException {
        Object fieldValue;
        if (accessor != null) {
            try {
                fieldValue = accessor.invoke(source);

            } catch (InvocationTargetException e) {
                final String methodDescription = MemberDescriber.describe(accessor, false);
                throw new JsonIOException("Accessor " + methodDescription + " threw exception", e.getCause());
            }
        } else
            fieldValue = field.get(source);

        // When a field refers back to its own object, the property is left out entirely, name
        // included, rather than recursing forever. Longer cycles are not caught here.
        if (fieldValue == source) {
            // avoid direct recursion
            return;
        }

        out.name(name);
        writeAdapter.write(out, fieldValue);
    }
}
