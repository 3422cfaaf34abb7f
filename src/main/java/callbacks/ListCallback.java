package callbacks;

/** A callback that receives one value. */
public interface ListCallback extends Callback {
}
