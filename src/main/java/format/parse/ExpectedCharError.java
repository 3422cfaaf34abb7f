/*
 * Builds a log message on invoke from the expectation's description and the character actually
 * found.
 */
package format.parse;

import functions.LogMessageSupplier;

/** Reports a character that does not satisfy `expectation` */
public final class ExpectedCharError implements LogMessageSupplier {
  public final Expectation expectation;
  public final char actual;

  public ExpectedCharError(Expectation expectation, char actual) {
    this.expectation = expectation;
    this.actual = actual;
  }

  @Override
  public final Object invoke() {
    // The character is appended as is, so a found '5' ends the message with "but got 5".
    return "Expected " + this.expectation.description + " but got " + this.actual;
  }
}
