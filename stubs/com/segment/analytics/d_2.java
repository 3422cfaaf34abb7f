// Stands in for an obfuscated name in Segment's namespace (no registry serves it): a task made with a
// kind and four values. Kind 4 destroys a shared resource's instance once nobody holds it (gRPC's
// holder, app.transport.V1_2); kind 5 is a cascading menu's hover over an item (type only: the app
// shows no such menu).
package com.segment.analytics;

import app.transport.T1_2;
import app.transport.U1_2;
import app.transport.V1_2;

public final class d_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int kind;

    public d_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 4) {
            return;
        }
        V1_2 holder = (V1_2) a;
        T1_2 cached = (T1_2) b;
        synchronized (holder) {
            if (cached.b != 0) {
                return;
            }
            try {
                ((U1_2) c).close(d);
            } finally {
                holder.a.remove(c);
                if (holder.a.isEmpty()) {
                    holder.c.shutdown();
                    holder.c = null;
                }
            }
        }
    }
}
