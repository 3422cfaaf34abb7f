package callbacks;

import kotlin.jvm.functions.Function2;

/** A callback that receives two values. */
public interface BiCallback extends Function2<Object, Object, Object> {
}
