// Stand-in for the Sensory speech SDK (a native device library that no registry serves): an audio
// stream read from a provider (16-bit PCM samples).
package com.sensory.speech.snsr;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class SnsrStream {
    /** Where the stream's bytes come from. */
    public interface Provider {
        void open() throws IOException;

        /** Fills buffer; the number of bytes read, or -1 at the end of the stream. */
        int read(byte[] buffer) throws IOException;

        void close();
    }

    static final AtomicLong HANDLES = new AtomicLong();

    /** The stream's handle. */
    public long a = HANDLES.incrementAndGet();
    final Provider provider;

    private SnsrStream(Provider provider) {
        this.provider = provider;
    }

    /** A stream that reads from provider. */
    public static SnsrStream b(Provider provider, SnsrStreamMode mode) {
        return new SnsrStream(provider);
    }

    /** Releases the stream: its provider is closed. */
    public void a() {
        if (a != 0) {
            provider.close();
            a = 0;
        }
    }
}
