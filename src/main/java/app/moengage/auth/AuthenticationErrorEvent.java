/*
 * Plugin event of type AUTHENTICATION_ERROR carrying a single AuthenticationError; toString prints
 * that error inside AuthenticationErrorEvent(authenticationError=...).
 */
package app.moengage.auth;

import app.auth2.AuthenticationError;

import com.moengage.plugin.base.internal.model.events.EventType;

import events.PluginEvent;

public final class AuthenticationErrorEvent extends PluginEvent {
    public final AuthenticationError authenticationError;

    public AuthenticationErrorEvent(AuthenticationError authenticationError) {
        // The event type is fixed here, so only the wrapped error differs between instances.
        super(EventType.AUTHENTICATION_ERROR);
        this.authenticationError = authenticationError;
    }

    @Override
    public final String toString() {
        return "AuthenticationErrorEvent(authenticationError=" + this.authenticationError + ')';
    }
}
