// Stands in for an obfuscated name of Branch (no registry serves it): a server's answer to a request,
// its status code and body.
package io.branch.referral;

import org.json.JSONObject;

public final class A_2 {
    public final int statusCode;
    public final JSONObject body;

    public A_2(int statusCode, JSONObject body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
