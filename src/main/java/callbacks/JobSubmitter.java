package callbacks;

import kotlin.jvm.functions.Function2;

/**
 * A change to a node: run with the node and a value (compose's node update block).
 */
public interface JobSubmitter extends Function2<Object, Object, Object> {
}
