package audio

/** The audio format a stage takes or gives; [NOT_SET] (all -1) before the stage is configured. */
class StageFormat(@JvmField val sampleRate: Int, @JvmField val channelCount: Int, @JvmField val encoding: Int) {
    companion object {
        @JvmField
        val NOT_SET = StageFormat(-1, -1, -1)
    }
}
