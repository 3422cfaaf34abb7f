// Stand-in for the analytics SDK's first-time event request (no registry serves the SDK): the event
// whose first occurrence the flags service is told of.
package app.flutter.channel;

public final class FeatureFlagRequest {
    private final String eventName;

    public FeatureFlagRequest(String eventName) {
        this.eventName = eventName;
    }

    public String eventName() {
        return eventName;
    }
}
