/*
 * Binds the views of the ask-question layout onto an AskQuesFragment and routes their clicks to
 * one handler. The constructor looks up each view by id in the given source view and assigns it to
 * the fragment's field. For six of those views it also keeps the view in this binder and installs
 * a debouncing click listener that forwards to target.onViewClicked. unbind is meant to run once
 * after construction: it nulls the fragment's fields, detaches each stored listener and drops the
 * stored views, and a second call throws IllegalStateException.
 */
package cn.evnono.edu.fragment.my.question;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AskQuesFragment_ViewBinding implements Unbinder {
    public AskQuesFragment target;
    /**
     * These views are held here only so that unbind can remove their click listeners after the
     * fragment's own fields have been nulled.
     */
    public View linContentView;
    public View linQuesTypeView;
    public View linTitleView;
    public View projectTypeView;
    public View linTypeView;
    public View submitView;

    /**
     * Runs on the UI thread with the inflated layout as source; the description string passed to
     * each lookup names the field, and the method where one exists, in the failure raised when an
     * id is absent or has the wrong view type.
     */
    @UiThread
    public AskQuesFragment_ViewBinding(final AskQuesFragment target, View source) {
        this.target = target;
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        // The view is fetched untyped first so that the same object can be cast into the fragment
        // field and also kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
        target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        this.linTitleView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // reach onViewClicked once; every listener calls the same method, which tells the views
        // apart by the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'recyclerView'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
        target.linContent = Utils.castView(view2, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        this.linContentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_ask_ques_type is bound to the field named linType and cast to RelativeLayout, while
        // lin_title and lin_content are cast to LinearLayout.
        View view3 = Utils.findRequiredView(source, R.id.rl_ask_ques_type, "field 'linType' and method 'onViewClicked'");
        target.linType = Utils.castView(view3, R.id.rl_ask_ques_type, "field 'linType'", RelativeLayout.class);
        this.linTypeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
        target.linQuesType = Utils.castView(view4, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
        this.linQuesTypeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_ask_ques_submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view5, R.id.tv_ask_ques_submit, "field 'submit'", TextView.class);
        this.submitView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
        View view6 = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
        target.projectType = Utils.castView(view6, R.id.project_type, "field 'projectType'", TextView.class);
        this.projectTypeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AskQuesFragment target = this.target;
        // target is set to null just below, so a second unbind finds null here and throws instead
        // of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edTitle = null;
        target.linTitle = null;
        target.recyclerView = null;
        target.linContent = null;
        target.linType = null;
        target.questionType = null;
        target.linQuesType = null;
        target.submit = null;
        target.edDesc = null;
        target.projectType = null;
        // Listeners are removed through the views held in this binder, because the fragment's
        // fields were nulled above; afterwards the views no longer call into the fragment.
        this.linTitleView.setOnClickListener(null);
        this.linTitleView = null;
        this.linContentView.setOnClickListener(null);
        this.linContentView = null;
        this.linTypeView.setOnClickListener(null);
        this.linTypeView = null;
        this.linQuesTypeView.setOnClickListener(null);
        this.linQuesTypeView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.projectTypeView.setOnClickListener(null);
        this.projectTypeView = null;
    }
}
