package vc;

import kotlin.Unit;

/** The unit value under its short name here: a is kotlin.Unit.INSTANCE. */
public final class q_2 {
    public static final Unit a = Unit.INSTANCE;

    private q_2() {
    }
}
