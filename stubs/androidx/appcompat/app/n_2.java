// Stands in for an obfuscated name in appcompat's namespace (served library): its API 33 calls on
// the platform's locale manager: a reads the app's locales, b sets them.
package androidx.appcompat.app;

import android.app.LocaleManager;
import android.os.LocaleList;

public class n_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
