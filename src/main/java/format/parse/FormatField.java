/*
 * Base for named fields that check a string span and report a ParseError.
 */
package format.parse;

public abstract class FormatField {
  /**
   * BoundedFormatField sets this to its length when both bounds are equal, else null.
   */
  public final Integer parsedValue;
  public final String fieldName;

  public FormatField(Integer parsedValue, String fieldName) {
    this.parsedValue = parsedValue;
    this.fieldName = fieldName;
  }

  public abstract ParseError parse(int startIndex, int endIndex, Object input, String str);
}
