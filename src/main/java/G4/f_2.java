package G4;

import java.net.SocketAddress;
import java.util.List;

/**
 * Where a subchannel is in its address groups (gRPC's address index): the groups (d), the group (b)
 * and the address in it (c); n() goes back to the first.
 */
public final class f_2 {
    public Object d;
    public int b;
    public int c;

    public f_2(List<?> groups) {
        this.d = groups;
    }

    public void n() {
        b = 0;
        c = 0;
    }

    public SocketAddress current() {
        return ((jc.x_2) ((List<?>) d).get(b)).a.get(c);
    }
}
