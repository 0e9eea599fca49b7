/*
 * Holds two public atomic flags; tryAcquireSecond returns true only to the call that first flips
 * second from false.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public class OneShotGate {
    public final AtomicBoolean first = new AtomicBoolean(false);
    public final AtomicBoolean second = new AtomicBoolean(false);

    /** Попытаться взять второй слот. true=можно, false=уже занято */
    public boolean tryAcquireSecond() {
        return second.compareAndSet(false, true);
    }
}
