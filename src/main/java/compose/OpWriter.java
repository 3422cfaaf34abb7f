/*
 * Owns one OpBuffer that ComposeWriter pushes into; execute forwards its four arguments to that
 * buffer, which runs the queued ops in order and then empties itself.
 */
package compose;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import app.types.JsonUtils;
import core.storage.LocalRepository;

public final class OpWriter extends JsonUtils {
    public final OpBuffer buffer = new OpBuffer();
    public final void execute(c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        this.buffer.execute(applier, slots, rememberManager, changeList);
    }
}
