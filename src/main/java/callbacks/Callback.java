package callbacks;

import kotlin.jvm.functions.Function1;

/** A callback that receives one value. */
public interface Callback extends Function1<Object, Object> {
}
