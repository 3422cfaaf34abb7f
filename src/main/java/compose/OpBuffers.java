/*
 * Holds two separate OpBuffer queues, recordOps and fixupOps, both created empty with the holder
 * and never replaced.
 */
package compose;

import app.types.JsonUtils;

public final class OpBuffers extends JsonUtils {
    public final OpBuffer recordOps;
    public final OpBuffer fixupOps;
    public OpBuffers() {
        this.recordOps = new OpBuffer();
        this.fixupOps = new OpBuffer();
    }
}
