/*
 * Lists one order's sub-orders with class name, project name and amount, inside a row built by
 * OrderListAdapter. The order's state and row position are copied at construction. When state is
 * 0, each sub-row shows an action button that reports the order position, the sub-row index and
 * the sub-order's real class id to the shared OnOrderActionListener; otherwise the button is
 * hidden.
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
import cn.evnono.edu.bean.my.OrderListBean;

import app.util.PreciseMath;

import java.text.DecimalFormat;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<OrderListBean.DataBean.OrderClassListBean> subOrders;
	public int state;
	public int position;
	public OrderListAdapter.OnOrderActionListener listener;

	public OrderItemAdapter(Context context, OrderListBean.DataBean dataBean, int position, OrderListAdapter.OnOrderActionListener listener) {
		this.context = context;
		// Held by reference with no null check; OrderListAdapter builds this adapter only when the
		// list is non-null.
		subOrders = dataBean.getSub_order_list();
		state = dataBean.getState();
		this.position = position;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return subOrders.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_order_sub_list_item, parent, false);
		return new OrderItemHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
		if (holder instanceof OrderItemHolder) {
			OrderItemHolder _holder = (OrderItemHolder) holder;
			// Only the last sub-row hides its divider; both branches are set because holders are
			// recycled.
			if (subOrders.size() - 1 == index) {
				_holder.divider.setVisibility(View.GONE);
			}else {
				_holder.divider.setVisibility(View.VISIBLE);
			}
			String className = subOrders.get(index).getClass_name();
			_holder.classText.setText("班型：" + className);
			String projectName = subOrders.get(index).getProject_name();
			_holder.projectText.setText("项目：" + projectName);
			// The stored price is divided by 100 to two places and then formatted, e.g. 12345
			// becomes 123.45 and 500 becomes 5.00.
			double price = PreciseMath.divide2(Double.valueOf(subOrders.get(index).getPrice()), 100, 2);
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String newPrice = decimalFormat.format(price);
			_holder.amountText.setText("金额：" + newPrice);
			if (state == 0) {
				_holder.actionButton.setVisibility(View.VISIBLE);
				_holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is the outer order's row, fixed at construction; index is
						// captured on each bind.
						listener.onSubItemClick(v, position, index, subOrders.get(index).getReal_class_id());
					}
				});
			} else {
				_holder.actionButton.setVisibility(View.GONE);
			}
		}
	}

	public class OrderItemHolder extends RecyclerView.ViewHolder {

		public final TextView amountText;
		public final TextView classText;
		public final View divider;
		public final TextView projectText;
		public final TextView actionButton;

		public OrderItemHolder(@NonNull View itemView, int viewType) {
			super(itemView);
			divider = itemView.findViewById(R.id.sub_divider);
			amountText = itemView.findViewById(R.id.amount_text);
			classText = itemView.findViewById(R.id.class_text);
			projectText = itemView.findViewById(R.id.project_text);
			actionButton = itemView.findViewById(R.id.sub_action_button);
		}
	}
}
