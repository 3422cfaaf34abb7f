/*
 * Holds the four nudge type names in one shared static set.
 */
package inapp.state;

import java.util.Set;

import kotlin.collections.m;

public abstract class NudgeTypes {
    public static final Set nudgeTypes = m.b1(new String[]{"POP_UP", "FULL_SCREEN", "NON_INTRUSIVE", "SELF_HANDLED"});
}
