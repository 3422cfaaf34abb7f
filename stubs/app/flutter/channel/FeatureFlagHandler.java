// Stand-in for the analytics SDK's feature flag manager (no registry serves the SDK, and its flags
// service can't be had here): no flag is known, so a callback hears that the flags did not load,
// and a first-time event can't be recorded with the service.
package app.flutter.channel;

import com.mixpanel.android.util.RemoteService;

public final class FeatureFlagHandler {
    public void accept(FeatureFlagCallback callback) {
        callback.onResult(false);
    }

    public void recordFirstTimeEvent(FeatureFlagRequest request) throws RemoteService.ServiceUnavailableException {
        throw new RemoteService.ServiceUnavailableException("the flags service is not available for " + request.eventName());
    }
}
