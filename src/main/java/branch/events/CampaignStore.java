package branch.events;

/** A media3 player as the app holds it: the player's component listener (player), through which its state is set. */
public final class CampaignStore {
    public final androidx.media3.exoplayer.y_2 player;

    public CampaignStore(androidx.media3.exoplayer.y_2 player) {
        this.player = player;
    }
}
