/*
 * Lists question sets as cards showing a title and a question total, with behaviour switched on a
 * type code string given at construction. Codes "1", "2" and "3" fill a row of five icons from the
 * item's skill value; "6", "7" and "8" hide that row, and "7" also shows the remaining
 * wrong-question count. Taps are passed, with the adapter position, to a listener registered
 * through setOnItemClickListener. setItems swaps the whole list and refreshes every row.
 */
package cn.evnono.edu.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.SubjectListNewBean;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    Context context;
    private List<SubjectListNewBean.DataItemBean> items;
    /**
     * Holds whichever holder was bound last; it is overwritten on every bind, so it does not point
     * at any particular row.
     */
    private PastViewHolder currentHolder;
    private OnPastItemClickListener onItemClickListener;
    /**
     * Compared with equals in every bind, so it must be non-null.
     */
    String type;

    public PreviousPastAdapter(List<SubjectListNewBean.DataItemBean> items, Context context, String type) {
        this.type=type;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suject_zhen, null);
        return new PastViewHolder(root);
    }

    public void setItems(List<SubjectListNewBean.DataItemBean> items) {
        //重新设置题目卡片内容
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        currentHolder = (PastViewHolder) holder;
        // Empty branch: for codes "1" to "3" the skill row keeps whatever visibility the layout or
        // an earlier bind left it with.
        if(type.equals("1")||type.equals("2")||type.equals("3")){

        }else  if(type.equals("6")){
            currentHolder.skilledLayout.setVisibility(View.GONE);
        }else if(type.equals("7")){
            currentHolder.skilledLayout.setVisibility(View.GONE);
        }else if(type.equals("8")){
            currentHolder.skilledLayout.setVisibility(View.GONE);
        }
        SubjectListNewBean.DataItemBean item = items.get(position);
        currentHolder.titleText.setText(item.getName());//标题
        // Only code "7" adds the remaining count; for example, total 20 and remain 4 gives 共20道
        // 剩余错题4道.
        if(type.equals("7")){
            currentHolder.summaryText.setText("共"+item.getTotal()+ "道    剩余错题"+item.getRemain()+"道");//题目数量
        }else{
            currentHolder.summaryText.setText("共"+item.getTotal()+ "道");//题目数量
        }

        if(type.equals("1")||type.equals("2")||type.equals("3")){

            // The skill value gives how many icons, counting from the first, show the true image.
            // With skill 3, icons 1 to 3 are true and icons 4 and 5 are false; values of 5 or more
            // fill all five, and 0 or below fill none.
            int size=item.getSkill();
            //设置熟练度
            for(int i=0;i<5;i++){
                // Every icon is set on each bind, in either state, so a recycled holder keeps no
                // image from an earlier row.
                if(i<size){
                    if(i==0){
                        currentHolder.skilledIcon1.setImageResource(R.mipmap.ic_item_topic_true);
                    }else if(i==1){
                        currentHolder.skilledIcon2.setImageResource(R.mipmap.ic_item_topic_true);
                    }else if(i==2){
                        currentHolder.skilledIcon3.setImageResource(R.mipmap.ic_item_topic_true);
                    }else if(i==3){
                        currentHolder.skilledIcon4.setImageResource(R.mipmap.ic_item_topic_true);
                    }else if(i==4){
                        currentHolder.skilledIcon5.setImageResource(R.mipmap.ic_item_topic_true);
                    }
                }else{
                    if(i==0){
                        currentHolder.skilledIcon1.setImageResource(R.mipmap.ic_item_topic_false);
                    }else if(i==1){
                        currentHolder.skilledIcon2.setImageResource(R.mipmap.ic_item_topic_false);
                    }else if(i==2){
                        currentHolder.skilledIcon3.setImageResource(R.mipmap.ic_item_topic_false);
                    }else if(i==3){
                        currentHolder.skilledIcon4.setImageResource(R.mipmap.ic_item_topic_false);
                    }else if(i==4){
                        currentHolder.skilledIcon5.setImageResource(R.mipmap.ic_item_topic_false);
                    }
                }
            }
        }

        currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and the listener must be registered
                // before any tap reaches here.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, whether it comes from the constructor or from setItems.
        return items.size();
    }

    class PastViewHolder  extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView logoImage;
        private final TextView summaryText;
        private final LinearLayout skilledLayout;
        private final LinearLayout allLayout;
        private final ImageView skilledIcon1;
        private final ImageView skilledIcon2;
        private final ImageView skilledIcon3;
        private final ImageView skilledIcon4;
        private final ImageView skilledIcon5;

        public PastViewHolder(@NonNull  View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.data_title);
                logoImage = itemView.findViewById(R.id.iv_zhen_logo);
                summaryText = itemView.findViewById(R.id.data_sum_up);
                skilledLayout = itemView.findViewById(R.id.ll_item_topic_skilled);
                allLayout = itemView.findViewById(R.id.lin_all);
                skilledIcon1 = itemView.findViewById(R.id.iv_item_topic_skilled_1);
                skilledIcon2 = itemView.findViewById(R.id.iv_item_topic_skilled_2);
                skilledIcon3 = itemView.findViewById(R.id.iv_item_topic_skilled_3);
                skilledIcon4 = itemView.findViewById(R.id.iv_item_topic_skilled_4);
                skilledIcon5 = itemView.findViewById(R.id.iv_item_topic_skilled_5);
            }
        }
    /**
     * Callback for card taps; position is the index into the item list as it was when the card was
     * bound.
     */
    public interface OnPastItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnPastItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
