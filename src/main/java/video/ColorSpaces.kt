package video

import androidx.media3.common.ColorInfo

/** Maps the ISO colour codes that containers carry to the player's colour constants (-1 if none). */
object ColorSpaces {
    @JvmStatic
    fun toColorSpace(isoColorPrimaries: Int): Int = ColorInfo.isoColorPrimariesToColorSpace(isoColorPrimaries)

    @JvmStatic
    fun toColorTransfer(isoTransferCharacteristics: Int): Int =
        ColorInfo.isoTransferCharacteristicsToColorTransfer(isoTransferCharacteristics)
}
