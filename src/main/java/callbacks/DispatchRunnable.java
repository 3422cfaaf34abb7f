package callbacks;

/**
 * A step posted by a timer task. Its only caller, SessionTimerTask's default kind (11 here), is
 * scheduled by nothing in the tree and shows no work for it: it is a type here.
 */
public final class DispatchRunnable implements Runnable {
    public final Object source;
    public final int kind;

    public DispatchRunnable(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
