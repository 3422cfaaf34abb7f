package app.transport;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import java.util.concurrent.ThreadFactory;

/** gRPC's thread factories: d makes daemon threads named by the format. */
public final class e0_2 {
    public static ThreadFactory d(String nameFormat) {
        return new ThreadFactoryBuilder().setDaemon(true).setNameFormat(nameFormat).build();
    }
}
