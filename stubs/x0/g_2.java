// Stands in for an obfuscated name of androidx.core (served) that R8 moved into package x0: a
// downloadable font's info (FontsContractCompat.FontInfo): its uri (a), index in a collection (b),
// weight (c), whether it is italic (d) and its variation settings (e).
package x0;

import android.net.Uri;

public final class g_2 {
    public final Uri a;
    public final int b;
    public final int c;
    public final boolean d;
    public final String e;

    public g_2(Uri a, int b, int c, boolean d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
