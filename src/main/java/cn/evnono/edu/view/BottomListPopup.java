/*
 * Builds a full-screen bottom sheet of string choices that shows itself as soon as it is
 * constructed, dims the host activity while open, and restores the activity's opacity after
 * closing. The constructor inflates the layout, wires both cancel targets to dismiss, and fills
 * the list through StringListAdapter. It then shows the sheet at the bottom of the decor view and
 * lowers the window alpha. A dismiss listener posts a delayed task that sets the alpha back to
 * full, and callers attach item handling afterwards through setItemClickListener.
 */
package cn.evnono.edu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evnono.edu.R;

import app.wheel.StringListAdapter;

import java.util.List;

public class BottomListPopup extends PopupWindow {
    public final ListView listView;

    public BottomListPopup(Context context, List<String> lists) {
        super(context);

        // The context must be an Activity, because its window is both the anchor for showing and
        // the window being dimmed; any other context fails this cast.
        Activity parentActivity = (Activity) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_list_bottom_bar, null);

        setContentView(contentView);

        //设置宽、高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout cancel = contentView.findViewById(R.id.rl_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvCancel = contentView.findViewById(R.id.tv_list_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置列表
        listView = contentView.findViewById(R.id.lv_content);
        StringListAdapter adapter = new StringListAdapter(context, lists);
        listView.setAdapter(adapter);

        //可获取焦点，点击外部可关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the outside-touch setting close the popup when the user
        // touches beyond its content.
        setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow动画
        setAnimationStyle(R.style.bottom_top_anim);
        // Showing happens inside the constructor, so the popup is already visible when the caller
        // receives it, and any item listener is attached after it appears.
        showAtLocation(parentActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to 65 percent opacity while the sheet is up; the dismiss
        // listener registered next undoes this.
        setWindowAlpha(0.65f, parentActivity);
        setOnDismissListener(new WindowAlphaRestorer(this, parentActivity));
    }

    @SuppressWarnings("SameParameterValue")
    public void setWindowAlpha(float alpha, Activity parentActivity) {
        WindowManager.LayoutParams lp = parentActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        parentActivity.getWindow().setAttributes(lp);
    }

    public static class WindowAlphaRestorer implements OnDismissListener {
        public final BottomListPopup popup;
        public final Activity activity;
        public WindowAlphaRestorer(BottomListPopup popup, Activity activity) {
            this.popup = popup;
            this.activity = activity;
        }
        @Override
        public void onDismiss() {
            // The restore runs 290 ms after dismissal, so the activity stays dimmed while the exit
            // animation plays. The Handler posts to the looper of the thread that calls onDismiss.
            new Handler().postDelayed(new AlphaRestoreTask(this), 290);
        }

        public static class AlphaRestoreTask implements Runnable {
            public final WindowAlphaRestorer restorer;

            public AlphaRestoreTask(WindowAlphaRestorer restorer) {
                this.restorer = restorer;
            }

            @Override
            public void run() {
                restorer.popup.setWindowAlpha(1.0f, restorer.activity);
            }
        }
    }


    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
