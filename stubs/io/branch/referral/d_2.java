// Stands in for an obfuscated name of the Branch SDK (no registry serves it): the callback a
// session's start answers, c with the referring parameters or the error.
package io.branch.referral;

import org.json.JSONObject;

public interface d_2 {
    void c(JSONObject referringParams, i_2 error);
}
