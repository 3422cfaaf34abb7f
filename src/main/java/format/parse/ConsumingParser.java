/*
 * A parser that consumes no input: it passes the target to the consumer callback and returns the
 * index unchanged.
 */
package format.parse;

import app.conversation.dispatch.DispatchingCallback;

final public class ConsumingParser implements Parser {
  public final DispatchingCallback consumer;

  public ConsumingParser(DispatchingCallback consumer) {
    this.consumer = consumer;
  }

  @Override
  public final Object parse(Copyable target, String input, int index) {
    this.consumer.invoke(target);
    return index;
  }
}
