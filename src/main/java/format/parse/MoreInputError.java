package format.parse;

import functions.LogMessageSupplier;

/** There is more input than the format specifies */
final public class MoreInputError implements LogMessageSupplier {
  /**
   * One shared instance is enough because the message does not depend on any state.
   */
  public static final MoreInputError instance = new MoreInputError();

  @Override
  public final Object invoke() {
    return "There is more input to consume";
  }
}
