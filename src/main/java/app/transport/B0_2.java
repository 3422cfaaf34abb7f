package app.transport;

/** The object that a fixed object pool (gRPC's) hands out: type only. */
public class B0_2 {
}
