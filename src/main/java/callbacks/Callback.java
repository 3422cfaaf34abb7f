package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A callback that receives one value. It is also a text cell's callback (app.functions.Callback),
 * so a text cell's state takes one as its click handler.
 */
public interface Callback extends Function1<Object, Object>, app.functions.Callback {
}
