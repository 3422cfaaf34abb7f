// Stands in for an obfuscated name of appcompat (served) that R8 moved into package o: a cascading
// menu popup; f is its handler and G the submenus it shows.
package o;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final Handler f = new Handler(Looper.getMainLooper());
    public final List<c_2> G = new ArrayList<>();
}
