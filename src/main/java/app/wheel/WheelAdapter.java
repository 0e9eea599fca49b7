/*
 * Contract for wheel adapters: item count, per-index views, a view for empty slots, and data-set
 * observer registration.
 */
package app.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter
{
    public static final int NO_RESOURCE = 0;
    /**
     * Used as sentinel layout ids: -1 asks for a TextView built in code, and 0 for no view.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    public int getItemsCount();

    public View getView(int index, View convertView, ViewGroup parent);

    public View getEmptyView(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
