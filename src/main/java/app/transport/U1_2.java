package app.transport;

/** A shared resource (gRPC's): how its one instance is created and closed. */
public interface U1_2 {
    Object create();

    void close(Object instance);
}
