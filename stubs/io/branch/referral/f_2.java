// Stands in for an obfuscated name of the Branch SDK (no registry serves it): the Branch instance
// (m()), the request metadata it sends with its requests (C(), J()), the user agent (q, null until
// known), its request queue (g) and the latest referring parameters (n(), empty until a session
// reported some). The queue sends each request, in order on its own thread, as a JSON POST to the
// request's path under the API's base URL: the system property branch.base_url (a replacement on
// 127.0.0.1, e.g. SdkBackend's), else Branch's own; a request held by the user agent lock waits
// until the platform's user agent is read into q. The answer goes to the request's j (2xx) or f.
package io.branch.referral;

import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    /** The requests handed to Branch, in order; a request stays here until its answer came. */
    public static final class RequestQueue {
        public static final String BASE_URL_PROPERTY = "branch.base_url";

        public final List<s_2> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        private final ExecutorService sender = Executors.newSingleThreadExecutor();

        public void f(s_2 request) {
            requests.add(request);
            sender.execute(() -> send(request));
        }

        private void send(s_2 request) {
            if (request.processWaitLocks.contains(ServerRequest.PROCESS_WAIT_LOCK.USER_AGENT_STRING_LOCK)) {
                if (TextUtils.isEmpty(q)) {
                    q = WebSettings.getDefaultUserAgent(request.context);
                }
                request.processWaitLocks.remove(ServerRequest.PROCESS_WAIT_LOCK.USER_AGENT_STRING_LOCK);
            }
            String base = System.getProperty(BASE_URL_PROPERTY, "https://api2.branch.io/");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + request.requestPath.getPath()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                if (!TextUtils.isEmpty(q)) {
                    connection.setRequestProperty("User-Agent", q);
                }
                JSONObject post = request.getPost();
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(String.valueOf(post != null ? post : new JSONObject()).getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                if (status >= 200 && status < 300) {
                    request.j(new A_2(status, body.isEmpty() ? new JSONObject() : new JSONObject(body)), m());
                } else {
                    request.f(status, body);
                }
            } catch (IOException | JSONException e) {
                k_2.w("Branch request " + request.requestPath + " failed: " + e);
                request.f(-1, String.valueOf(e.getMessage())); // no answer came
            } finally {
                requests.remove(request);
            }
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = stream.read(chunk)) >= 0) {
                    bytes.write(chunk, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        }
    }
}
