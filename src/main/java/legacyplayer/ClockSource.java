package legacyplayer;

/** The time source of the older player's clocks. */
public interface ClockSource {
    long elapsedRealtime();
}
