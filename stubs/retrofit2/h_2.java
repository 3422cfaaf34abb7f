// Stands in for an obfuscated name inside retrofit (served): the future of a call's body, which
// cancels the call when it is cancelled.
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class h_2 extends CompletableFuture<Object> {
    public final v_2 call;

    public h_2(v_2 call) {
        this.call = call;
    }
}
