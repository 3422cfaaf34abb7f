/*
 * Abstract base whose constructor passes an int zero to TaggedHolder.
 */
package actions;

import adid.TaggedHolder;

public abstract class BaseAction extends TaggedHolder {
    protected BaseAction() {
        super((int) 0);
    }
}
