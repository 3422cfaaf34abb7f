/*
 * Parses the digits between two indexes of a string into an int, negates it for negative fields,
 * and passes it with the input object to the formatter. Length bounds are checked first, then
 * digits are accumulated, and an overflow returns ExpectedIntError. A null formatter result
 * returns null; any other result is wrapped in a ParsedValue.
 */
package format.parse;

import kotlinx.datetime.internal.format.r_2;
import outcome.ParsedValue;

/**
 * Numeric field whose digit count is bounded by minLength and maxLength. If both
 * are equal, that length is passed on as the fixed length and must be in 1..9.
 */
final public class BoundedFormatField extends FormatField {
  public final Integer minLength;
  public final Integer maxLength;
  public final r_2 formatter;
  public final boolean negative;

  public BoundedFormatField(Integer minLength, Integer maxLength, r_2 formatter, String fieldName, boolean negative) {
    super(minLength.equals(maxLength) ? minLength : null, fieldName);

    this.minLength = minLength;
    this.maxLength = maxLength;
    this.formatter = formatter;
    this.negative = negative;

    Integer fixedLength = null;
    if (minLength.equals(maxLength)) {
      fixedLength = minLength;
    }

    if (fixedLength != null) {
      int x = fixedLength;
      if (!(1 <= x && x <= 9)) {
        throw new IllegalArgumentException(("Invalid length for field " + fieldName + ": " + fixedLength).toString());
      }
    }

  }

  @Override
  public final ParseError parse(int startIndex, int endIndex, Object input, String str) {
    // Bounds apply to the span length; for span 3..7 with maxLength 3, the 4 characters return an
    // at-most error of kind 1.
    if (this.maxLength != null && endIndex - startIndex > this.maxLength) {
      return new DigitCountError(this.maxLength, 1);
    }
    if (this.minLength != null && endIndex - startIndex < this.minLength) {
      return new DigitCountError(this.minLength, 0);
    }
    Integer numOption = null;
    int num = 0;
    int currentIndex = startIndex;
    while (true) {
      if (currentIndex >= endIndex) {
        numOption = num;
        break;
      }
      // Each character adds its offset from '0', so "42" gives 0*10+4=4, then 4*10+2=42.
      int charDigit = str.charAt(currentIndex) - '0';
      num = (num * 10) + charDigit;
      // a negative total means the value overflowed
      if (num < 0) {
        // Breaking leaves numOption null, which returns ExpectedIntError below.
        break;
      }
      currentIndex++;
    }
    if (numOption == null) {
      return ExpectedIntError.instance;
    }
    Object value = numOption;
    if (this.negative) {
      // Negation is applied after accumulation, so "42" yields -42.
      value = -numOption;
    }
    Object parsed = this.formatter.b(input, value);
    if (parsed == null) {
      return null;
    }
    return new ParsedValue(parsed);
  }

}
