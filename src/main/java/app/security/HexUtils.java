/*
 * Hex-encodes byte arrays and holds one SecureRandom, created when the class loads.
 */
package app.security;

import java.security.SecureRandom;

public abstract class HexUtils {

    /**
     * Each byte becomes two lowercase digits, with negative bytes written as unsigned, so -1 gives
     * ff. An empty array gives an empty string.
     */
    public static String toHex(byte[] dataArray) {
        StringBuilder hexString = new StringBuilder(dataArray.length * 2);
        for (byte data : dataArray) {
            hexString.append(String.format("%02x", data));
        }
        return hexString.toString();
    }

    public static final SecureRandom secureRandom = new SecureRandom();
}
