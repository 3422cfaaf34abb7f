// Stands in for Branch's config reader (no registry serves Branch): only its keys, which the app's
// merged holder (app.bridge.MultiHolder, kind 10) looks up in the bundled branch.json.
package io.branch.referral;

public final class BranchJsonConfig {
    public enum BranchJsonKey {
        useTestInstance
    }
}
