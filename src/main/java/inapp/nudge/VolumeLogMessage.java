/*
 * Builds the before and after log lines of updateVolume(), each reporting the mute flag after the
 * holder's tag.
 */
package inapp.nudge;

import functions.LogMessageSupplier;

public final class VolumeLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final boolean $isMute;
    public final InAppViewHolder this$0;

    public VolumeLogMessage(InAppViewHolder inAppViewHolder, boolean z, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
        this.$isMute = z;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selector 0 gives the "will try" line and any other value gives the "updated" line; the
        // flag prints as true or false.
        switch (this.$r8$classId) {
            case 0:
                return this.this$0.tag + " updateVolume(): will try to update the media state to isMute=" + this.$isMute;
            default:
                return this.this$0.tag + " updateVolume(): updated media state to isMute=" + this.$isMute;
        }
    }
}
