package app.transport;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A channel's retry throttle (gRPC's): its tokens (d, in thousandths) and the threshold (b) above which
 * retries and hedges may still be made; a failure takes a token, a success gives some back.
 */
public final class H1_2 {
    public final int maxTokens;
    public final int b;
    public final int tokenRatio;
    public final AtomicInteger d;

    public H1_2(int maxTokens, int tokenRatio) {
        this.maxTokens = maxTokens * 1000;
        this.b = this.maxTokens / 2;
        this.tokenRatio = tokenRatio;
        this.d = new AtomicInteger(this.maxTokens);
    }

    public boolean onFailure() {
        while (true) {
            int current = d.get();
            if (current == 0) {
                return false;
            }
            int next = Math.max(current - 1000, 0);
            if (d.compareAndSet(current, next)) {
                return next > b;
            }
        }
    }

    public void onSuccess() {
        while (true) {
            int current = d.get();
            if (current == maxTokens) {
                return;
            }
            if (d.compareAndSet(current, Math.min(current + tokenRatio, maxTokens))) {
                return;
            }
        }
    }
}
