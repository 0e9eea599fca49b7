/*
 * Shows a list of question types with their question counts, and the first row also carries a
 * header with the sum of all counts. When the list is empty, the adapter still reports one row and
 * binds it as a header reading zero questions, with the per-type part hidden, so the screen never
 * shows a blank list.
 */
package cn.evnono.edu.adapter.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.my.IntroduceBean;

import java.util.List;

public class IntrduceAdapter extends RecyclerView.Adapter{

    private Context context;
    private final List<IntroduceBean.DataBean.TqTypeListBean> dataList;
    /**
     * Running sum rebuilt from zero each time row 0 is bound; only that row reads it.
     */
    private int totalCount=0;

    public IntrduceAdapter(Context context,List<IntroduceBean.DataBean.TqTypeListBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root= LayoutInflater.from(context).inflate(R.layout.intrduce_item,viewGroup,false);
        return new IntrduceAdapter.IntroduceViewHolder(root,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntrduceAdapter.IntroduceViewHolder myViewHolder= (IntrduceAdapter.IntroduceViewHolder) holder;
        // Empty data takes the else branch, and position is then always 0 because getItemCount
        // reports one row.
        if(dataList.size()>0){
            // Set explicitly because a recycled holder may have had this layout hidden by the
            // empty-list branch.
            myViewHolder.listLayout.setVisibility(View.VISIBLE);
            myViewHolder.topicText.setText(dataList.get(position).getName());
            myViewHolder.quantityText.setText("共"+dataList.get(position).getNum()+"题");
            if(position==0){
                myViewHolder.allLayout.setVisibility(View.VISIBLE);
                // Reset before summing so that rebinding row 0 does not add onto the previous
                // total; for counts 3, 5 and 2 the header shows 共10题.
                totalCount=0;
                for(int i=0;i<dataList.size();i++){
                    totalCount+=dataList.get(i).getNum();
                    myViewHolder.totalNumText.setText("共"+totalCount+"题");
                    myViewHolder.totalLabel.setText("题目总数量");
                }
            }else{
                // Rows after the first hide the header, which also clears it from a holder
                // recycled from row 0.
                myViewHolder.allLayout.setVisibility(View.GONE);
            }
        }else{
            myViewHolder.totalNumText.setText("共0题");
            myViewHolder.totalLabel.setText("题目总数量");
            myViewHolder.allLayout.setVisibility(View.VISIBLE);
            myViewHolder.listLayout.setVisibility(View.GONE);
        }
        
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the zero-total header still appears.
        return dataList.size()>0?dataList.size():1;
    }


    class IntroduceViewHolder extends RecyclerView.ViewHolder{
        private final TextView topicText ;
        private final TextView quantityText ;
        private final TextView totalLabel ;
        private final TextView totalNumText ;
        private final RelativeLayout allLayout ;
        private final RelativeLayout listLayout ;
        public IntroduceViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            topicText= itemView.findViewById(R.id.data_test_paper_item_topic);
            quantityText= itemView.findViewById(R.id.data_test_paper_item_quantity);
            totalLabel= itemView.findViewById(R.id.data_test_all);
            totalNumText= itemView.findViewById(R.id.data_all_num);
            allLayout=itemView.findViewById(R.id.re_all);
            listLayout=itemView.findViewById(R.id.re_list);
        }
    }
}
