/*
 * Changes a ValueList message through its static methods, calling copyOnWrite before each change.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import java.util.List;

public final class ValueListBuilder extends
        GeneratedMessageLite.Builder implements
        com.google.protobuf.c0_2 {
    public ValueListBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * The raw List is passed on unchecked, so its element types are left to
     * ValueList.addAllValues.
     */
    public final void addAllValues(
            List values) {
        copyOnWrite();
        ValueList.addAllValues(
                (ValueList) instance, values);
    }

    public final void setEnabled(boolean enable) {
        copyOnWrite();
        ValueList.setEnabled((ValueList) instance, enable);
    }
}
