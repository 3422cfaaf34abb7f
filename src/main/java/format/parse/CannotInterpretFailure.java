/*
 * Builds a log message lazily from the input string, the name of the schema field at fieldIndex
 * and the error's description.
 */
package format.parse;

import functions.LogMessageSupplier;
import logging.ErrorLogger;

final public class CannotInterpretFailure implements LogMessageSupplier {
  public final String input;
  public final FieldSchema schema;
  public final int fieldIndex;
  public final ParseError error;

  public CannotInterpretFailure(String input, FieldSchema schema, int fieldIndex, ParseError error) {
    this.input = input;
    this.schema = schema;
    this.fieldIndex = fieldIndex;
    this.error = error;
  }

  @Override
  public final Object invoke() {
    // fieldIndex must be a valid index into schema.fields, and that entry must be a FormatField
    // for the cast.
    return ErrorLogger.concat("Can not interpret the string '", this.input, "' as ")
      .append(((FormatField) this.schema.fields.get(this.fieldIndex)).fieldName)
      .append(": ").append(this.error.describe()).toString();
  }
}
