// Stands in for the media compat library's MediaMetadataCompat (androidx.media, not on this
// build's class path), reduced to what its metadata builder reads: c, the type that a known key
// takes (0 a long, 1 text, 2 a bitmap, 3 a rating). Keys not listed take any type.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    public static final Bundle c = new Bundle();

    static {
        String[] longs = {"android.media.metadata.DURATION", "android.media.metadata.YEAR",
                "android.media.metadata.TRACK_NUMBER", "android.media.metadata.NUM_TRACKS",
                "android.media.metadata.DISC_NUMBER", "android.media.metadata.BT_FOLDER_TYPE",
                "android.media.metadata.ADVERTISEMENT", "android.media.metadata.DOWNLOAD_STATUS"};
        String[] texts = {"android.media.metadata.TITLE", "android.media.metadata.ARTIST",
                "android.media.metadata.AUTHOR", "android.media.metadata.WRITER",
                "android.media.metadata.COMPOSER", "android.media.metadata.COMPILATION",
                "android.media.metadata.DATE", "android.media.metadata.GENRE",
                "android.media.metadata.ALBUM_ARTIST", "android.media.metadata.ART_URI",
                "android.media.metadata.ALBUM_ART_URI", "android.media.metadata.DISPLAY_TITLE",
                "android.media.metadata.DISPLAY_SUBTITLE", "android.media.metadata.DISPLAY_DESCRIPTION",
                "android.media.metadata.DISPLAY_ICON_URI", "android.media.metadata.MEDIA_ID",
                "android.media.metadata.MEDIA_URI", "android.media.metadata.ALBUM"};
        String[] bitmaps = {"android.media.metadata.ART", "android.media.metadata.ALBUM_ART",
                "android.media.metadata.DISPLAY_ICON"};
        String[] ratings = {"android.media.metadata.USER_RATING", "android.media.metadata.RATING"};
        for (String key : longs) c.putInt(key, 0);
        for (String key : texts) c.putInt(key, 1);
        for (String key : bitmaps) c.putInt(key, 2);
        for (String key : ratings) c.putInt(key, 3);
    }

    private MediaMetadataCompat() {
    }
}
