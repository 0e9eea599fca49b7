/*
 * buildItems and computeDiff both feed sessions to merge, which files each session under a day key
 * and appends it to that day's row in a LinkedHashMap. buildItems starts from an empty map and
 * edits rows in place. computeDiff keeps the map, replaces touched days with new row objects and
 * records their positions. All public methods lock the instance, so a build and a merge never
 * interleave. Call buildItems or clearCache before a fresh list, because computeDiff always adds
 * to what is kept.
 */
package util;

import cn.evnono.edu.bean.live.LiveTimeItemBean;
import cn.evnono.edu.bean.live.LiveTimeStreamListBean;

import app.util.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups playback sessions into one row per calendar day (by live_at_start, in the order the
 * days first appear) and keeps the grouping, so a further page can be merged in and the changed
 * and new rows reported.
 */
public class StreamHelper {

    /** Rows touched by a merge: existing days that gained sessions, and days added at the end. */
    public static class DiffResult {
        /**
         * Positions of existing days that got a new row object; merge never lists here a position
         * that is also in insertedPositions.
         */
        public final List<Integer> changedPositions = new ArrayList<>();
        /**
         * Positions of new days; these are always at the end, because a LinkedHashMap appends new
         * keys.
         */
        public final List<Integer> insertedPositions = new ArrayList<>();

        public boolean hasChanges() {
            return !changedPositions.isEmpty() || !insertedPositions.isEmpty();
        }
    }

    /** Day key (yyyyMMdd) to its row, in row order. */
    private final LinkedHashMap<Long, LiveTimeStreamListBean> days = new LinkedHashMap<>();

    /** Rebuilds the grouping from items alone and returns the rows. */
    public synchronized List<LiveTimeStreamListBean> buildItems(List<LiveTimeItemBean> items) {
        // A null result makes merge append to rows in place, which is fine here because every row
        // is built anew.
        days.clear();
        merge(items, null);
        return currentItems();
    }

    /** Merges another page of sessions into the kept grouping. */
    public synchronized DiffResult computeDiff(List<LiveTimeItemBean> items) {
        DiffResult result = new DiffResult();
        merge(items, result);
        return result;
    }

    /** A copy of the rows as they stand. */
    public synchronized List<LiveTimeStreamListBean> currentItems() {
        // The copy lets callers keep the list while later merges change the map.
        return new ArrayList<>(days.values());
    }

    public synchronized void clearCache() {
        days.clear();
    }

    private void merge(List<LiveTimeItemBean> items, DiffResult result) {
        if (items == null) {
            return;
        }
        for (LiveTimeItemBean item : items) {
            if (item == null) {
                continue;
            }
            int start = item.getLive_at_start();
            // Stripping the dashes from the formatted day and parsing the digits gives a numeric
            // key, so sessions on the same day share a row whatever their hour.
            long key = Long.parseLong(DateUtil.formatDay(start).replace("-", ""));
            LiveTimeStreamListBean day = days.get(key);
            if (day == null) {
                day = new LiveTimeStreamListBean(key, DateUtil.formatChineseDate(start),
                        new ArrayList<LiveTimeItemBean>());
                days.put(key, day);
                if (result != null) {
                    // The new key went in last, so its position is size - 1: with two days kept, a
                    // new day lands at position 2.
                    result.insertedPositions.add(days.size() - 1);
                }
                // This row has not been handed out yet, so filling it in place is allowed.
                day.getList().add(item);
            } else if (result == null) {
                day.getList().add(item);
            } else {
                // Rows already handed out are not changed in place (the adapter may be binding
                // them); the day gets a new row object with the longer list.
                List<LiveTimeItemBean> list = new ArrayList<>(day.getList());
                list.add(item);
                // put on an existing key keeps its place in a LinkedHashMap, so no row position
                // moves.
                days.put(key, new LiveTimeStreamListBean(key, day.getFormattedDate(), list));
                int position = indexOf(key);
                // Example: days A and B are kept, and a page brings one session for B and two for
                // a new day C. B is listed as changed at 1, C as inserted at 2, and C's second
                // session is not also listed as changed.
                if (!result.changedPositions.contains(position) && !result.insertedPositions.contains(position)) {
                    result.changedPositions.add(position);
                }
            }
        }
    }

    /**
     * A linear walk in row order; it returns -1 only for an absent key, which merge never asks
     * for, since it has just put the key.
     */
    private int indexOf(long key) {
        int i = 0;
        for (Map.Entry<Long, LiveTimeStreamListBean> e : days.entrySet()) {
            // key is a primitive long, so the boxed map key is unboxed and compared by value.
            if (e.getKey() == key) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
