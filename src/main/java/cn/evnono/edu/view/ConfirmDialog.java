/*
 * A themed confirm-or-cancel dialog whose title and button labels are given at construction and
 * applied when the dialog's onCreate runs. Both buttons share one click listener class that
 * forwards to the ConfirmListener set through setListener. Neither button dismisses the dialog
 * itself, so the listener decides whether and when to close it.
 */
package cn.evnono.edu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evnono.edu.R;

public class ConfirmDialog extends Dialog {
    public String title;
    public final String confirmText;
    public final String cancelText;
    public Context context;
    /**
     * Must be set before either button is clicked, because the click handler calls it without a
     * null check.
     */
    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
    public ConfirmDialog(Context context, String title,String confirmText,String cancelText ) {
        super(context,R.style.MyCustomAlertDialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }


    /**
     * Runs from onCreate, so the dialog shows the field values present when it is first created;
     * later changes to title are not picked up by a dialog that has already been created.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);//获取LayoutInflater，用于加载布局
        View layout = inflater.inflate(R.layout.popup_confirm,null);//加载视图
        setContentView(layout);

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        TextView tvMessage = layout.findViewById(R.id.tv_message);
        TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tv_confirm.setText(confirmText);
        tv_cancel.setText(cancelText);

        tv_confirm.setOnClickListener(new ButtonClickListener());
        tv_cancel.setOnClickListener(new ButtonClickListener());

    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Any view other than the two buttons falls
            // through with no effect.
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // 处理点击事件
                    listener.onConfirm();
                    break;
                case R.id.tv_cancel:
                    // 处理点击事件
                    listener.onCancel();
                    break;
            }
        }
    }
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
