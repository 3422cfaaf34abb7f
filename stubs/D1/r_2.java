// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package D1: a
// loadable that parses what it loads (a DASH manifest, a UTC time): its task id a, the data spec b
// (its URI in b.a), its data type c, the data source d (the URI it last read in d.c) and the
// parsed result f.
package D1;

import android.net.Uri;

public final class r_2 implements m {
    public final long a;
    public final Spec b;
    public final int c;
    public final Stats d;
    public volatile Object f;
    public final Object parser;

    public r_2(Object dataSource, Uri uri, int type, Object parser) {
        this.a = z1.p_2.b.getAndIncrement();
        this.b = new Spec(uri);
        this.c = type;
        this.d = new Stats(uri);
        this.parser = parser;
    }

    public static final class Spec {
        public final Uri a;

        Spec(Uri uri) {
            this.a = uri;
        }
    }

    public static final class Stats {
        public Uri c;

        Stats(Uri uri) {
            this.c = uri;
        }
    }
}
