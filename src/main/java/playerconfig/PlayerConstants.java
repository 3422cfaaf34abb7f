package playerconfig;

/** The ExoPlayer 2 player's log tag number, read before its state is changed. */
public final class PlayerConstants {
    public static int tag = 0;

    private PlayerConstants() {
    }
}
