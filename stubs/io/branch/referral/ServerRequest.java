// Stands in for Branch's request constants (no registry serves Branch): the locks that hold a queued
// request back and the API version a request reports.
package io.branch.referral;

public final class ServerRequest {
    private ServerRequest() {
    }

    public enum PROCESS_WAIT_LOCK {
        USER_AGENT_STRING_LOCK
    }

    public enum BRANCH_API_VERSION {
        V2
    }
}
