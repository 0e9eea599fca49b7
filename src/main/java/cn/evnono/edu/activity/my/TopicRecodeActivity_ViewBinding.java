/*
 * Fills the view fields of a TopicRecodeActivity from a root view and sends clicks on three of
 * those views to the activity's onViewClicked method. The constructor looks up each view by its id
 * inside source and casts it to the field's type. It also keeps the three clickable views in its
 * own fields so unbind can detach their listeners later. unbind clears every field it set on the
 * activity, drops the listeners, and then sets target to null, so a second call throws
 * IllegalStateException.
 */
package cn.evnono.edu.activity.my;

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
import cn.evnono.edu.view.CircleProgressBar;
import cn.evnono.edu.view.SmartRefresh1Layout;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TopicRecodeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that null is also how
     * unbind tells that the bindings were already cleared.
     */
    private TopicRecodeActivity target;

    /**
     * The clickable views are kept here and not read back from the activity, because unbind nulls
     * the activity's fields before it removes these listeners.
     */
    private View retryView;
    private View recodeView;
    private View imBackView;

    public TopicRecodeActivity_ViewBinding(final TopicRecodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if source has no view
        // with the id or the view has a different type. The layout must therefore contain every id
        // used below.
        target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.cpb_topic_recode_circle, "field 'progressViewCircle'", CircleProgressBar.class);
        target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card, "field 'dataCardLine'", LinearLayout.class);
        target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
        target.textDo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_1, "field 'textDo'", TextView.class);
        target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
        target.textErr = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_2, "field 'textErr'", TextView.class);
        target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_rental, "field 'dataCardRental'", LinearLayout.class);
        target.textAll = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_3, "field 'textAll'", TextView.class);

        // A clickable view is found as a plain View first and cast on the next line. The same
        // object can then go into the activity field and also take the listener.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener ignores a repeat click that comes before the earlier one has
        // been handled, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onViewClicked, so the activity has to tell the
                // views apart by v.getId().
                target.onViewClicked(v);
            }
        });

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

        target.tab_topic_recode = Utils.findRequiredViewAsType(source, R.id.tab_topic_recode, "field 'tab_topic_recode'",
                TabLayout.class);

        target.smartRefresh1Layout = Utils.findRequiredViewAsType(source, R.id.srl_topic_recode, "field 'smartRefresh1Layout'",
                SmartRefresh1Layout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prr_topic_recode, "field 'recyclerView'",
                RecyclerView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.cf_topic_recode, "field 'footer'",
                ClassicsFooter.class);

        // The retry image is bound the same way as the back button: it gets both a field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
        target.ivDoRecodeRetry = Utils.castView(view, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry'", ImageView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_no, "field 'tvDoRecodeNo'", TextView.class);

        target.linKong = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_nodata, "field 'linKong'",
                LinearLayout.class);

        // The third clickable view. Its reference is kept in recodeView so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_topic_recode, "field 'tvDoRecode' and method 'onViewClicked'");
        target.tvDoRecode = Utils.castView(view, R.id.tv_topic_recode, "field 'tvDoRecode'", TextView.class);
        recodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TopicRecodeActivity target = this.target;
        // unbind can succeed only once per binding. Calling it again fails here and no fields are
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null. Any activity code that runs later,
        // such as a late callback, must check them before using them.
        target.progressViewCircle = null;
        target.dataCardLine = null;
        target.dataCardPhilosophy = null;
        target.textDo = null;
        target.dataCardErrors = null;
        target.textErr = null;
        target.dataCardRental = null;
        target.textAll = null;
        target.imBack = null;
        target.toolbarTitle = null;
        target.tab_topic_recode = null;
        target.smartRefresh1Layout = null;
        target.recyclerView = null;
        target.footer = null;
        target.ivDoRecodeRetry = null;

        target.tvDoRecodeNo = null;
        target.linKong = null;
        target.tvDoRecode = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener class.
        imBackView.setOnClickListener(null);
        imBackView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        recodeView.setOnClickListener(null);
        recodeView = null;
    }
}
