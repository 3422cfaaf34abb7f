// Stands in for an obfuscated name in compose-ui's namespace (served; its content capture manager
// is internal there): the translations of the semantics nodes that the system sent, by node id.
package androidx.compose.ui.contentcapture;

import android.util.LongSparseArray;

public final class b_2 {
    public final LongSparseArray<Object> translations = new LongSparseArray<>();
}
