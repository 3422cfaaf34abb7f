package audio

/** The stage of the audio chain that skips silence. */
class SilenceStage : AudioStage
