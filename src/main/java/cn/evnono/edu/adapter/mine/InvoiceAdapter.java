/*
 * Lists invoice requests, showing each one's order number, amount, application time and status
 * text, in rows inflated from item_invoice_list_layout. Binding joins a fixed label with each bean
 * value. The numeric state becomes a status word, and an empty string is used for unknown states.
 * No click handling is attached to rows.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.my.InvoiceListBean;

import app.util.DateUtil;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<InvoiceListBean.DataBean> dataList;

    public InvoiceAdapter(Context context, List<InvoiceListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The list is taken from the constructor and must be non-null.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof InvoiceViewHolder){
            InvoiceListBean.DataBean dataBean = dataList.get(position);
            ((InvoiceViewHolder) viewHolder).getBillNumberView().setText("订单编号:"+ dataBean.getBill_no());
            ((InvoiceViewHolder) viewHolder).getAmountView().setText("开票金额:"+dataBean.getAmount());
            ((InvoiceViewHolder) viewHolder).getApplyTimeView().setText("申请时间:"+ DateUtil.formatDateTime(dataBean.getAdd_time()));
            //开票状态 1：申请中 2：开票中 3：已开票
            String state = "";
            // Any state other than 1, 2 or 3 leaves the string empty, so the status view is
            // cleared rather than keeping a recycled row's old text. For example, state 0 shows
            // blank.
            if(dataBean.getState() == 1){
                state = "申请中";
            }else if(dataBean.getState() == 2){
                state = "开票中";
            }else if(dataBean.getState() == 3){
                state = "已开票";
            }
            ((InvoiceViewHolder) viewHolder).getStatusView().setText(state);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_invoice_list_layout, viewGroup, false);
        InvoiceViewHolder invoiceViewHolder = new InvoiceViewHolder(itemView, viewType);

        return invoiceViewHolder;
    }

    /**
     * 定义条目点击监听的接口
     */
    public interface InvoiceClickListener {
    }

    /**
     * Caches the four text views of the row once per inflated view, and exposes them through
     * getters used by onBindViewHolder.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public final TextView billNumberView;
        public final TextView amountView;
        public final TextView statusView;
        public final TextView applyTimeView;

        public InvoiceViewHolder(@NonNull View view, int viewType) {
            super(view);

            billNumberView = view.findViewById(R.id.tv_invoice_num);
            amountView =view.findViewById(R.id.tv_amount);
            applyTimeView =view.findViewById(R.id.tv_apply_time);
            statusView = view.findViewById(R.id.tv_status);

        }

        public TextView getBillNumberView() {
            return billNumberView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public TextView getApplyTimeView() {
            return applyTimeView;
        }

        public TextView getStatusView() {
            return statusView;
        }
    }

    public void setOnItemClickListener(InvoiceClickListener listener) {
    }

}
