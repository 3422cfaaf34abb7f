package lc;

/** A pending call's step that hands it its real call (gRPC's); DeferredTask kind 18 runs it first. */
public interface o_2 extends Runnable {
}
