/*
 * Gives the session controller's log line about a token it was handed, built only when invoke
 * runs. kind picks the line: 9 means authorization is off, 10 means a blank user id or token, and
 * any other kind means the token was staged.
 */
package auth;

import app.auth.SessionController;

import kotlin.jvm.functions.Function0;

/** The session controller's log lines about a JWT token handed to it, picked by kind. */
public final class ControllerMessage implements Function0<Object> {
    public final SessionController controller;
    public final int kind;

    public ControllerMessage(SessionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                return "Core_SessionController passToken() : Authorization is not enabled, the token is ignored.";
            case 10:
                return "Core_SessionController passToken() : The user id or token is blank, the token is ignored.";
            default:
                return "Core_SessionController passToken() : Token staged.";
        }
    }
}
