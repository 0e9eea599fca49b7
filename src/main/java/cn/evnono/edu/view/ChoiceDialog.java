/*
 * Builds a themed dialog whose layout is chosen by the integer type given at construction: 1 shows
 * two choice buttons, 2 one action button, and 3 a message with two buttons. onCreate inflates the
 * matching layout and fills it from the constructor's texts. It then attaches click listeners that
 * map the clicked view's id to onPositiveClick or onNegativeClick on the DialogCallback stored
 * through setListener. A type other than 1 to 3 leaves the dialog with no content view.
 */
package cn.evnono.edu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evnono.edu.R;

public class ChoiceDialog extends Dialog {
    public DialogCallback listener;   // 事件回调
    public String message;         // 显示的内容
    public final String positiveText; // 正面按钮文字
    public final String negativeText; // 负面按钮文字
    public final int type;            // 弹出框类型
    public Context context;

    public ChoiceDialog(Context context, String message, String positiveText, String negativeText,  int type) {
        super(context, R.style.CommonDialogStyle);          // 给dialog指定主题
        this.context = context;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.type = type;
    }

    /**
     * Static accessor used by the inner listeners; it reads the field at click time, so a callback
     * set after show() still takes effect.
     */
    public static DialogCallback getListener(ChoiceDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(type == 1) {
            showTextLayout();
        }
        else if(type == 2){
            showSingleButtonLayout();
        }
        else if(type ==3) {
            showMessageLayout();
        }
    }

    /**
     * 两个操作按钮
     */
    public void showTextLayout() {
        View layout = LayoutInflater.from(context).inflate(R.layout.edit_layout, null);
        setContentView(layout);

        // 获取控件
        TextView positiveText = layout.findViewById(R.id.select_text_positive);
        TextView negativeText = layout.findViewById(R.id.select_text_negative);
        // 对控件进行一些设置
        positiveText.setText(this.positiveText);
        negativeText.setText(this.negativeText);
        // 设置点击监听事件
        positiveText.setOnClickListener(new ChoiceClickListener());
        // Both buttons share one listener class, which tells them apart only by view id.
        negativeText.setOnClickListener(new ChoiceClickListener());
    }

    /**
     * 一个操作按钮
     */
    public void showSingleButtonLayout() {
        // Neither message nor the button texts are applied in this layout; single_text keeps
        // whatever text the layout file gives it.
        View layout = LayoutInflater.from(context).inflate(R.layout.tip_dialog, null);
        setContentView(layout);

        // 获取控件
        TextView caozuo = layout.findViewById(R.id.single_text);
        // 设置事件监听
        caozuo.setOnClickListener(new ActionClickListener());
    }


    public class ActionClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only single_text is handled, and its press always reports a positive choice, so this
            // layout never calls onNegativeClick.
            switch (v.getId()) {
                case R.id.single_text:
                    getListener(ChoiceDialog.this).onPositiveClick();
                    break;
            }
        }
    }

    /**
     * 正文
     */
    public void showMessageLayout() {
        View layout = LayoutInflater.from(context).inflate(R.layout.diglog_layout, null);
        setContentView(layout);

        // 获取控件
        TextView messageTv = layout.findViewById(R.id.dialog_message);
        messageTv.setText(message);     // 对控件进行一些设置
        TextView positiveText = layout.findViewById(R.id.dialog_positive);
        positiveText.setText(this.positiveText);
        TextView negativeText = layout.findViewById(R.id.dialog_negative);
        negativeText.setText(this.negativeText);
        // 事件监听
        positiveText.setOnClickListener(new ChoiceClickListener());
        negativeText.setOnClickListener(new ChoiceClickListener());
    }

    /**
     * 提供外界连接的接口
     */
    public interface DialogCallback{
        public void onPositiveClick();
        public void onNegativeClick();
    }

    /**
     * Serves both two-button layouts: the select_text ids from type 1 and the dialog ids from type
     * 3 map to the same two callbacks, and any other id does nothing.
     */
    public class ChoiceClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_text_positive:
                    getListener(ChoiceDialog.this).onPositiveClick();
                    break;
                case R.id.select_text_negative:
                    getListener(ChoiceDialog.this).onNegativeClick();
                    break;
                case R.id.dialog_positive:
                    getListener(ChoiceDialog.this).onPositiveClick();
                    break;
                case R.id.dialog_negative:
                    getListener(ChoiceDialog.this).onNegativeClick();
                    break;
            }
        }

    }

    /**
     * Must be called before the user can press a button, because every click handler calls the
     * callback without checking it for null.
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }
}
