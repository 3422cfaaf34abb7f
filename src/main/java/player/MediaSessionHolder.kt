package player

import android.content.Context
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerImplAdapter
import com.google.android.exoplayer2.MediaItem
import imaging.ImageTarget
import io.flutter.plugin.common.EventChannel
import support.CallbackHolder
import java.util.UUID

/**
 * One player of the video player plugin: it plays [uri] with ExoPlayer and reports its events on
 * [eventChannel] (PlayerEventListener writes them, EventStreamHandler hands them to the Dart side),
 * each with the player's [key].
 */
class MediaSessionHolder(
    private val context: Context,
    eventChannel: EventChannel,
    val key: String?,
    uri: Uri,
) {
    val sinkHolder = QueuingEventSink()
    var exoPlayer: ExoPlayerImplAdapter? = ExoPlayerImplAdapter(ExoPlayer.Builder(context).build())
    var initialized = false
    var isBuffering = false
        private set

    /** The last thumbnail decoded for the notification, null when it could not be read. */
    var bitmap: Bitmap? = null
    val workManager: WorkManager = WorkManager.getInstance(context)
    val workObservers = HashMap<UUID, Observer<WorkInfo?>>()

    init {
        eventChannel.setStreamHandler(EventStreamHandler(this))
        exoPlayer!!.player.apply {
            addListener(PlayerEventListener(this@MediaSessionHolder))
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }

    fun setBuffering(buffering: Boolean) {
        isBuffering = buffering
    }

    /** The media session shown while the player is in picture-in-picture, null outside it. */
    var mediaSession: PipMediaSession? = null

    /** Whether the player is shown in picture-in-picture. */
    var inPictureInPicture = false
        private set

    fun setPictureInPicture(enabled: Boolean) {
        inPictureInPicture = enabled
    }

    fun play() = exoPlayer?.player?.play()

    fun pause() = exoPlayer?.player?.pause()

    /** The playing position in milliseconds. */
    fun position(): Long = exoPlayer?.player?.currentPosition ?: 0L

    /** Loads the image at [imageUrl] for the notification; [callback]'s target gets it when read. */
    fun loadThumbnail(imageUrl: String, callback: CallbackHolder) {
        val request = OneTimeWorkRequest.Builder(ThumbnailWorker::class.java)
            .setInputData(Data.Builder().putString("url", imageUrl).build())
            .build()
        val observer = ThumbnailObserver(this, request, callback)
        workObservers[request.id] = observer
        workManager.enqueue(request)
        workManager.getWorkInfoByIdLiveData(request.id).observeForever(observer)
    }

    /** The playback notification that [setupNotification] shows, and its id. */
    var notification: ImageTarget? = null
    private var notificationId = 0

    /**
     * Shows the player's playback notification ([id]) on the channel [channelName]: [title] and [author], opening
     * [activityName] when tapped; its artwork is the image at [imageUrl], which [loadThumbnail] loads.
     */
    fun setupNotification(id: Int, title: String?, author: String?, imageUrl: String?, channelName: String, activityName: String?) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(NotificationChannelCompat.Builder(channelName, NotificationManagerCompat.IMPORTANCE_LOW).setName(channelName).build())
        val open = activityName?.let {
            PendingIntent.getActivity(context, id, Intent().setClassName(context, it), PendingIntent.FLAG_IMMUTABLE)
        }
        val builder = NotificationCompat.Builder(context, channelName).setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title).setContentText(author).setContentIntent(open).setOngoing(true)
        notification?.let { manager.cancel(notificationId) }
        notificationId = id
        notification = ImageTarget(context, builder).also { it.show(id) }
        if (!imageUrl.isNullOrEmpty()) loadThumbnail(imageUrl, CallbackHolder(notification, id))
    }

    fun dispose() {
        notification?.let { NotificationManagerCompat.from(context).cancel(notificationId) }
        notification = null
        workObservers.forEach { (id, observer) -> workManager.getWorkInfoByIdLiveData(id).removeObserver(observer) }
        workObservers.clear()
        exoPlayer?.player?.release()
        exoPlayer = null
    }
}
