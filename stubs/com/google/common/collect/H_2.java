// Stands in for an obfuscated name inside Guava (served): collection helpers, handed on to Guava's
// public Lists; d checks a size that must not be negative.
package com.google.common.collect;

import com.google.common.base.Function;
import java.util.List;

public final class H_2 {
    private H_2() {
    }

    public static int d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " is negative: " + value);
        }
        return value;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List C(List list, Function function) {
        return Lists.transform(list, function);
    }
}
