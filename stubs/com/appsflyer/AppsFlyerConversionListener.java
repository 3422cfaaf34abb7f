// Stands in for the AppsFlyer SDK's conversion listener (an attribution service that is not
// rebuilt; no registry serves its library here): the type that init takes.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
