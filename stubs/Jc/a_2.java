// Stands in for an obfuscated name of kotlinx.serialization's built-in serializers: b is
// MapSerializer of a key and a value serializer, y makes a serializer nullable.
package Jc;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static KSerializer b(KSerializer key, KSerializer value) {
        return BuiltinSerializersKt.MapSerializer(key, value);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static KSerializer y(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
