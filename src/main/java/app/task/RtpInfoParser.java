/*
 * Splits an RTP-Info value on commas into one entry per track and each entry on semicolons into
 * key=value attributes, building one TrackTiming per entry in header order. Only url, seq and
 * rtptime are accepted. Any other key, an attribute without '=', a number that doesn't parse, or
 * an entry with no usable URI makes the whole header malformed.
 */
package app.task;

import android.net.Uri;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import rtsp.TrackTiming;

/** Reads an RTP-Info header: for each track its URI, RTP timestamp and first sequence number. */
public final class RtpInfoParser {
    private RtpInfoParser() {
    }

    public static ImmutableList<TrackTiming> parse(Uri sessionUri, String header) throws ParserException {
        ImmutableList.Builder<TrackTiming> timings = ImmutableList.builder();
        for (String entry : header.split(",")) {
            // Kept when the entry has no rtptime, as -1 is kept for a missing seq; it is the same
            // value as StreamClient.TIME_UNSET.
            long rtpTime = -9223372036854775807L;
            int sequence = -1;
            Uri uri = null;
            for (String attribute : entry.split(";")) {
                String[] pair = attribute.trim().split("=", 2);
                if (pair.length != 2) {
                    throw ParserException.createForMalformedManifest(attribute, null);
                }
                try {
                    switch (pair[0]) {
                        case "url":
                            uri = resolve(sessionUri, pair[1]);
                            break;
                        case "seq":
                            sequence = Integer.parseInt(pair[1]);
                            break;
                        case "rtptime":
                            rtpTime = Long.parseLong(pair[1]);
                            break;
                        default:
                            throw ParserException.createForMalformedManifest(pair[0], null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedManifest(attribute, e);
                }
            }
            // A url is required, and it must resolve to a URI with a scheme.
            if (uri == null || uri.getScheme() == null) {
                throw ParserException.createForMalformedManifest(entry, null);
            }
            timings.add(new TrackTiming(uri, rtpTime, sequence));
        }
        return timings.build();
    }

    private static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isAbsolute()) {
            return uri;
        }
        // A relative url is appended to the session URI's path, e.g. "trackID=1" becomes the
        // session path plus "/trackID=1".
        return sessionUri.buildUpon().appendEncodedPath(url).build();
    }
}
