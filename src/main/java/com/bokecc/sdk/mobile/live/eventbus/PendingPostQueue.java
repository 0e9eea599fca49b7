/*
 * First-in first-out queue of pending posts, linked through each post's next field, with every
 * method synchronized on the queue itself. enqueue calls notifyAll so a thread blocked in the
 * timed poll can return as soon as a post arrives.
 */
package com.bokecc.sdk.mobile.live.eventbus;

final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    public PendingPostQueue() {
    }

    public synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        // Head and tail are either both null or both set; a head without a tail breaks that rule
        // and is rejected.
        if (this.tail != null) {
            this.tail.next = pendingPost;
            this.tail = pendingPost;
        } else if (this.head == null) {
            this.head = pendingPost;
            this.tail = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    public synchronized PendingPost poll() {
        PendingPost pendingPost;
        pendingPost = this.head;
        if (this.head != null) {
            // Removing the last element also clears tail, keeping the both-null empty state.
            this.head = this.head.next;
            if (this.head == null) {
                this.tail = null;
            }
        }
        return pendingPost;
    }

    public synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (this.head == null) {
            // Waits only once, so a timeout or early wakeup falls through to poll, which returns
            // null if the queue is still empty.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
