/*
 * Empty abstract base class with no members of its own.
 */
package zendesk.android;

public abstract class SdkComponent {

}
