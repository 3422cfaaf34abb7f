package app.billing;

/** The media3 player's log tag number, read before its state is changed. */
public final class SdkRegistry {
    public static int tag = 0;

    private SdkRegistry() {
    }
}
