// Stands in for an obfuscated name of the Branch SDK (no registry serves it): the Branch instance
// (m()) and the request metadata it sends with its requests (C()).
package io.branch.referral;

import java.util.LinkedHashMap;
import java.util.Map;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public final Map<String, String> requestMetadata = new LinkedHashMap<>();

    public static f_2 m() {
        return INSTANCE;
    }

    public void C(String key, String value) {
        requestMetadata.put(key, value);
    }
}
