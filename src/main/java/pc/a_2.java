package pc;

/** A load balancer's parsed config (gRPC's; type only). */
public abstract class a_2 {
}
