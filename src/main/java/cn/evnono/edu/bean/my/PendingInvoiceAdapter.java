/*
 * Shows PendingInvoiceListBean.DataBean rows in a RecyclerView, each with a tick image that a tap
 * toggles. The selection lives in selectMap, keyed by adapter position. Every change made through
 * a tap, selectAll or clearAll calls the registered OnItemClickListener, so setOnItemClickListener
 * must run before any of these. setData swaps the rows and drops the selection, because the stored
 * positions belong to the old list.
 */
package cn.evnono.edu.bean.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PendingInvoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PendingInvoiceListBean.DataBean> data;
    /**
     * A TreeMap iterates its keys in ascending order, so ticking row 3 and then row 0 still yields
     * row 0 first from getSelectMap.
     */
    private Map<Integer, PendingInvoiceListBean.DataBean> selectMap = new TreeMap<Integer, PendingInvoiceListBean.DataBean>();
    private OnItemClickListener mListener;
    private List<OrderListBean.DataBean.OrderClassListBean> orderBean;

    /**
     * The callback carries no arguments; a listener learns the current selection through
     * getSelectMap.
     */
    public interface OnItemClickListener {
        public void OnItemClick();
    }

    /**
     * The selection must be cleared: otherwise a row at position 2 of the new list would show as
     * ticked because position 2 was ticked in the old one. The listener is not called here.
     */
    public void setData(List<PendingInvoiceListBean.DataBean> data) {
        this.data = data;
        selectMap.clear();
        notifyDataSetChanged();
    }

    public void clearAll() {
        selectMap.clear();
        mListener.OnItemClick();
        notifyDataSetChanged();
    }

    /**
     * Puts each index from 0 to size minus 1; a row already selected is overwritten, so the map
     * never holds a position twice.
     */
    public void selectAll() {
        for (int i = 0; i < data.size(); i++) {
            selectMap.put(i, data.get(i));
        }
        mListener.OnItemClick();
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so removing an entry from it unticks that row at its next bind.
     */
    public Map<Integer, PendingInvoiceListBean.DataBean> getSelectMap() {
        return selectMap;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public PendingInvoiceAdapter(Context mContext, List<PendingInvoiceListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_invoice, parent, false);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final PendingInvoiceListBean.DataBean dataBean = data.get(position);
            // The image is set on every bind, both ticked and unticked, because a recycled holder
            // still shows the tick of the row it held before.
            if (selectMap.containsKey(position)) {
                myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_checked_img);
            } else {
                myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_unchecked_img);
            }
            // The click handler captures this bind's position and row, toggles the map entry, and
            // updates the image directly instead of rebinding the row.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMap.containsKey(position)) {
                        selectMap.remove(position);
                        myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                    } else {
                        selectMap.put(position, dataBean);
                        myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_checked_img);
                    }
                    mListener.OnItemClick();
                }
            });
            // String concatenation turns a null getter result into the text null after the
            // caption.
            myViewHolder.tv_pending_invoice_name.setText("项目名称:"+dataBean.getP_name());
            myViewHolder.tv_pending_invoice_class.setText("班    型:"+dataBean.getClass_name());
            myViewHolder.tv_pending_invoice_num.setText("订单编号:"+dataBean.getBill_no());
            myViewHolder.tv_pending_invoice_money.setText("开票金额:"+dataBean.getReal_price());
        }
    }

    @Override
    public int getItemCount() {
        // The constructor and setData both store data as given, so it must be non-null by the time
        // RecyclerView asks for the count.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView pay;
        TextView see_agree;
        private final ImageView iv_pending_invoice;
        private final TextView tv_pending_invoice_name;
        private final TextView tv_pending_invoice_class;
        private final TextView tv_pending_invoice_num;
        private final TextView tv_pending_invoice_money;

        /**
         * Looks each view up once here so that later binds reuse the references; viewType is not
         * used.
         */
        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            iv_pending_invoice = itemView.findViewById(R.id.iv_pending_invoice);
            tv_pending_invoice_name = itemView.findViewById(R.id.tv_pending_invoice_name);
            tv_pending_invoice_class = itemView.findViewById(R.id.tv_pending_invoice_class);
            tv_pending_invoice_num = itemView.findViewById(R.id.tv_pending_invoice_num);
            tv_pending_invoice_money = itemView.findViewById(R.id.tv_pending_invoice_money);
        }
    }
}
