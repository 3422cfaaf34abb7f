/*
 * Completes the reflective object adapter for types built by a Gson ObjectConstructor. Each read
 * creates an instance up front, sets matched fields on it directly by reflection, and returns that
 * same instance unchanged when finished.
 */
package app.json.adapter;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import com.google.gson.stream.JsonReader;
import reflection.MemberDescriber;

public final class InstanceCreatorAdapter
        extends ReflectiveObjectAdapter {

    public final ObjectConstructor instanceCreator;

    public InstanceCreatorAdapter(ObjectConstructor instanceCreator,
                                  BoundFieldSet fields) {
        super(fields);
        this.instanceCreator = instanceCreator;
    }

    @Override
    public final Object createInstance() {
        return instanceCreator.construct();
    }

    @Override
    public final void readField(Object instance, JsonReader in, BoundField field)
            throws IOException, IllegalAccessException {
        Field accessor = field.field;

        final Object fieldValue = field.readAdapter.read(in);

        // A null read value is stored only when the field does not skip nulls; otherwise the field
        // keeps whatever the constructor gave it. A final field raises JsonIOException here, after
        // its value has already been consumed from the reader.
        if ((fieldValue != null) || !field.skipNull) {
            if (field.isFinal) {
                final String fieldDescription = MemberDescriber.describe(accessor, false);
                throw new JsonIOException("Cannot set value of 'static final' " + fieldDescription);
            }
            accessor.set(instance, fieldValue);
        }
    }

    @Override
    public final Object finishInstance(Object instance) {
        return instance;
    }
}
