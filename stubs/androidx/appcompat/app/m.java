// Stands in for an obfuscated name in appcompat's namespace (served library): a reads a locale
// list from its language tags (comma separated).
package androidx.appcompat.app;

import android.os.LocaleList;

public class m {
    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
