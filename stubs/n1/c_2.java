// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package n1:
// a DASH manifest: its periods m, whether it is dynamic (d), its publish time h, its UTC timing
// element i and its location k.
package n1;

import android.net.Uri;
import java.util.List;

public final class c_2 {
    public final List<g_2> m;
    public final boolean d;
    public final long h;
    public final V7.f_2 i;
    public final Uri k;

    public c_2(List<g_2> periods, boolean dynamic, long publishTimeMs, V7.f_2 utcTiming, Uri location) {
        this.m = periods;
        this.d = dynamic;
        this.h = publishTimeMs;
        this.i = utcTiming;
        this.k = location;
    }

    public g_2 b(int index) {
        return m.get(index);
    }
}
