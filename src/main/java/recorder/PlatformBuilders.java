/*
 * Static helpers that each call one Android platform constructor directly; these constructors
 * exist only on newer Android API levels, so callers need a version check before use.
 */
package recorder;

import android.content.ClipData;
import android.content.Context;
import android.graphics.fonts.Font;
import android.media.MediaRecorder;
import android.view.ContentInfo;

public abstract class PlatformBuilders {

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

}
