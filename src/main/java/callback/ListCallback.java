package callback;

import kotlin.jvm.functions.Function1;

/** A callback that receives one value. */
public interface ListCallback extends Function1<Object, Object> {
}
