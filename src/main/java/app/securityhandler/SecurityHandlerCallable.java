/*
 * Adapts a security handler into a log message supplier. invoke maps type 0 to
 * SecurityHandlerImpl.b, type 1 to SecurityHandlerImpl.a and any other value to
 * SecurityHandlerImpl.c, then returns that result.
 */
package app.securityhandler;

import functions.LogMessageSupplier;

import com.moengage.core.security.internal.SecurityHandlerImpl;

public final class SecurityHandlerCallable implements LogMessageSupplier {
    public final SecurityHandlerImpl handler;
    public final int type;

    /**
     * The handler reference is stored as given and is read only when invoke runs.
     */
    public SecurityHandlerCallable(SecurityHandlerImpl securityHandlerImpl, int type) {
        this.type = type;
        this.handler = securityHandlerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SecurityHandlerImpl.b(this.handler);
            case 1:
                return SecurityHandlerImpl.a(this.handler);
            default:
                return SecurityHandlerImpl.c(this.handler);
        }
    }
}
