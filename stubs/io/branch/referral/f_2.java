// Stands in for an obfuscated name of the Branch SDK (no registry serves it): the Branch instance
// (m()), the request metadata it sends with its requests (C(), J()), the user agent (q, null until
// known), its request queue (g) and the latest referring parameters (n(), empty until a session
// reported some).
package io.branch.referral;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static String q;

    public final Map<String, String> requestMetadata = new LinkedHashMap<>();
    public final RequestQueue g = new RequestQueue();

    public static f_2 m() {
        return INSTANCE;
    }

    /** The referring parameters of the latest session; set when a session reports them. */
    public JSONObject latestReferringParams = new JSONObject();

    public JSONObject n() {
        return latestReferringParams;
    }

    public void C(String key, String value) {
        requestMetadata.put(key, value);
    }

    /** Adds the request metadata to a request's body. */
    public void J(JSONObject post) throws JSONException {
        if (!requestMetadata.isEmpty()) {
            post.put("metadata", new JSONObject(requestMetadata));
        }
    }

    /** The requests handed to Branch, in order; a request with wait locks waits for them there. */
    public static final class RequestQueue {
        public final List<s_2> requests = new ArrayList<>();

        public void f(s_2 request) {
            requests.add(request);
        }
    }
}
