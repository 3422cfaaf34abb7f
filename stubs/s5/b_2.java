// Stands in for an obfuscated name that R8 moved into package s5: an argument check (Guava's
// Preconditions.checkArgument), and ExoPlayer 2's BundleableUtil.fromBundleList (t): each bundle of a
// list made back into its value by a creator.
package s5;

import android.os.Bundle;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.d_2;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class b_2 {
    public static void e(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static <T extends d_2> ImmutableList<T> t(c_2.Of<T> creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            builder.add(creator.d(bundle));
        }
        return builder.build();
    }
}
