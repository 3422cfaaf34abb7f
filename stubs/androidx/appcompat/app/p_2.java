// Stands in for an obfuscated name in appcompat's namespace (served library): the compat
// delegate's static state as the app's start-up locale sync reads it: the live delegates (F, weak
// references), the locales the app requested (c, null until it requests some) and whether the
// locales were handed to the framework (f).
package androidx.appcompat.app;

import androidx.collection.ArraySet;
import java.lang.ref.WeakReference;
import locale.LocaleListHolder;

public class p_2 {
    public static final ArraySet<WeakReference<p_2>> F = new ArraySet<>();
    public static LocaleListHolder c;
    public static boolean f;
}
