// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package m1:
// a DASH segment index (segment numbers, their times, durations and URIs).
package m1;

public interface h_2 {
    long a(long periodDurationUs);

    long c(long segmentNum, long periodDurationUs);

    long e(long timeUs, long periodDurationUs);

    long f(long periodDurationUs, long nowUnixTimeUs);

    n1.j_2 g(long segmentNum);

    long k(long periodDurationUs, long nowUnixTimeUs);

    long n(long periodDurationUs);

    boolean v();

    long x();

    long y(long periodDurationUs, long nowUnixTimeUs);
}
