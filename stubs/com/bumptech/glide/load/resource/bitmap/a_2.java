// Stands in for an obfuscated class of the served image loader (its recyclable buffered input
// stream): the buffer (a) and the mark limit (c) that the decode callbacks widen to the buffer's size.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class a_2 extends BufferedInputStream {
    public volatile byte[] a;
    public int c;

    public a_2(InputStream in, int size) {
        super(in, size);
        this.a = buf;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(Math.max(readlimit, c));
    }
}
