/*
 * Declares a single copy method returning an untyped Object.
 */
package format.parse;

public interface Copyable {
  Object copy();
}
