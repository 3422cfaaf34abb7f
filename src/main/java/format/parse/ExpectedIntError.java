package format.parse;

/** Field value is not an Int */
final public class ExpectedIntError implements ParseError {
  /**
   * One shared instance is enough because the message never varies.
   */
  public static final ExpectedIntError instance = new ExpectedIntError();

  @Override
  public final String describe() {
    return "expected an Int value";
  }
}
