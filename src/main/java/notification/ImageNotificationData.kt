package notification

import android.graphics.Bitmap

/** The picture a push notification shows in its expanded form. */
class ImageNotificationData(val image: Bitmap)
