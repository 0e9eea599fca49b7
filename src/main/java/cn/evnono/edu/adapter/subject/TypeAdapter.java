/*
 * Shows chapters as toggle chips in which the first entry acts as an "all" choice that excludes
 * the others. A parallel list of booleans holds one checked flag per chapter and starts with only
 * the first checked. Tapping the first chip clears every flag and checks it alone; tapping another
 * chip unchecks the first; unchecking the last checked chip turns the first back on.
 * getSelectedChapters reads the flags back in list order.
 */
package cn.evnono.edu.adapter.subject;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

    private Context context;
    private List<ChapterBean.DataBean> chapters;
    private OnChapterClickListener listener;
    /**
     * Index i holds whether chapters.get(i) is checked, so its size must match the chapter count
     * for bind and getSelectedChapters to line up.
     */
    private List<Boolean> checkedStates = new ArrayList<>();

    public TypeAdapter(Context context, List<ChapterBean.DataBean> chapterItems) {
        this.context = context;
        this.chapters = chapterItems;
        initSelection();
    }


    /**
     * Appends one flag per chapter without clearing, so it gives a correct list only when
     * checkedStates starts empty, as it does in the constructor.
     */
    public void initSelection() {
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                if (i == 0) {
                    checkedStates.add(true);
                } else {
                    checkedStates.add(false);
                }
            }
        }
    }

    /**
     * Returns the chapters whose flag is true; for example, flags true, false, true yield chapters
     * 0 and 2.
     */
    public List<ChapterBean.DataBean> getSelectedChapters() {
        List<ChapterBean.DataBean> selecetedChapters = new ArrayList<>( );
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    if (chapters != null) {
                        selecetedChapters.add(chapters.get(i));
                    }
                }
            }
        }
        return selecetedChapters;
    }

    /**
     * Appends rather than replaces; selectChapter clears the list just before calling it, which
     * leaves only the first checked and redraws every row.
     */
    public void resetSelection() {
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                if (i == 0) {
                    checkedStates.add(true);
                } else {
                    checkedStates.add(false);
                }
            }
        }
        notifyDataSetChanged( );
    }

    public void setOnItemListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        return new TypeViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        holder.nameText.setText(chapters.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // A tap on the first chip while it is checked is ignored and does not reach the
                // listener.
                if (checkedStates.get(position)) {
                    if (position == 0) {
                        return;
                    } else {
                        checkedStates.set(position, false);
                        notifyItemChanged(position);
                        // If the chip just unchecked was the only one left, the first turns back
                        // on, so the selection is never empty. For example, with only chapter 2
                        // checked, tapping it checks chapter 0.
                        if (getSelectedChapters().size() == 0) {
                            checkedStates.set(0, true);
                            notifyItemChanged(0);
                        }
                    }
                } else {
                    // selectChapter runs first; for position 0 it rebuilds the flags with index 0
                    // already true, so the set below only repeats it.
                    selectChapter(position);
                    checkedStates.set(position, true);
                    notifyItemChanged(position);
                }
                // Reached for every tap that changes a flag.
                if (listener != null) {
                    listener.onChapterClick(v, position, chapters.get(position).getName());
                }
            }
        });
        // Colours follow the flag on each bind, so a recycled holder is always repainted.
        boolean isChecked = checkedStates.get(position);
        if (isChecked) {
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackground(context.getResources( ).getDrawable(R.drawable.datapopfour));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#303039"));
            holder.container.setBackground(context.getResources( ).getDrawable(R.drawable.gray_da_four));
        }
    }

    //章节选择
    public void selectChapter(int position) {
        // Checking the first chip rebuilds all flags to first-only, while checking any other chip
        // just unchecks the first.
        if (position == 0) {//全部选中
            checkedStates.clear( );
            resetSelection( );

        } else {//其他选中，则去除全部选中
            uncheckFirst( );
        }
    }

    /**
     * Unchecks only the first flag and redraws that row; the caller sets the tapped chip's flag
     * itself.
     */
    public void uncheckFirst() {
        checkedStates.set(0, false);
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // chapters must be non-null here, unlike in the methods that check for null.
        return chapters.size( );
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lin_type);
            nameText = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChapterClick(v, getLayoutPosition( ),
                                chapters.get(getLayoutPosition( )).getName());
                    }
                }
            });
        }
    }

    public interface OnChapterClickListener {
        void onChapterClick(View view, int position, String title);

    }
}
