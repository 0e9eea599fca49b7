/*
 * Shows each order as a row with its number, a nested list of sub-orders, a total and a status
 * icon. The listener given to setOnItemClickListener is copied into each OrderItemAdapter when a
 * row binds, and the pay button calls it too, so rows bound before it is set hold null. The total
 * is the sum of the sub-order prices divided by 100. Pay clicks pass that value only when it is
 * positive.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.my.OrderListBean;

import app.util.PreciseMath;
import util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<OrderListBean.DataBean> orders;
	public cn.evnono.edu.adapter.mine.OrderListAdapter.OnOrderActionListener listener;

	public OrderListAdapter(Context context, List<OrderListBean.DataBean> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_order_list_item, parent, false);
		return new OrderListHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof OrderListHolder) {
			OrderListHolder _holder = (OrderListHolder) holder;
			OrderListBean.DataBean order = orders.get(position);
			_holder.orderNumText.setText("订单编号:" + order.getOrder_num());
			if (order.getSub_order_list() != null) {
				// A new sub-adapter and layout manager are built on every bind, so the nested list
				// reflects the order now at this position.
				OrderItemAdapter subAdapter = new OrderItemAdapter(context, order, position, listener);
				_holder.subList.setLayoutManager(new LinearLayoutManager(context));
				_holder.subList.setAdapter(subAdapter);
			} else {
				// Clearing the adapter keeps a recycled row from showing the previous order's
				// sub-orders.
				_holder.subList.setAdapter(null);
			}
			// Example: sub-order prices 9900 and 5050 sum to 14950, which divides to 149.5 and
			// shows as 149.50. price stays 0 when the list is null or empty, or when the sum is
			// zero or less.
			int sumPrice = 0;
			double price = 0;
			if (order.getSub_order_list() != null) {
				for (int i = 0; i < order.getSub_order_list().size(); i++) {
					sumPrice += order.getSub_order_list().get(i).getPrice();
				}
			}
			// priceText shows the total only when it is positive, and is cleared otherwise. State 0 is
			// labelled as amount due; other states as amount paid.
			if (sumPrice > 0) {
				price = PreciseMath.divide2(sumPrice, 100, 2);
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				String newPrice = decimalFormat.format(price);
				_holder.priceText.setText((order.getState() == 0 ? "需支付： " : "支付金额： ") + newPrice);
			} else {
				_holder.priceText.setText("");
			}
			// States 1 and 2 show the completed and closed icons without the pay button; any other
			// state counts as ongoing.
			if (order.getState() == 1) {
				_holder.statusIcon.setImageResource(R.mipmap.icon_order_list_completed);
				_holder.actionButton.setVisibility(View.GONE);
				_holder.divider.setVisibility(View.GONE);
			} else if (order.getState() == 2) {
				_holder.statusIcon.setImageResource(R.mipmap.icon_order_list_closed);
				_holder.actionButton.setVisibility(View.GONE);
				_holder.divider.setVisibility(View.GONE);
			} else {
				_holder.statusIcon.setImageResource(R.mipmap.icon_order_list_ongoing);
				_holder.actionButton.setVisibility(View.VISIBLE);
				// Copied into an effectively final local for the listener. It is 0 when the total
				// was not positive, so the click shows a toast instead of calling onPayClick.
				double finalPrice = price;
				_holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (finalPrice > 0) {
							listener.onPayClick(v, position, finalPrice);
						} else {
							ToastUtil.showToast(context, "价格不能小于0");
						}
					}
				});
			}
		}
	}

	public void setOnItemClickListener(cn.evnono.edu.adapter.mine.OrderListAdapter.OnOrderActionListener listener) {
		this.listener = listener;
	}

	/**
	 * onPayClick receives the order position and the divided total; onSubItemClick receives the
	 * order position, the sub-row index and the real class id from OrderItemAdapter.
	 */
	public interface OnOrderActionListener {
		void onPayClick(View view, int position, double price);

		void onSubItemClick(View view, int position, int index, int id);
	}

	public class OrderListHolder extends RecyclerView.ViewHolder {

		public final TextView actionButton;
		public final View divider;
		public final TextView orderNumText;
		public final TextView priceText;
		public final ImageView statusIcon;
		public final RecyclerView subList;

		public OrderListHolder(@NonNull View itemView, int viewType) {
			super(itemView);
			statusIcon = itemView.findViewById(R.id.icon_status);
			subList = itemView.findViewById(R.id.sublist);
			orderNumText = itemView.findViewById(R.id.order_num_text);
			actionButton = itemView.findViewById(R.id.action_button);
			priceText = itemView.findViewById(R.id.price_text);
			divider = itemView.findViewById(R.id.divider);
		}
	}
}
