/*
 * Row holder that keeps the context and caches child views by id, so repeated binds skip
 * findViewById.
 */
package cn.evnono.edu.view.datafilter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseRecyclerNewAdapter rows; getView caches the looked-up child views.
 */
public class BaseViewNewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewNewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id that is not found stores null, which reads as a miss, so that id is searched
            // again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
