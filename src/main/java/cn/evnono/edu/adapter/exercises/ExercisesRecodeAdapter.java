/*
 * Lists practice records. Each row shows getAt formatted by DateUtil.formatDateMinute, the item's
 * getSname, and an optional extra text shared by all rows. setModeAndExtra stores the mode and the
 * text without redrawing, so it must be called before rows are bound, because binding reads mode.
 * Rows already on screen pick up a change only after a refresh such as setData. Taps are passed to
 * the host's listener with the bound position.
 */
package cn.evnono.edu.adapter.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.topic.RecodeBean;

import com.bokecc.vod.R;

import app.util.DateUtil;

import java.util.List;

public class ExercisesRecodeAdapter extends RecyclerView.Adapter {

    public List<RecodeBean.DataBean.TTnlogListBean> list;
    public Context context;
    public OnItemClickListener onItemClickListener;
    public String extraText;
    /**
     * Must be non-null before any row binds, because onBindViewHolder calls equals on it.
     */
    public String mode;

    /**
     * Returns the adapter's own list reference, so changes the caller makes to it are not
     * announced to the RecyclerView.
     */
    public List<RecodeBean.DataBean.TTnlogListBean> getList() {
        return list;
    }

    public ExercisesRecodeAdapter(Context context, List<RecodeBean.DataBean.TTnlogListBean> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView nameText;
        public final TextView extraText;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            timeText = itemView.findViewById(R.id.item_recode_time_text);
            nameText = itemView.findViewById(R.id.item_recode_name_text);
            extraText = itemView.findViewById(R.id.item__recode_subtitle_text);


        }
    }

    //设置数据
    public void setData(List<RecodeBean.DataBean.TTnlogListBean> result) {
        this.list = result;
        this.notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here; a following setData or another notify call applies the change to
     * visible rows.
     */
    public void setModeAndExtra(String mode, String extraText) {
        this.extraText = extraText;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recode_test, parent, false);
        return new ViewHolder(inflate, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String nowTime=DateUtil.formatDateMinute(list.get(position).getAt());
            viewHolder.timeText.setText(nowTime);
            viewHolder.extraText.setText(list.get(position).getSname());
            // 仅模式"2"时显示附加文字
            if (!mode.equals("2")) {
                viewHolder.nameText.setVisibility(View.GONE);
            } else {
                viewHolder.nameText.setText(extraText);
                viewHolder.nameText.setVisibility(View.VISIBLE);
            }
            list.get(position).getType_id();
            // The listener field is read only when the tap happens, so it must be set before the
            // user taps.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将position 回调出去
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    // 定义Item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 供Activity或Fragment调用设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
