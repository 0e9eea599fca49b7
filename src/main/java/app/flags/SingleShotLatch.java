package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

/** Класс решает одну задачу: атомарно дать разрешение один раз, если попросить.
 *  Если уже дали — вернёт false, не мешая параллельным вызовам. **/

public class SingleShotLatch {
    public AtomicBoolean flag = new AtomicBoolean(false);
    /**
     * The first successful false-to-true swap wins; every later or concurrent call returns false.
     */
    public boolean tryAcquire() { return flag.compareAndSet(false, true); }
}
