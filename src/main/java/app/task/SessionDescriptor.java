/*
 * Reads an SDP body line by line, keeping only "m=" and "a=" lines. Attributes before the first
 * "m=" belong to the session. Each later "m=" starts a new section and closes the one before it,
 * and the last section is closed after the loop. All maps keep attributes in the order they came.
 */
package app.task;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An RTSP session's description (SDP) as a DESCRIBE reply carries it: the session's attributes and,
 * for each media section, its media line and attributes (the control attribute names its track).
 */
public final class SessionDescriptor {
    /** One media section ("m=" line) and its "a=" attributes. */
    public static final class Media {
        public final String mediaLine;
        public final ImmutableMap<String, String> attributes;

        Media(String mediaLine, Map<String, String> attributes) {
            this.mediaLine = mediaLine;
            this.attributes = ImmutableMap.copyOf(attributes);
        }
    }

    public final ImmutableMap<String, String> attributes;
    public final ImmutableList<Media> media;

    private SessionDescriptor(Map<String, String> attributes, List<Media> media) {
        this.attributes = ImmutableMap.copyOf(attributes);
        this.media = ImmutableList.copyOf(media);
    }

    public static SessionDescriptor parse(String body) {
        Map<String, String> sessionAttributes = new LinkedHashMap<>();
        List<Media> media = new ArrayList<>();
        String mediaLine = null;
        Map<String, String> mediaAttributes = new LinkedHashMap<>();
        // Accepts both CRLF and bare LF line endings.
        for (String line : body.split("\r?\n")) {
            if (line.startsWith("m=")) {
                if (mediaLine != null) {
                    media.add(new Media(mediaLine, mediaAttributes));
                }
                mediaLine = line.substring(2);
                mediaAttributes = new LinkedHashMap<>();
            } else if (line.startsWith("a=")) {
                String attribute = line.substring(2);
                int colon = attribute.indexOf(':');
                // For example, "a=control:trackID=1" gives control with "trackID=1", and
                // "a=recvonly" gives recvonly with an empty value; a repeated name keeps its last
                // value.
                String name = colon < 0 ? attribute : attribute.substring(0, colon);
                String value = colon < 0 ? "" : attribute.substring(colon + 1);
                (mediaLine == null ? sessionAttributes : mediaAttributes).put(name, value);
            }
        }
        // Without this the last section would be lost, since only a following "m=" adds one.
        if (mediaLine != null) {
            media.add(new Media(mediaLine, mediaAttributes));
        }
        return new SessionDescriptor(sessionAttributes, media);
    }
}
