// Stands in for an obfuscated name of compose foundation (served): a modifier helper that the
// text of a tag starts from (the modifier as it is).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class k_2 {
    public static Modifier a(Modifier modifier) {
        return modifier;
    }
}
