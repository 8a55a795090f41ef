package com.kika.modulesystem.workman;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's background work scheduler: a chain of steps, each run in its mode, whose result goes to a callback. */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();
    private final AtomicInteger ids = new AtomicInteger();
    private final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();

    public interface WorkSubmitCallback<T> {
        void done(T result);
    }

    /** One step of a chain; it gets the previous step's result (null for the first). */
    public interface WorkTask<I, O> {
        O run(I input);
    }

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public <T> Work<T> obtain(Class<T> type) {
        return new Work<>(new ArrayList<>());
    }

    /** The callback of that submission is not called any more. */
    public void cancel(int id) {
        cancelled.add(id);
    }

    public final class Work<T> {
        private final List<Object[]> steps;

        Work(List<Object[]> steps) {
            this.steps = steps;
        }

        public <O> Work<O> next(WorkMode mode, WorkTask<? super T, O> task) {
            // Each call copies the steps, so one Work can be extended in several ways without the
            // branches affecting each other.
            List<Object[]> list = new ArrayList<>(steps);
            list.add(new Object[]{mode, task});
            return new Work<>(list);
        }

        public int submit(WorkMode mode, WorkSubmitCallback<? super T> callback) {
            int id = ids.incrementAndGet();
            run(0, null, id, mode, callback);
            return id;
        }

        @SuppressWarnings("unchecked")
        private void run(int index, Object input, int id, WorkMode mode, WorkSubmitCallback callback) {
            // Checked before every step. A step already running still finishes, but nothing after
            // it runs.
            if (cancelled.contains(id)) {
                return;
            }
            if (index == steps.size()) {
                if (callback != null) {
                    mode.executor.execute(() -> {
                        // Checked again on the callback's executor, since cancel may come after
                        // the last step.
                        if (!cancelled.contains(id)) {
                            callback.done(input);
                        }
                    });
                }
                return;
            }
            // Each step runs on its own mode's executor with the previous result. The callback
            // runs on the submit mode's executor.
            Object[] step = steps.get(index);
            ((WorkMode) step[0]).executor.execute(() ->
                    run(index + 1, ((WorkTask) step[1]).run(input), id, mode, callback));
        }
    }
}
