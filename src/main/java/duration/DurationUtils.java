/*
 * Numeric helpers: a digit test, a table of powers of ten, an exact multiply that splits a product
 * by one billion into quotient and remainder, and a trimmer for zero padding after a leading sign.
 * The multiply uses plain 64-bit arithmetic when the product fits, and otherwise falls back to
 * 128-bit arithmetic with bitwise long division.
 */
package duration;

import branch.events.DurationValue;
import strings.StringUtils;

public abstract class DurationUtils {
    /**
     * Entry k holds ten to the power k, for k from 0 to 9.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static final boolean isAsciiDigit(char c) {
        // ':' is the character right after '9', so only '0' through '9' pass.
        return '0' <= c && c < ':';
    }

    /**
     * Returns value times factor, divided by one billion, as a quotient and a remainder.
     * Truncating division gives both parts the sign of the product, so -1_500_000_000 times 1
     * gives (-1, -500_000_000).
     */
    public static final DurationValue multiplyToDuration(long value, long factor) {
        long product;
        if (value == 0 || factor == 0) {
            return new DurationValue(0L, 0L);
        }
        if (factor == -1) {
            // Negating Long.MIN_VALUE overflows, so product is set to 0, which routes this case to
            // the exact path.
            product = value == Long.MIN_VALUE ? 0L : -value;
        } else {
            product = factor == 1 ? value : value * factor;
            if (product / factor != value) {
                product = 0;
            }
        }
        // Neither input is zero, so a zero product here only means overflow. Otherwise the product
        // is split directly: 3_500_000_000 times 1 gives (3, 500_000_000).
        if (product != 0) {
            return new DurationValue(product / 1000000000, product % 1000000000);
        }
        // When either operand is exactly one billion, the quotient is the other operand and the
        // remainder is zero, so the 128-bit path is not needed.
        if (factor == 1000000000) {
            return new DurationValue(value, 0L);
        }
        if (value == 1000000000) {
            return new DurationValue(factor, 0L);
        }
        // Overflowing product: compute it as a signed 128-bit number and divide by one billion bit by bit.
        long valueSign = value < 0 ? -1L : 0L;
        long factorSign = factor < 0 ? -1L : 0L;
        long valueLow = value & 0xffffffffL;
        long valueHigh = (value >> 32) & 0xffffffffL;
        long factorLow = factor & 0xffffffffL;
        long factorHigh = (factor >> 32) & 0xffffffffL;
        long upperPartial = factorSign * valueLow + (valueHigh * factorHigh + valueSign * factorLow);
        long highLow = valueHigh * factorLow;
        long lowHigh = factorHigh * valueLow;
        long lowLow = valueLow * factorLow;
        // The partial products of the 32-bit halves are summed column by column, with carries
        // moved up a word, which builds the 128-bit product in highBits and lowBits.
        long secondWord = (highLow & 0xffffffffL) + (lowHigh & 0xffffffffL) + ((lowLow >> 32) & 0xffffffffL);
        long thirdWord = ((secondWord >> 32) & 0xffffffffL) + (upperPartial & 0xffffffffL) + ((highLow >> 32) & 0xffffffffL)
                + ((lowHigh >> 32) & 0xffffffffL);
        long lowBits = ((secondWord & 0xffffffffL) << 32) | (lowLow & 0xffffffffL);
        long highBits = (thirdWord & 0xffffffffL)
                | ((((thirdWord >> 32) & 0xffffffffL) + ((upperPartial >> 32) & 0xffffffffL) + ((valueHigh * factorSign + valueSign * factorHigh) & 0xffffffffL)) << 32);
        int sign;
        // Bit 127 is the sign. A negative product is negated in two's complement, carrying into
        // highBits when lowBits wraps to zero, so the division works on the magnitude.
        if (((highBits >> 63) & 1L) == 1L) {
            sign = -1;
        } else {
            sign = 1;
        }
        if (sign == -1) {
            lowBits = ~lowBits + 1L;
            highBits ^= 0xffffffffffffffffL;
            if (lowBits == 0L) {
                highBits += 1L;
            }
        }
        long quotient = 0L;
        long remainder = 0L;
        // Long division from the top bit: the remainder stays below one billion before each shift.
        // For example, 10_000_000_000 times itself gives quotient 100_000_000_000 and remainder 0.
        for (int bit = 127; -1 < bit; bit--) {
            remainder = (remainder << 1) | ((bit < 64 ? lowBits >> bit : highBits >> (bit - 64)) & 1L);
            if (remainder >= 1000000000L || remainder < 0L) {
                remainder -= 1000000000L;
                // A quotient bit at position 63 or higher cannot fit in a signed long.
                if (bit >= 63) {
                    throw new ArithmeticException("The result of a multiplication followed by division overflows a long");
                }
                quotient |= 1L << bit;
            }
        }
        long signValue = sign;
        // The saved sign is applied to both parts, which matches the truncating split of the fast
        // path.
        return new DurationValue(quotient * signValue, signValue * remainder);
    }

    // Drops surplus leading zeros after the sign so that ten characters stay before the first '-'.
    public static final String normalizeDigits(int i, String normalizeDigits) {
        // Only strings of at least i + 12 characters that start with '+' or '-' can be trimmed.
        if (normalizeDigits.length() < i + 12 || !StringUtils.contains("+-", normalizeDigits.charAt(0))) {
            return normalizeDigits;
        }
        int dashIndex = StringUtils.indexOf(normalizeDigits, '-', 1, 4);
        if (dashIndex < 12) {
            return normalizeDigits;
        }
        int lastZero = 0;
        // Finds the last zero in the run right after the sign. The loop stops at the dash at the
        // latest, because '-' is not '0'.
        while (true) {
            int next = lastZero + 1;
            if (normalizeDigits.charAt(next) != '0') {
                break;
            }
            lastZero = next;
        }
        // Trimming goes ahead only if every character to be dropped, indices 1 to dashIndex - 11,
        // is a zero.
        if (dashIndex - lastZero >= 12) {
            return normalizeDigits;
        }
        // Keeps the sign and everything from endIndex onward. For example, '+' followed by
        // 000123456789 with the dash at index 13 gives endIndex 3 and "+0123456789-…".
        int endIndex = dashIndex - 10;
        if (endIndex < 1) {
            throw new IndexOutOfBoundsException("End index (" + endIndex + ") is less than start index (1).");
        }
        CharSequence sequence;
        if (endIndex == 1) {
            sequence = normalizeDigits.subSequence(0, normalizeDigits.length());
        } else {
            dashIndex -= 11;
            StringBuilder builder = new StringBuilder(normalizeDigits.length() - dashIndex);
            builder.append(normalizeDigits, 0, 1);
            builder.append(normalizeDigits, endIndex, normalizeDigits.length());
            sequence = builder;
        }
        return sequence.toString();
    }
}
