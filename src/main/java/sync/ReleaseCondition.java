package sync;

import android.os.ConditionVariable;

/**
 * The condition that a track's releaser opens once the track is released (Task2 kind 7), so that
 * waiters can go on: Android's {@link ConditionVariable}, as {@link ConditionSignal} is.
 */
public final class ReleaseCondition extends ConditionVariable {
}
