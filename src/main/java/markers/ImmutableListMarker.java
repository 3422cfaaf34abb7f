package markers;

/** Marks a list type that cannot be changed through its own methods. */
public interface ImmutableListMarker {
}
