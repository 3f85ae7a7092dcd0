/*
 * Holds one shared thread pool that starts extra threads before it queues work. ScalingQueue
 * refuses a task when the running plus queued tasks already fill the current pool, and
 * ThreadPoolExecutor then adds a thread. If adding a thread fails, ForceQueuePolicy puts the task
 * on the queue anyway. The queue reads an active count that the executor's beforeExecute and
 * afterExecute hooks keep, and subclasses reach the pool through getExecutor.
 */
package ca.zenvazo.optinlibrary.common.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class AsyncExecutor {

    private final static int sCorePoolSize;

    static {
        int jMax = Runtime.getRuntime().availableProcessors();
        // Keeps at least two core threads, even on a single-processor device.
        sCorePoolSize = Math.max(jMax, 2);
    }

    private final static ScalingThreadPoolExecutor mExecutor;

    static {
        mExecutor = new ScalingThreadPoolExecutor(sCorePoolSize, Integer.MAX_VALUE,
                60 * 1000L, TimeUnit.MILLISECONDS, new ScalingQueue<Runnable>(),
                new ForceQueuePolicy());
        // Core threads also end after 60 seconds idle, so an unused pool can shrink to zero
        // threads.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    protected static Executor getExecutor() {
        return mExecutor;
    }

    private static final class ScalingThreadPoolExecutor extends ThreadPoolExecutor {

        private final AtomicInteger mActiveCount
                = new AtomicInteger();

        public ScalingThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                         long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        @Override
        public final int getActiveCount() {
            return this.mActiveCount.get();
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            this.mActiveCount.incrementAndGet();
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            this.mActiveCount.decrementAndGet();
        }
    }

    private static final class ForceQueuePolicy implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                throw new RejectedExecutionException(e);
            }
        }
    }

    private static final class ScalingQueue<T> extends LinkedBlockingQueue<T> {

        public ScalingQueue() {
            this(Integer.MAX_VALUE);
        }

        public ScalingQueue(int capacity) {
            super(capacity);
        }

        @Override
        public final boolean offer(T o) {

            // Example: with a pool of 4 threads, 3 running and 1 queued, the sum is 4, which is
            // not below 4, so offer returns false and a fifth thread starts. With 2 running and
            // none queued the sum is 2, and the task waits for an idle thread.
            int allWorkingThreads = (mExecutor.getActiveCount() + super.size());

            return allWorkingThreads < mExecutor.getPoolSize() && super.offer(o);
        }
    }
}
