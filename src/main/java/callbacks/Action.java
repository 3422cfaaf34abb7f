package callbacks;

import kotlin.jvm.functions.Function0;

/** A callback that takes no value (a screen's click handler). */
public interface Action extends Function0<Object> {
}
