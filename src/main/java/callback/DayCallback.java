/*
 * Gives a day row's nested replay list a fixed link back to the row's view holder.
 */
package callback;

import cn.evnono.edu.adapter.live.PlaybackTimeAdapter;
import cn.evnono.edu.adapter.live.PlaybackTimeTwoAdapter;

/**
 * Callback a day's nested replay list holds; it ties the child adapter to the day row that hosts
 * it.
 */
public class DayCallback implements PlaybackTimeTwoAdapter.PlaybackCallback {

    /**
     * Set once in the constructor and never changed, so the callback always points at the same
     * row.
     */
    public final PlaybackTimeAdapter.DayViewHolder dayHolder;

    public DayCallback(PlaybackTimeAdapter.DayViewHolder dayHolder) {
        this.dayHolder = dayHolder;
    }
}
