/*
 * Binds a list of pending-invoice bills into rows that show each bill's order number and invoice
 * amount, each after a fixed Chinese label. The list is held by reference and must be non-null,
 * since getItemCount calls size() on it.
 */
package cn.evnono.edu.adapter.mine;

import cn.evnono.edu.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.my.PendingInvoiceListBean;

import java.util.ArrayList;

/**
 * 可申请发票的适配器
 */
public class ApplyInvoiceAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PendingInvoiceListBean.DataBean> bills;

    public ApplyInvoiceAdapter(Context context, ArrayList<PendingInvoiceListBean.DataBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The check makes sure the holder came from onCreateViewHolder before it is cast.
        if (holder instanceof InvoiceViewHolder) {
            InvoiceViewHolder vh = (InvoiceViewHolder) holder;
            PendingInvoiceListBean.DataBean billBean = bills.get(position);
            // The bill number and the real price are shown after the "order number:" and "invoice
            // amount:" labels.
            vh.getOrderNoView().setText("订单编号:" + billBean.getBill_no());
            vh.getAmountView().setText("开票金额:" + billBean.getReal_price());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_invoice, viewGroup, false);
        // The view type is passed to the holder, which ignores it.
        return new InvoiceViewHolder(view, i);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView orderNoView, amountView;

        /**
         * 订单编号
         */
        public TextView getOrderNoView() {
            return orderNoView;
        }

        /**
         * 开票金额
         */
        public TextView getAmountView() {
            return amountView;
        }


        /**
         * Looks up both text views once, when the holder is created.
         */
        public InvoiceViewHolder(@NonNull View itemView, int i) {
            super(itemView);
            orderNoView = itemView.findViewById(R.id.tv_apply_invoice_num);
            amountView = itemView.findViewById(R.id.tv_apply_invoice_money);
        }
    }
}
