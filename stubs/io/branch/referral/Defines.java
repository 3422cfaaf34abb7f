// Stands in for Branch's constants (no registry serves Branch): the request paths of its event
// requests (each with the path it is sent to under the API's base URL) and the JSON keys (b()) of an
// event's body.
package io.branch.referral;

public final class Defines {
    private Defines() {
    }

    public enum RequestPath {
        TrackStandardEvent("v2/event/standard"),
        TrackCustomEvent("v2/event/custom");

        private final String path;

        RequestPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public enum Jsonkey {
        Name("name"),
        CustomData("custom_data"),
        EventData("event_data"),
        ContentItems("content_items");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String b() {
            return key;
        }
    }
}
