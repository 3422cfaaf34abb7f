package mediautil;

/** The time source of the player's clocks. */
public interface TimeSource {
    long elapsedRealtime();
}
