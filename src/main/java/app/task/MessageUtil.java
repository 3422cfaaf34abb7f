/*
 * Turns RTSP text into values and back. Methods are numbered by their position in METHODS plus
 * one, with 13 for an unknown name, and methodName and parseMethod convert between the two. Each
 * header parser takes one header value and throws ParserException when it does not match.
 * parseAuthHeader's result, together with the credentials that parseCredentials takes from a URI,
 * is what authorization needs to build a Basic or Digest Authorization value.
 */
package app.task;

import android.net.Uri;
import android.util.Base64;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import header.SessionHeader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RTSP message helpers: the status and request line patterns, the methods (1 ANNOUNCE to 12
 * TEARDOWN, in the order of the protocol's list), and the parsers of the Public, Session and
 * WWW-Authenticate headers and of a URI's user info.
 */
public final class MessageUtil {
    public static final String LINE_SEPARATOR = "\r\n";
    /**
     * For example, "RTSP/1.0 200 OK" gives group 1 "200" and group 2 "OK".
     */
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /**
     * For example, "OPTIONS * RTSP/1.0" gives group 1 "OPTIONS" and group 2 "*".
     */
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");

    /**
     * A method's number is its index plus one, so OPTIONS is 4, PLAY 6, SETUP 10 and TEARDOWN 12;
     * reordering the array renumbers them all.
     */
    private static final String[] METHODS = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD",
        "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };
    /**
     * An id followed by an optional ";timeout=" in whole seconds, with at most one space after the
     * semicolon; e.g. "12345678;timeout=60" gives id 12345678 and 60.
     */
    private static final Pattern SESSION_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PATTERN = Pattern.compile("(\\w+) (.+)");
    /**
     * Picks out name=value pairs with optional quotes; a value stops at the first quote or comma.
     */
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("(\\w+)=\"?([^\",]*)\"?");

    /** A user name and password given in a URI's user info. */
    public static final class Credentials {
        public final String username;
        public final String password;

        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** How the server asks to be authenticated: scheme 1 basic, 2 digest, with its realm, nonce and opaque. */
    public static final class AuthInfo {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        public AuthInfo(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }
    }

    private MessageUtil() {
    }

    public static String methodName(int method) {
        // Zero and 13 both throw, so parseMethod's unknown value can't be turned back into a name.
        if (method < 1 || method > METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method - 1];
    }

    /** The method's number, or 13 for a method that is not known. */
    public static int parseMethod(String name) {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i + 1;
            }
        }
        return 13;
    }

    /** The methods that a Public header lists; none for a missing header. */
    public static ImmutableList<Integer> parsePublicMethods(String header) {
        if (header == null) {
            return ImmutableList.of();
        }
        ImmutableList.Builder<Integer> methods = ImmutableList.builder();
        // Splits on a comma and at most one space, and trim removes any further spaces. For
        // example, "OPTIONS, SETUP" gives [4, 10], and an unknown name stays in the list as 13.
        for (String name : header.split(",\\s?")) {
            if (!name.isEmpty()) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    public static SessionHeader parseSessionHeader(String header) throws ParserException {
        Matcher matcher = SESSION_PATTERN.matcher(header);
        // matches needs the whole value to fit, so any parameter other than timeout makes it
        // malformed.
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(header, null);
        }
        String timeout = matcher.group(2);
        long timeoutMs = SessionHeader.DEFAULT_TIMEOUT_MS;
        if (timeout != null) {
            try {
                // Seconds become milliseconds in long arithmetic, e.g. 60 becomes 60000; a value
                // too big for an int throws here and is reported as malformed.
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.createForMalformedManifest(header, e);
            }
        }
        return new SessionHeader(matcher.group(1), timeoutMs);
    }

    /** The URI without its user info. */
    public static Uri stripCredentials(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getEncodedAuthority();
        // Keeps what follows the first '@', e.g. "user:pw@host:554" becomes "host:554".
        authority = authority.substring(authority.indexOf('@') + 1);
        return uri.buildUpon().encodedAuthority(authority).build();
    }

    /** The user name and password in the URI's user info, or null when it gives none. */
    public static Credentials parseCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        // User info with no colon, a name alone, gives no credentials.
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        // Splits at the first colon, so a password may hold colons: "a:b:c" gives user "a" and
        // password "b:c".
        int colon = userInfo.indexOf(':');
        return new Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static AuthInfo parseAuthHeader(String header) throws ParserException {
        Matcher matcher = AUTH_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + header, null);
        }
        String scheme = matcher.group(1);
        String realm = "";
        String nonce = "";
        String opaque = "";
        Matcher param = AUTH_PARAM_PATTERN.matcher(matcher.group(2));
        // Unknown parameters are skipped, and absent ones stay empty.
        while (param.find()) {
            switch (param.group(1)) {
                case "realm":
                    realm = param.group(2);
                    break;
                case "nonce":
                    nonce = param.group(2);
                    break;
                case "opaque":
                    opaque = param.group(2);
                    break;
                default:
                    break;
            }
        }
        // The scheme name is matched ignoring case; Basic keeps only the realm.
        if ("Basic".equalsIgnoreCase(scheme)) {
            return new AuthInfo(1, realm, "", "");
        }
        if ("Digest".equalsIgnoreCase(scheme)) {
            return new AuthInfo(2, realm, nonce, opaque);
        }
        // Any other scheme is rejected the same way as a malformed header.
        throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + header, null);
    }

    /** The Authorization header for a request: basic, or digest over the method and URI (MD5). */
    public static String authorization(AuthInfo auth, Credentials credentials, Uri uri, int method) {
        if (auth.scheme == 1) {
            String text = credentials.username + ":" + credentials.password;
            // NO_WRAP keeps the Base64 text free of line breaks inside the header value.
            return "Basic " + Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        // ha1 covers the user, realm and password, and ha2 covers the method name and URI. The
        // response joins them around the server's nonce, and every hash is lowercase hex.
        String ha1 = md5(credentials.username + ":" + auth.realm + ":" + credentials.password);
        String ha2 = md5(methodName(method) + ":" + uri);
        String response = md5(ha1 + ":" + auth.nonce + ":" + ha2);
        String header = "Digest username=\"" + credentials.username + "\", realm=\"" + auth.realm + "\", nonce=\""
                + auth.nonce + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        // opaque is echoed only when the challenge carried one.
        return auth.opaque.isEmpty() ? header : header + ", opaque=\"" + auth.opaque + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte unsigned in two digits, e.g. -1 as "ff" and 10 as "0a",
                // giving 32 characters for the 16-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
