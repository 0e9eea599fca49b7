/*
 * Fills the thirteen view fields of a ChapterPracticeActivity from a root view. Clicks on the
 * back, submit and retry views all go to the activity's single onViewClicked method. Those three
 * views are also kept in private fields so unbind can remove their listeners. unbind nulls every
 * field it set on the activity, which is why the activity checks typeRe or retry for null before
 * it handles a late response.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a second call detects the null and throws.
     */
    private ChapterPracticeActivity target;

    /**
     * References to the three clickable views, kept so their listeners can be removed after the
     * activity's fields are cleared.
     */
    private View imBackView;
    private View retryView;
    private View submitView;

    public ChapterPracticeActivity_ViewBinding(final ChapterPracticeActivity target, View source) {
        this.target = target;

        View view;
        // The back button is found as a plain View, cast to RelativeLayout for the field, and
        // given the shared listener.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener drops a repeat click that comes too soon. The activity's own
        // isClickAllowed check is applied after this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // Submit is bound like the back button. Its click reaches the same onViewClicked, which
        // tells it apart by id.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both grids are bound without listeners. The activity sets their layout managers and
        // adapters itself.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.typeRe = Utils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // The retry view sits inside the error panel and starts a new chapter request when
        // clicked.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // netLin and linQues are the error panel and the content area that the activity switches
        // between.
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChapterPracticeActivity target = this.target;
        // A second unbind throws here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the activity's typeRe and retry checks detect when a response
        // arrives after the views are gone.
        target.imBack = null;
        target.toolbarTitle = null;
        target.type = null;
        target.status = null;
        target.submit = null;
        target.recycleview = null;
        target.typeRe = null;
        target.imgNet=null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.linQues = null;

        // Detaching each listener stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        imBackView.setOnClickListener(null);
        imBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
