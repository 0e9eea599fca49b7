/*
 * Shows a full-screen, dimmed certificate card for a simulated exam result and lets the user save
 * the card as an image. The constructor fills the title, content, pass or fail icon and an info
 * block from the bean's data, sets the window behaviour, and wires the close and save buttons. It
 * does not show itself, so the caller must display it. Saving renders the cl_layout view to a PNG
 * file through ViewSaver, reports the path in a toast and closes the popup.
 */
package cn.evnono.edu.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.SimulatedExamSaveBean;

import app.util.FileUtil2;
import util.ToastUtil;
import util.ViewSaver;

public class CertificatePopup extends PopupWindow {


    public View contentView;

    public CertificatePopup(final Activity activity, SimulatedExamSaveBean dataBean) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        contentView = inflater.inflate(R.layout.popup_certificate, null);

        ConstraintLayout clLayout = contentView.findViewById(R.id.cl_layout);
        TextView tvTitle = contentView.findViewById(R.id.tv_certificate_title);
        TextView tvContent = contentView.findViewById(R.id.tv_certificate_content);
        TextView tvNumber = contentView.findViewById(R.id.tv_number);

        TextView tvInfo = contentView.findViewById(R.id.tv_info);

        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        TextView tvSave = contentView.findViewById(R.id.tv_save);
        TextView tvClose = contentView.findViewById(R.id.tv_close);

        // 填充证书信息
        SimulatedExamSaveBean.DataBean data = dataBean.getData();
        // When the bean carries no data, every text and the icon keep whatever the layout defines.
        if (data != null) {

            // Only the exact string "1" counts as a pass; any other value shows the fail icon.
            if (data.getPass().equals("1")) {
                // 模拟考试合格
                ivIcon.setImageResource(R.mipmap.icon_exemption_pass);
            } else {
                // 模拟考试不合格
                ivIcon.setImageResource(R.mipmap.icon_exemption_fail);
            }

            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            String name = activity.getResources().getString(R.string.app_name);
            // The info block has three lines: the app name, the record's date, and then the
            // certificate number after its label.
            tvInfo.setText(name + "\n" + data.getDate() + "\n证书编号：" + data.getNumber());
        }


        setOutsideTouchable(true);

        setContentView(contentView);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // 0xB0000000 is black with alpha 0xB0 (176 of 255, about 69 percent), which dims the
        // screen behind the card.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        setAnimationStyle(R.style.left_right_anim);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewSaver viewSaver = new ViewSaver();

                // Each save gets a new file name from the current time in milliseconds, so
                // repeated saves in the app directory do not overwrite each other unless two
                // happen in the same millisecond.
                String path = FileUtil2.getAppDir().getAbsoluteFile() + "/certificate" + System.currentTimeMillis() + ".png";
                // Renders the cl_layout subtree, not the whole content view, to the chosen path.
                viewSaver.saveView(clLayout, path);

                ToastUtil.showToast(activity, "证书已保存到" + path);
                dismiss();

            }
        });

    }

}
