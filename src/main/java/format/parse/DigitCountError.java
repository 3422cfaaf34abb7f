package format.parse;

import android.media.AudioRecord;
import android.util.Log;

/**
 * Field value has the wrong number of digits. If kind is 0 (at_least) then the
 * provided digits is the minimum number of characters expected, else it is the
 * maximum number.
 */
public final class DigitCountError implements ParseError {
  /**
   * Not final because the kind 4 constructor may set it twice; for other kinds that constructor
   * leaves it at 0.
   */
  public int digits;
  public final int kind;

  public DigitCountError(int digits, int kind) {
    this.kind = kind;
    this.digits = digits;
  }

  public DigitCountError(int kind) {
    this.kind = kind;
    // Kind 4 sizes an audio recording buffer of one second at 16 kHz
    if (kind != 4) return;
    int sampleRate = 16000;
    double bufferMillis = 1000.0d;
    int bytesPerSample = 2;
    // For one second: 16000 * 2 * 1000 / 1000 = 32000.0 bytes wanted.
    double desiredSizeInBytes = (sampleRate * bytesPerSample * bufferMillis) / 1000.0d;
    int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, 16, bytesPerSample);
    this.digits = minBufferSize;

    double d2 = minBufferSize;
    if (d2 < desiredSizeInBytes) {
      // Rounds up to a whole multiple of the minimum. For example, a minimum of 1280 gives 1280 *
      // 25 = 32000.
      this.digits = minBufferSize * ((int) Math.ceil(desiredSizeInBytes / d2));
    }
    Log.d("SnsrStreamAudioDeviceAndroid", String.format("mBufferSize = %d (%.3f seconds)", new Object[]{Integer.valueOf(this.digits), Double.valueOf(this.digits / (double) (sampleRate * bytesPerSample))}));
  }

  @Override
  public String describe() {
    // Only kind 0 reads as a minimum; every other kind, including 4, reports a maximum.
    switch (this.kind) {
      case 0:
        return "expected at least " + this.digits + " digits";
      default:
        return "expected at most " + this.digits + " digits";
    }
  }
}
