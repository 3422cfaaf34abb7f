package config2;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

/**
 * The shared empty collections that the default configurations start from.
 */
public final class EmptyCollections {
    public static final EmptyList EMPTY_LIST = EmptyList.INSTANCE;
    public static final EmptyList EMPTY_ITEMS = EmptyList.INSTANCE;
    public static final EmptySet EMPTY_SET = EmptySet.INSTANCE;

    private EmptyCollections() {
    }
}
