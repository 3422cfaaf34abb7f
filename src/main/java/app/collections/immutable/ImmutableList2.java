/*
 * Interface joining java.util List with an immutable-list marker type.
 */
package app.collections.immutable;

import java.util.Collection;
import java.util.List;

public interface ImmutableList2 extends List, Collection, markers.ImmutableListMarker {
}
