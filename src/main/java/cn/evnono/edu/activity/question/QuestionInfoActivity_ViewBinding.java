/*
 * Fills the eight view fields of a QuestionInfoActivity from a root view, four for the question
 * and four for the answer. It also connects the back button to the activity's onViewClicked. The
 * back button gets a listener but no field, so the binding keeps that view itself. unbind clears
 * the fields and the listener, and works only once.
 */
package cn.evnono.edu.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class QuestionInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also lets unbind detect a second call.
     */
    private QuestionInfoActivity target;

    /**
     * The activity has no field for the back button, so this is the only reference the binding can
     * use to remove its listener.
     */
    private View imBackView;

    public QuestionInfoActivity_ViewBinding(final QuestionInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout has no view with that id or the view's type does not
        // match. The question views and the answer views must all be present.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_question_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvContent'", TextView.class);

        target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_question_head1, "field 'ivHead1'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_question_name1, "field 'tvName1'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_question_time1, "field 'tvTime1'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_question_content1, "field 'tvContent1'", TextView.class);

        // The description names only the method, because this view is needed just for its click
        // and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
        imBackView = view;
        // The debouncing listener drops a repeat click that arrives too soon and then hands the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionInfoActivity target = this.target;
        // A second unbind fails here, before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are null from here on, so code that runs later must not assume
        // they are set.
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.ivHead1=null;
        target.tvName1=null;
        target.tvTime1=null;
        target.tvContent1=null;

        // Removing the listener stops the back view from keeping the activity reachable through
        // the anonymous listener.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
