/*
 * Builds a referral-library request that reports API version V2, answers false from g and true
 * from n, and ignores results: j and f have empty bodies, so neither a response nor a failure code
 * and message causes any action.
 */
package app.branch;

import android.content.Context;

import io.branch.referral.A_2;
import io.branch.referral.Defines;
import io.branch.referral.ServerRequest;
import io.branch.referral.f_2;
import io.branch.referral.s_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BranchV2Request extends s_2 {

    public BranchV2Request(Context context, Defines.RequestPath requestPath) {
        super(context, requestPath);
    }

    @Override // io.branch.referral.s_2
    public boolean g() {
        return false;
    }

    @Override // io.branch.referral.s_2
    public ServerRequest.BRANCH_API_VERSION c() {
        return ServerRequest.BRANCH_API_VERSION.V2;
    }

    @Override // io.branch.referral.s_2
    public boolean n() {
        return true;
    }

    @Override
    public void l(JSONObject json) throws JSONException {
        // The superclass writes into the JSON first, and only then does e.J receive the same
        // object.
        super.l(json);
        e.J(json);
    }

    @Override // io.branch.referral.s_2
    public void j(A_2 response, f_2 branch) {

    }

    @Override // io.branch.referral.s_2
    public void f(int i, String message) {

    }
}
