/*
 * Binds one audition course's play items. Each row shows the duration in minutes, the instructor's
 * name with its last character in a separate label, and the play name twice, once after an inline
 * icon. Clicking a row passes its bean and index to the PlayClickListener, which must be set
 * before any click because it is called without a null check. CenteredImageSpan draws that icon
 * centred on the text line rather than sitting on the baseline.
 */
package cn.evnono.edu.adapter.course.course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.AuditionBean;
import cn.evnono.edu.util.TimeUtil;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import java.util.List;

public class CourseAuditionTwoAdapter extends RecyclerView.Adapter {

    private List<AuditionBean.DataBean.PlayClBean> plays;
    public Context context;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {

    }

    private PlayClickListener playClickListener;

    public CourseAuditionTwoAdapter(List<AuditionBean.DataBean.PlayClBean> datas, Context context) {
        this.plays = datas;
        this.context = context;
    }

    public CourseAuditionTwoAdapter setPlayClickListener(PlayClickListener listener) {
        this.playClickListener = listener;
        return this;
    }

    public interface PlayClickListener {
        void onPlayClick(AuditionBean.DataBean.PlayClBean playClBean, int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_audition_two, parent, false);
        return new PlayViewHolder(view);
    }

    final class PlayViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView courseNameView;
        TextView timeView;
        TextView yearView;
        ImageView handImage;
        TextView handText;
        TextView instructorText;

        public PlayViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            timeView = view.findViewById(R.id.course_audition_time);
            handImage = view.findViewById(R.id.course_audition_hand_img);
            handText = view.findViewById(R.id.course_audition_hand_text);
            instructorText = view.findViewById(R.id.course_audition_text);
            courseNameView = view.findViewById(R.id.tv_course_audition_name);
            yearView = view.findViewById(R.id.tv_course_audition_year);
        }
    }

    /**
     * Reassigned on every bind; each row's span keeps the drawable fetched during its own bind.
     */
    private Drawable icon;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        PlayViewHolder viewHolder = (PlayViewHolder) holder;
        final AuditionBean.DataBean.PlayClBean playClBean = plays.get(i);

        // play_duration is converted to whole minutes by TimeUtil.toMinutes before it is
        // displayed.
        int time = TimeUtil.toMinutes(playClBean.getPlay_duration());
        viewHolder.timeView.setText("时长：" + time + "分钟");
        // A null instructor hides both labels, while an empty name matches neither branch and
        // leaves their visibility as the recycled row had it.
        if (playClBean.getPlay_instructor() == null) {
            viewHolder.instructorText.setVisibility(View.GONE);
            viewHolder.handText.setVisibility(View.GONE);
        } else {
            String laoshi = playClBean.getPlay_instructor();
            if (laoshi.length() > 0) {
                // The last character of the name goes to the hand label, so for a three-character
                // name only the third character appears there.
                String yishen = laoshi.substring(laoshi.length() - 1);
                viewHolder.instructorText.setVisibility(View.VISIBLE);
                viewHolder.handText.setVisibility(View.VISIBLE);
                viewHolder.handText.setText(yishen);
                viewHolder.instructorText.setText(playClBean.getPlay_instructor());
            }
        }

        // An ImageSpan sizes itself from the drawable's bounds, so the 40 dp by 16 dp bounds set
        // below must be in place before the span is measured or drawn.
        icon = context.getResources().getDrawable(R.mipmap.course_audition_img);
        int width = DensityUtil.dp2px(context, 40);
        int height = DensityUtil.dp2px(context, 16);

        // Two leading spaces: the icon span over index 0 to 1 covers the first, and the second
        // separates the icon from the name.
        String name = "  " + playClBean.getPlay_name();
        SpannableString spannableString = new SpannableString(name);
        icon.setBounds(0, 0, width, height);
        CenteredImageSpan imageSpan = new CenteredImageSpan(icon);
        spannableString.setSpan(imageSpan, 0, 1, 1);
        viewHolder.nameView.setLineSpacing(12,1);
        viewHolder.nameView.setText(spannableString);


        // The year label is always hidden here, and courseNameView gets the plain name without the
        // icon.
        viewHolder.yearView.setVisibility(View.GONE);
        viewHolder.courseNameView.setText(playClBean.getPlay_name());


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the adapter position captured when this row was bound.
                playClickListener.onPlayClick(playClBean, i);
            }
        });

    }




    public void setOnItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;

    }

    @Override
    public int getItemCount() {
        return plays.size();
    }

    // Image span drawn vertically centred on the text line, raised by 3px
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint between ascent and descent around baseline y,
            // then lifts it 3 px. With y 50, ascent -30, descent 8 and a 48 px tall icon, (50 + 8
            // + 50 - 30) / 2 = 39, minus 24, minus 3, gives a top of 12; integer division
            // truncates odd sums.
            int transY = ((y + fontMetricsInt.descent + y
                    + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2)-3;
            // save and restore keep the translation from shifting anything the canvas draws after
            // the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }


}
