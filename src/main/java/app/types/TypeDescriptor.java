/*
 * Describes a type by its kind, indexed element names, nested descriptors and per-index lists;
 * annotations default to empty, and inline and nullable default to false.
 */
package app.types;

import java.util.List;

import kotlin.collections.EmptyList;

public interface TypeDescriptor {
    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    kotlin.coroutines.intrinsics.a_2 getKind();

    String getName(int i);

    int getSize();

    TypeDescriptor getElement(int i);

    List getTypes(int i);

    default boolean isInline() {
        return false;
    }

    default boolean isNullable() {
        return false;
    }

    int indexOfName(String str);

    String getFqName();

    boolean isVarargAt(int i);
}
