/*
 * Keeps the data-set observers registered on a wheel adapter in a list that is created on the
 * first registration.
 */
package app.wheel;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableBaseAdapter implements WheelAdapter
{
    public List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver aDataSetObserver)
    {
        if (observers == null)
        {
            observers = new LinkedList<DataSetObserver>();
        }

        // Duplicates are kept, and each unregister removes one occurrence. Unregistering before
        // any register does nothing.
        observers.add(aDataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver aDataSetObserver)
    {
        if (observers != null)
        {
            observers.remove(aDataSetObserver);
        }
    }

}
