/*
 * Parses from an index into a Copyable target; ConsumingParser returns the index.
 */
package format.parse;

public interface Parser {
  Object parse(Copyable target, String input, int index);
}
