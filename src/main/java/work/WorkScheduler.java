package work;

/** The scheduler that DelayedWorkTracker hands delayed work to (type only: nothing schedules through it yet). */
public interface WorkScheduler {
}
