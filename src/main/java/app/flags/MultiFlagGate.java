package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

/** Каждый флаг атомарно даёт разрешение ровно один раз.
 *  Если уже разрешали — вернёт false, не мешая параллельным вызовам. **/


public class MultiFlagGate {
    /**
     * Each flag starts false; its tryAllow method turns it true for exactly one caller across all
     * threads.
     */
    public final AtomicBoolean page1LogoAllowed = new AtomicBoolean(false);
    public final AtomicBoolean page2LogoAllowed = new AtomicBoolean(false);
    public final AtomicBoolean page3LogoAllowed = new AtomicBoolean(false);
    public final AtomicBoolean page4LogoAllowed = new AtomicBoolean(false);

    /**
     * compareAndSet returns true only to the one caller that still saw false, so two concurrent
     * calls never both win.
     */
    public boolean tryAllowPage3() { return page3LogoAllowed.compareAndSet(false, true); }
    public boolean tryAllowPage2() { return page2LogoAllowed.compareAndSet(false, true); }
    public boolean tryAllowPage1() { return page1LogoAllowed.compareAndSet(false, true); }

    /** set(false) сбрасывает значения всех флагов **/
    public void resetAll() {
        page2LogoAllowed.set(false);

        page1LogoAllowed.set(false);

        page3LogoAllowed.set(false);

        page4LogoAllowed.set(false);
    }
}
