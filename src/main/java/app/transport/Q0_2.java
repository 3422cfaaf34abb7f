package app.transport;

/** A role of the merged holder (gRPC's object pool) that no caller reads: type only. */
public interface Q0_2 {
}
