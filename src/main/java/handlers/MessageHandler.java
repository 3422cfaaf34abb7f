package handlers;

import kotlin.jvm.functions.Function1;

/** A callback that receives a message, e.g. one whose sending failed. */
public interface MessageHandler extends Function1<Object, Object> {
}
