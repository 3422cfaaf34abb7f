// Stands in for an obfuscated name of Branch (no registry serves it): the base of its server requests.
// A request keeps its path, the JSON body set through l(), and the locks that hold it in the queue
// (f_2.g); e is the Branch instance, which adds its request metadata to the body.
package io.branch.referral;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class s_2 {
    public final Context context;
    public final Defines.RequestPath requestPath;
    public final Set<ServerRequest.PROCESS_WAIT_LOCK> processWaitLocks = new HashSet<>();
    protected final f_2 e = f_2.m();
    private JSONObject post;

    protected s_2(Context context, Defines.RequestPath requestPath) {
        this.context = context;
        this.requestPath = requestPath;
    }

    /** Whether the request handles its own errors. */
    public abstract boolean g();

    public abstract ServerRequest.BRANCH_API_VERSION c();

    /** Whether the request needs the advertising parameters. */
    public abstract boolean n();

    public abstract void j(A_2 response, f_2 branch);

    public abstract void f(int status, String message);

    /** Sets the request's body. */
    public void l(JSONObject post) throws JSONException {
        this.post = post;
    }

    /** The request's body, null until one is set. */
    public JSONObject getPost() {
        return post;
    }

    /** The event's JSON becomes the body when setting the body failed. */
    public void applyEventData(JSONObject eventJson) {
        if (post == null) {
            post = eventJson;
        }
    }
}
