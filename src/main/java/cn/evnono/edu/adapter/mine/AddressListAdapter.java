/*
 * Shows a list of saved addresses, one row each, with a default-address icon, the name, the joined
 * province, city and area, the detail line and a masked phone number. A tap on a row's edit icon
 * is passed to the AddressItemClickListener set through setOnItemClickListener, together with the
 * row position. The list is kept by reference, so changes made by the caller appear after the
 * caller notifies the adapter. The listener must be set before any edit icon can be tapped,
 * because the click handler calls it directly.
 */
package cn.evnono.edu.adapter.mine;

import cn.evnono.edu.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.my.AddressListBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference and expected to be non-null, since getItemCount calls size() on it.
     */
    public List<AddressListBean.DataBean> addresses;
    public AddressItemClickListener itemClickListener;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * Static accessor that the anonymous click listener uses to reach the current listener at the
     * moment of the tap, not at bind time.
     */
    public static AddressItemClickListener getItemClickListener(AddressListAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Guards the cast so that only holders created by onCreateViewHolder are bound.
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder vh = (AddressViewHolder) holder;
            //设置默认地址图标
            int isDefault = addresses.get(position).getIs_default();
            // Only is_default equal to 1 shows the icon; GONE on every other row also removes the
            // space the icon takes.
            if (isDefault == 1) {
                vh.getDefaultIcon().setVisibility(View.VISIBLE);
            } else {
                vh.getDefaultIcon().setVisibility(View.GONE);
            }
            //设置姓名
            vh.getNameView().setText(addresses.get(position).getName());
            //设置地址
            StringBuilder builder = new StringBuilder();
            // The three parts are joined with no separator between them.
            builder.append(addresses.get(position).getPro_name()).append(addresses.get(position).getCity_name()).append(addresses.get(position).getArea_name());
            vh.getRegionView().setText(builder.toString());
            vh.getDetailView().setText(addresses.get(position).getDetail());
            //设置手机号
            String phoneStr = addresses.get(position).getPhone();
            // Only 11-character numbers are masked, keeping the first three and last four
            // characters: "12345678901" becomes "123****8901"; numbers of any other length are
            // shown as they are.
            if (phoneStr.length() == 11) {
                String first = phoneStr.substring(0, 3);
                String last = phoneStr.substring(7, 11);
                String finStr = first + "****" + last;
                vh.getPhoneView().setText(finStr);
            } else {
                vh.getPhoneView().setText(phoneStr);
            }
            //编辑按钮设置点击事件
            vh.getActionIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when the row was bound.
                    AddressListAdapter.getItemClickListener(AddressListAdapter.this).onItemClick(view, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, viewGroup, false);
        // The view type is passed to the holder, which does not use it.
        return new AddressViewHolder(view, i);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(AddressItemClickListener paramListener) {
        this.itemClickListener = paramListener;
    }

    /**
     * 定义item点击事件接口
     */
    public interface AddressItemClickListener {
        void onItemClick(View view, int position);
    }


    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, regionView, detailView, phoneView;
        public final ImageView defaultIcon, editIcon;

        /**
         * 默认图标
         */
        public ImageView getDefaultIcon() {
            return defaultIcon;
        }

        /**
         * 姓名控件
         */
        public TextView getNameView() {
            return nameView;
        }

        /**
         * 省市地区控件
         */
        public TextView getRegionView() {
            return regionView;
        }

        /**
         * 详细地址控件
         */
        public TextView getDetailView() {
            return detailView;
        }

        /**
         * 手机号控件
         */
        public TextView getPhoneView() {
            return phoneView;
        }

        /**
         * 能编辑的图标
         */
        public ImageView getActionIcon() {
            return editIcon;
        }


        public AddressViewHolder(@NonNull View itemView, int i) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_address_item_name);
            phoneView = itemView.findViewById(R.id.tv_address_item_phone);
            defaultIcon = itemView.findViewById(R.id.iv_address_item_default);
            editIcon = itemView.findViewById(R.id.iv_item_address_bianji);
            regionView = itemView.findViewById(R.id.tv_address_item_address);
            detailView = itemView.findViewById(R.id.tv_address_item_address1);
        }
    }
}
