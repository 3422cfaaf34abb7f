// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a name
// resolution's attributes (gRPC's Attributes), keyed by name.
package jc;

import java.util.Collections;
import java.util.Map;

public final class a_2 {
    public static final a_2 EMPTY = new a_2(Collections.emptyMap());

    public final Map<String, Object> values;

    public a_2(Map<String, Object> values) {
        this.values = values;
    }
}
