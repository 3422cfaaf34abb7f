// Stands in for an obfuscated name in Guava's namespace (served): a future of all its inputs'
// values, in order. j() is told that one input is done; once all are, g() takes their values (or
// the first failure, or a cancellation).
package com.google.common.util.concurrent;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class D_2 extends AbstractFuture<List<Object>> {
    private final ImmutableList<ListenableFuture<?>> inputs;
    private int remaining;

    public D_2(List<? extends ListenableFuture<?>> inputs) {
        this.inputs = ImmutableList.copyOf(inputs);
        this.remaining = inputs.size();
        if (this.inputs.isEmpty()) {
            set(new ArrayList<>());
        }
        for (ListenableFuture<?> input : this.inputs) {
            input.addListener(() -> j(input), MoreExecutors.directExecutor());
        }
    }

    public void j(ListenableFuture<?> input) {
        synchronized (this) {
            if (--remaining > 0) {
                return;
            }
        }
        g(inputs);
    }

    public void g(ImmutableCollection<?> futures) {
        List<Object> values = new ArrayList<>();
        for (Object future : futures) {
            try {
                values.add(Futures.getDone((Future<?>) future));
            } catch (ExecutionException e) {
                setException(e.getCause());
                return;
            } catch (CancellationException e) {
                cancel(false);
                return;
            }
        }
        set(values);
    }
}
