/*
 * Base for single-layout lists. The constructor registers one ItemDelegate that accepts every item
 * and inflates layoutId for each row. It forwards binding to convertItem and holder creation to
 * createViewHolder, so a subclass implements just those two.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import delegate.ItemDelegate;

import cn.evnono.edu.view.datafilter.BaseRecyclerNewAdapter;
import cn.evnono.edu.view.datafilter.BaseViewNewHolder;

import java.util.List;

public abstract class MySimpleNewAdapter<T, K extends BaseViewNewHolder> extends BaseRecyclerNewAdapter<T, K> {

    public Context context;
    public LayoutInflater inflater;

    public List<T> data;
    public int layoutId;

    public MySimpleNewAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;

        //设定item不同情况下对应的布局文件和绑定的数据
        addItemViewDelegate(new ItemDelegate<T, K>() {
            @Override
            public int getItemViewLayoutId() {
                // Reads the captured constructor parameter, not the field, so reassigning layoutId
                // later does not change the row layout.
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(K baseViewHolder, T t, int position) {
                MySimpleNewAdapter.this.convertItem(baseViewHolder, t, position);
            }

            // Unchecked cast: the subclass must return an instance of K, or a ClassCastException
            // surfaces where the holder is used as K.
            @Override
            public K createHolder(Context context, ViewGroup parent, int viewType) {
                // 由子类创建ViewHolder
                return (K) MySimpleNewAdapter.this.createViewHolder(context, parent, viewType);
            }
        });
    }

    public abstract void convertItem(K holder, T data, int position);

    public abstract BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType);
}
