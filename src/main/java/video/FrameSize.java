package video;

/** A video's frame size as the renderer reports it: width, height (pixels) and pixel aspect ratio. */
public final class FrameSize {
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public FrameSize(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
