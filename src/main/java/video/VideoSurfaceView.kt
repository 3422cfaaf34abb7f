package video

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayerImplAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A GL view that a player draws video into: the [surfaceTexture] and the [surface] over it while
 * they exist, and the players told when the surface goes ([surfaceListeners]; TaskRunner's kind 7
 * tells them and releases both).
 */
class VideoSurfaceView(context: Context) : GLSurfaceView(context) {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    val surfaceListeners = CopyOnWriteArrayList<SurfaceListener>()

    /** A player ([a]) that draws into the surface. */
    class SurfaceListener(@JvmField val a: ExoPlayerImplAdapter)
}
