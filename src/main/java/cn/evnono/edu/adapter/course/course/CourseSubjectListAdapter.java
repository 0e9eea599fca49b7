/*
 * Shows subject cards followed by one footer row, using the same count-plus-one and
 * type-1-at-the-end scheme, so only SubjectViewHolder rows are bound. Each card takes up to three
 * teacher names from a comma-separated string and shows the lesson count, total duration, progress
 * bar and percentage. Its title is built from the year and subject name, with a free-course image
 * drawn in front of it and a live-type label when the subject type is 2. Backgrounds alternate by
 * position parity. The displayName and year fields are overwritten on every bind, so they only
 * hold the values of the row bound most recently.
 */
package cn.evnono.edu.adapter.course.course;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.ClassBean;
import cn.evnono.edu.fragment.course.CourseFragment;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程科目列表
 */
public class CourseSubjectListAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the fragment when the adapter is built; it supplies resources, density conversion
     * and footer inflation.
     */
    public Activity activity;
    public List<ClassBean.DataBean.ListBean> data;
    public SubjectItemClickListener listener;
    /**
     * Shared by all rows and rewritten on each bind, so reading it outside onBindViewHolder gives
     * the last bound row's title.
     */
    public String displayName;
    public int year;

    public CourseSubjectListAdapter(List<ClassBean.DataBean.ListBean> data, CourseFragment fragment) {
        this.data = data;
        // getActivity() is called right away, so the fragment must already be attached or this
        // field is null and binding fails when it calls getResources.
        this.activity = fragment.getActivity();
    }


    public interface SubjectItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so 5 subjects give 6 items, with the footer at position 5.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This matches only position == data.size(); when data is null the default type is
        // returned.
        if (data != null) {
            if (position + 1 == data.size() + 1) {
                return 1;
            }
        }
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            final ClassBean.DataBean.ListBean listBean = data.get(position);
            String tnames = listBean.getTNames();

            if (!TextUtils.isEmpty(tnames)) {
                //取出老师名称 单独show
                String split[] = tnames.split("\\,");
                List<String> teacherNames = new ArrayList<String>();
                for (int i = 0; i < split.length; i++) {
                    //如果不等于空值才添加进集合中
                    if (!TextUtils.isEmpty(split[i])) {
                        teacherNames.add(split[i]);
                    }
                }


                // Each pass sets the same three labels from the first three names, so the result
                // is the same as a single pass; a fourth name or more is never shown. For example,
                // "A,B" shows A and B and hides the third label.
                for (int i = 0; i < teacherNames.size(); i++) {
                    if (teacherNames.size() >= 1) {
                        subjectViewHolder.firstTeacherText.setText(teacherNames.get(0));
                        subjectViewHolder.firstTeacherText.setVisibility(View.VISIBLE);
                    } else {
                        subjectViewHolder.firstTeacherText.setVisibility(View.GONE);
                    }
                    if (teacherNames.size() >= 2) {
                        subjectViewHolder.secondTeacherText.setVisibility(View.VISIBLE);
                        subjectViewHolder.secondTeacherText.setText(teacherNames.get(1));
                    } else {
                        subjectViewHolder.secondTeacherText.setVisibility(View.GONE);
                    }
                    if (teacherNames.size() >= 3) {
                        subjectViewHolder.thirdTeacherText.setVisibility(View.VISIBLE);
                        subjectViewHolder.thirdTeacherText.setText(teacherNames.get(2));
                    } else {
                        subjectViewHolder.thirdTeacherText.setVisibility(View.GONE);
                    }
                }

            } else {
                subjectViewHolder.thirdTeacherText.setVisibility(View.GONE);
                subjectViewHolder.secondTeacherText.setVisibility(View.GONE);
                subjectViewHolder.firstTeacherText.setVisibility(View.GONE);
            }
            // The count is placed inside fixed text, so a count of 12 shows "共12课次".
            String totalCount = "共" + listBean.getCount() + "课次";
            subjectViewHolder.countText.setText(totalCount);
            String durationHms = DateUtil.formatHoursMinutes(listBean.getTotal_duration());
            subjectViewHolder.durationText.setText(durationHms);

            // The bar gets the value truncated to an int while the text shows the double as it is,
            // so 45.7 fills 45 of 100 and reads "45.7%", and 50 reads "50.0%".
            double progress = listBean.getProgress();

            subjectViewHolder.progressBar.setProgress((int) progress);
            subjectViewHolder.progressText.setText(progress + "%");

            // The free-course icon is sized to 40×16 dp, converted to pixels for this screen, and
            // is used only in the type-2 branch.
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_course_free);
            int width = DensityUtil.dp2px(activity, 40.0F);
            int height = DensityUtil.dp2px(activity, 16.0F);

            String subjectName = listBean.getS_name();
            year = listBean.getS_year();
            int isType = listBean.getS_typ();

            // A zero year means the subject name is shown alone; any other year is put directly in
            // front of the name with no separator.
            if (year != 0) {
                displayName = "" + year + subjectName;
            } else {
                displayName = subjectName;
            }

            if (isType == 2) {
                // Two leading spaces are added: the first is replaced by the image span and the
                // second keeps a gap between the icon and the title.
                String s = "  " + displayName;
                SpannableString spannableString = new SpannableString(s);
                // The bounds start at 0,0, so getBounds().bottom in CenteredImageSpan equals the
                // icon height.
                drawable.setBounds(0, 0, width, height);
                ImageSpan imageSpan = new CenteredImageSpan(drawable);
                //替换第一个字符
                spannableString.setSpan(imageSpan, 0, 1, 1);

                // Adds 12 px of extra space between lines with a multiplier of 1, which gives room
                // for the icon when the title wraps.
                subjectViewHolder.titleText.setLineSpacing(12, 1);
                subjectViewHolder.titleText.setText(spannableString);

                //直播标签类型 1:客观课  2:主观课
                if (listBean.getLive_type() == 1) {
                    subjectViewHolder.liveTypeText.setVisibility(View.VISIBLE);
                    subjectViewHolder.liveTypeText.setText("客观课");
                } else if (listBean.getLive_type() == 2) {
                    subjectViewHolder.liveTypeText.setVisibility(View.VISIBLE);
                    subjectViewHolder.liveTypeText.setText("主观课");
                } else {
                    // Any live_type other than 1 or 2 hides the label.
                    subjectViewHolder.liveTypeText.setVisibility(View.GONE);
                }

            } else {
                // For other subject types the plain title is used and the live label is hidden, so
                // a recycled card does not keep a label it showed before.
                subjectViewHolder.liveTypeText.setVisibility(View.GONE);
                subjectViewHolder.titleText.setText(displayName);
            }

            //4，5左右交替显示
            if (position % 2 != 0) {
                subjectViewHolder.background.setImageResource(R.mipmap.bg_subject_4);

            } else {
                subjectViewHolder.background.setImageResource(R.mipmap.bg_subject_5);
            }

            //item click
            subjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //底部
        if (viewType == 1) {
            // Like the course list footer, it is inflated with no parent root.
            View inflate = View.inflate(activity, R.layout.view_footer, null);
            return new FooterViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_subject, parent, false);
            SubjectViewHolder viewHolder = new SubjectViewHolder(inflate);
            return viewHolder;
        }

    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, tagText, progressText, durationText, firstTeacherText, secondTeacherText,
                thirdTeacherText, liveTypeText, countText;
        public ImageView background;
        public ProgressBar progressBar;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.course_subject_item_tv_title);
            tagText = itemView.findViewById(R.id.course_subject_item_tv_tag);
            background = itemView.findViewById(R.id.course_subject_item_iv_background);
            durationText = itemView.findViewById(R.id.course_subject_item_tv_time);
            progressText = itemView.findViewById(R.id.course_subject_item_tv_progress);
            firstTeacherText = itemView.findViewById(R.id.course_subject_item_tv_teacher_one);
            secondTeacherText = itemView.findViewById(R.id.course_subject_item_tv_teacher_two);
            thirdTeacherText = itemView.findViewById(R.id.course_subject_item_tv_teacher_three);
            liveTypeText = itemView.findViewById(R.id.course_subject_item_tv_type);
            countText = itemView.findViewById(R.id.course_subject_item_tv_lecture_count);
            progressBar = itemView.findViewById(R.id.progress_bar);
            // A fixed maximum of 100 lets the truncated percentage be passed in directly.
            progressBar.setMax(100);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingText;
        public TextView endText;
        public RelativeLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.footer_progress_bar);
            loadingText = view.findViewById(R.id.load_more);
            endText = view.findViewById(R.id.no_more_data);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footerLayout = view.findViewById(R.id.rl_footer);
            endText.setVisibility(View.VISIBLE);
            endText.setText("没有更多了~");
        }
    }


    public void setOnItemClickListener(SubjectItemClickListener l) {
        listener = l;
    }

    public static SubjectItemClickListener getListener(CourseSubjectListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * An image span that centres its drawable on the text line instead of sitting it on the
     * baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(final Drawable drawable) {
            super(drawable);
        }


        @Override
        public void draw(@NonNull final Canvas canvas, final CharSequence text,
                         final int start, final int end, final float x,
                         final int top, final int y, final int bottom, @NonNull final Paint paint) {
            final Drawable b = getDrawable();
            final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The midpoint of the line's ascent and descent around baseline y, minus half the icon
            // height. For example, with y=40, ascent=-30, descent=8 and an icon 48 px tall:
            // (48+10)/2 − 24 = 5, and the translate below then moves it to 2.
            final int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // Saving and restoring the canvas keeps this translation from moving the text drawn
            // after the span.
            canvas.save();
            canvas.translate(x, transY - 3 /*垂直偏移3px*/);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
