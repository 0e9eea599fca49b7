/*
 * Runs queued subscriber calls one after another on a single task submitted to the event bus
 * executor. enqueue adds a pending post and submits this runnable only when no drain is running,
 * under this object's lock. run drains the queue, waiting up to a second for more posts, and
 * clears the running flag when it finds the queue empty under that same lock.
 */
package com.bokecc.sdk.mobile.live.eventbus;

import java.util.logging.Level;

final class BackgroundPoster implements Runnable, Poster {
    private final CCEventBus eventBus;
    private volatile boolean executorRunning;
    private final PendingPostQueue queue;

    public BackgroundPoster(CCEventBus eventBus) {
        this.eventBus = eventBus;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            this.queue.enqueue(pendingPost);
            // Testing and setting the flag inside the lock means a burst of events submits one
            // drain task, not one per event.
            if (!this.executorRunning) {
                this.executorRunning = true;
                this.eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Wait up to one second for a new post before checking again under the lock
                    PendingPost poll = this.queue.poll(1000);
                    if (poll == null) {
                        // Rechecking under the lock that enqueue also holds closes the gap where a
                        // post arrives just as the drainer decides to stop and would otherwise sit
                        // unprocessed.
                        synchronized (this) {
                            poll = this.queue.poll();
                            if (poll == null) {
                                this.executorRunning = false;
                                return;
                            }
                        }
                    }
                    this.eventBus.invokeSubscriber(poll);
                }
            } catch (InterruptedException e) {
                this.eventBus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
                // Clearing the flag on interruption or any other exit lets the next enqueue start
                // a fresh drain task.
                this.executorRunning = false;
            }
        } finally {
            this.executorRunning = false;
        }
    }
}
