package lc;

/** A client transport (gRPC's): c closes it with a status, letting the streams it has finish. */
public interface o0_2 {
    void c(jc.o0_2 status);
}
