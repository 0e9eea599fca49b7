/*
 * Shows a list of contracts with contract number, order number, class name, a two-decimal price
 * and a status icon chosen from sign_state. Only rows whose sign_state is 2 show the action view,
 * and taps on it go to a ContractClickListener. The list passed to the constructor is read by
 * reference on each bind, so changes made by the caller show up after the adapter is notified.
 * onBindViewHolder works in three steps: it sets the texts, then picks the icon and the action
 * view's visibility, then wires the action click.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.exercises.ContractBean;

import java.text.DecimalFormat;
import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ContractBean.DataList> dataList;

    public ContractListAdapter(Context context, List<ContractBean.DataList> dataList, String data) {
        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public int getItemCount() {
        // The list is taken from the constructor and must be non-null, since size() is called on
        // it directly.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContractViewHolder) {
            ((ContractViewHolder) viewHolder).contractNumberView.setText("合同编号:" + dataList.get(position).getCa_number());
            ((ContractViewHolder) viewHolder).billNumberView.setText("订单编号:" + dataList.get(position).getBill_number());
            ((ContractViewHolder) viewHolder).classNameView.setText("班    型:" + dataList.get(position).getClass_name());

            try {
                // The pattern 0.00 always prints exactly two decimals and at least one integer
                // digit. For example, 1234.5 becomes 1234.50 and 0.456 becomes 0.46, using
                // DecimalFormat's default HALF_EVEN rounding.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(dataList.get(position).getAmoun());//返回的是String类型
                ((ContractViewHolder) viewHolder).priceView.setText("价    格:" + num);

            } catch (Exception e) {
                // If formatting throws, the exception is only printed and the price view keeps
                // whatever text it had before this bind.
                e.printStackTrace();
            }
            // Maps sign_state to a status icon. State 2 is the only value that makes the action
            // view visible. States 1, 3, 4, 5 and 7 each get their own icon with the action
            // hidden. Any other value, such as 0 or 6, falls through to the last branch and its
            // icon.
            if (dataList.get(position).getSign_state() == 1) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);
                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_qianshu_ic);
            } else if (dataList.get(position).getSign_state() == 2) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.VISIBLE);
                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_daiqianshu);
            } else if (dataList.get(position).getSign_state() == 3) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);
                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_yituifei);
            } else if (dataList.get(position).getSign_state() == 4) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);
                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_zhuanchu_ic);

            } else if (dataList.get(position).getSign_state() == 5) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);
                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_zhuanru_ic);

            } else if (dataList.get(position).getSign_state() == 7) {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);

                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_guoqi_ic);
            } else {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);

                ((ContractViewHolder) viewHolder).statusImageView.setImageResource(R.mipmap.png_none_ic);
            }

            // The second check wires the click for state 2, whose view was already made visible
            // above. For every other state it hides the action view a second time. Only state-2
            // rows ever receive a new listener.
            if (dataList.get(position).getSign_state() == 2) {
                ((ContractViewHolder) viewHolder).actionView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // There is no null check here, so setOnItemClickListener must have been
                        // called before a state-2 action is tapped. The reported position is the
                        // one captured at bind time.
                        itemClickListener.onActionClick(v, position);
                    }
                });

            }else {
                ((ContractViewHolder) viewHolder).actionView.setVisibility(View.GONE);
            }
                }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_contract_list_layout, viewGroup, false);
        ContractViewHolder contractViewHolder = new ContractViewHolder(itemView, viewType);

        return contractViewHolder;
    }

    /**
     * Caches the six child views of item_contract_list_layout once per inflated row, so that
     * binding only sets text, icons and visibility.
     */
    public class ContractViewHolder extends RecyclerView.ViewHolder {
        public TextView contractNumberView;
        public TextView billNumberView;
        public TextView classNameView;
        public TextView priceView;
        public ImageView statusImageView;
        public TextView actionView;

        public ContractViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);


            classNameView = itemView.findViewById(R.id.tv_class_name);
            billNumberView = itemView.findViewById(R.id.tv_bill_number);
            contractNumberView = itemView.findViewById(R.id.tv_contract_number);
            priceView = itemView.findViewById(R.id.tv_price);

            statusImageView = itemView.findViewById(R.id.iv_status);
            actionView = itemView.findViewById(R.id.tv_action);

        }
    }

    /**
     * 定义接口
     */
    public interface ContractClickListener {

        void onActionClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener assigns it.
     */
    public ContractClickListener itemClickListener;

    /**
     * 提供set方法
     */
    public void setOnItemClickListener(ContractClickListener listener) {
        this.itemClickListener = listener;
    }
}
