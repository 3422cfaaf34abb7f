/*
 * Carries a task together with its tag and a flag for whether duplicates are allowed; the tag is
 * what completion callbacks receive.
 */
package platform.executor;

public final class Job {
    public final boolean allowDuplicate;
    public final String tag;
    public final Runnable task;

    public Job(String tag, boolean allowDuplicate, Runnable task) {
        this.tag = tag;
        this.allowDuplicate = allowDuplicate;
        this.task = task;
    }
}
