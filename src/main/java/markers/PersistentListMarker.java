package markers;

/** Marks a persistent list type: changes give new lists and leave the old one as it was. */
public interface PersistentListMarker {
}
