// Stands in for the firebase_performance Flutter plugin's HTTP metric options (no registry serves
// the plugin): the request's URL and method.
package io.flutter.plugins.firebase.performance;

public final class HttpMetricOptions {
    public final String url;
    public final String httpMethod;

    public HttpMetricOptions(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }
}
