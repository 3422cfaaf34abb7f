// Stands in for an obfuscated name inside retrofit (served): a call adapter (its response type m,
// and G, which adapts a call).
package retrofit2;

import java.lang.reflect.Type;

public interface f_2 {
    Type m();

    Object G(v_2 call);
}
