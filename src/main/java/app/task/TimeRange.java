package app.task;

import androidx.media3.common.ParserException;

/** An RTSP Range header in normal play time: where playback starts and ends (ms; end unset when open). */
public final class TimeRange {
    public static final long TIME_UNSET = -9223372036854775807L;
    /** From the start, open-ended: what a reply without a Range header means. */
    public static final TimeRange DEFAULT = new TimeRange(0, TIME_UNSET);

    public final long startTimeMs;
    public final long endTimeMs;

    public TimeRange(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    /** Parses "npt=10.5-20" or "npt=now-"; other forms throw. */
    public static TimeRange parse(String header) throws ParserException {
        if (!header.startsWith("npt=")) {
            throw ParserException.createForMalformedManifest(header, null);
        }
        String[] parts = header.substring(4).split("-", -1);
        if (parts.length != 2) {
            throw ParserException.createForMalformedManifest(header, null);
        }
        try {
            long start = parts[0].equals("now") ? 0 : (long) (Float.parseFloat(parts[0]) * 1000);
            long end = parts[1].isEmpty() ? TIME_UNSET : (long) (Float.parseFloat(parts[1]) * 1000);
            return new TimeRange(start, end);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(header, e);
        }
    }
}
