package surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.q_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view that video is drawn on through a surface texture: the texture and the surface made from it,
 * which Task2 kind 14 hands to the listening players before the old ones are released.
 */
public final class TextureSurfaceView extends TextureView {
    public final CopyOnWriteArrayList<q_2> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public TextureSurfaceView(Context context) {
        super(context);
    }
}
