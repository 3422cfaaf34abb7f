// Stands in for the analytics SDK's remote service (no registry serves it): the failure of a call
// to its servers, which can't be had here.
package com.mixpanel.android.util;

public interface RemoteService {
    class ServiceUnavailableException extends Exception {
        public ServiceUnavailableException(String message) {
            super(message);
        }
    }
}
