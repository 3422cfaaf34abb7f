// Stands in for an obfuscated name that R8 moved into package s5: an argument check (Guava's
// Preconditions.checkArgument).
package s5;

import com.google.common.base.Preconditions;

public final class b_2 {
    public static void e(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
