/*
 * Shows one card per teacher, with avatar, name, phone, QQ, a shared contact line, a note and a
 * WeChat QR image. onBindViewHolder fills each card and hides the phone copy button, the QQ row
 * and the QR image when their values are empty. Copy buttons put the shown value on the system
 * clipboard through copyToClipboard. A long press on the QR image downloads it through ImageSaver.
 * The Activity passed in serves as the context for inflation, image loading, clipboard access and
 * toasts.
 */
package cn.evnono.edu.adapter.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.TeacherBean;

import app.util.ImageLoader2;
import util.ToastUtil;
import app.util.ImageSaver;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Every row uses the same layout, so onCreateViewHolder ignores viewType for layout choice.
 */
public class TeacherAdapter extends RecyclerView.Adapter {
    /**
     * Must be a live Activity: the save callbacks call runOnUiThread on it and Glide requests are
     * tied to it.
     */
    public Activity activity;
    public List<TeacherBean.ListBean> teachers;
    public Handler handler = new Handler();

    public TeacherAdapter(Activity activity, List<TeacherBean.ListBean> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    public interface TeacherAdapterListener {

    }

    public void setOnItemClickListener(TeacherAdapterListener listener) {
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips any holder of another type rather than failing on a cast.
        if (holder instanceof TeacherViewHolder) {
            TeacherViewHolder teacherViewHolder = (TeacherViewHolder) holder;
            TeacherBean.ListBean listBean = teachers.get(position);
            String phone = listBean.getPhone();
            String qq = listBean.getQq();
            String name = listBean.getName();
            String avatar = listBean.getAvatar();
            // An empty avatar URL skips the image load, cancels a pending one and clears the previous image.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader2.loadAvatar(activity, avatar, TeacherViewHolder.getAvatarImage(teacherViewHolder));
            } else {
                Glide.with(activity).clear(TeacherViewHolder.getAvatarImage(teacherViewHolder));
            }
            TeacherViewHolder.getNameView(teacherViewHolder).setText(name);
            // An empty phone shows the placeholder text and hides its copy button. The copy
            // handler below also re-checks emptiness, so a hidden button cannot copy anything.
            if (TextUtils.isEmpty(phone)) {
                TeacherViewHolder.getPhoneView(teacherViewHolder).setText("暂无");
                TeacherViewHolder.getPhoneCopyButton(teacherViewHolder).setVisibility(View.GONE);
            } else {
                TeacherViewHolder.getPhoneView(teacherViewHolder).setText(phone);
                TeacherViewHolder.getPhoneCopyButton(teacherViewHolder).setVisibility(View.VISIBLE);
            }
            // Unlike the phone row, an empty QQ hides both the text and its copy button; the
            // placeholder text is still set so a later visible state never shows a stale number.
            if (!TextUtils.isEmpty(qq)) {
                TeacherViewHolder.getQqView(teacherViewHolder).setText(qq);
                TeacherViewHolder.getQqView(teacherViewHolder).setVisibility(View.VISIBLE);
                TeacherViewHolder.getQqCopyButton(teacherViewHolder).setVisibility(View.VISIBLE);
            } else {
                TeacherViewHolder.getQqView(teacherViewHolder).setVisibility(View.GONE);
                TeacherViewHolder.getQqCopyButton(teacherViewHolder).setVisibility(View.GONE);
                TeacherViewHolder.getQqView(teacherViewHolder).setText("暂无");
            }

            String wechat = listBean.getWechat();
            // The wechat value is treated as an image URL. When present it is loaded into the QR
            // view and the label invites a long press to save; when empty the image is hidden and
            // the label says none is available.
            if (!TextUtils.isEmpty(wechat)) {
                TeacherViewHolder.getWechatLabel(teacherViewHolder).setText("企微二维码\n长按保存图片");
                TeacherViewHolder.getWechatQrImage(teacherViewHolder).setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity, wechat, TeacherViewHolder.getWechatQrImage(teacherViewHolder));
            } else {
                TeacherViewHolder.getWechatLabel(teacherViewHolder).setText("企微二维码\n暂无");
                TeacherViewHolder.getWechatQrImage(teacherViewHolder).setVisibility(View.GONE);
            }

            // The same constant text is shown on every card, unlike the per-teacher fields above.
            TeacherViewHolder.getPhonetsView(teacherViewHolder).setText(Constants.PHONETS);
            // The leading spaces indent the note text as a paragraph.
            TeacherViewHolder.getNoteView(teacherViewHolder).setText("      " + listBean.getNote());

            // Listeners are replaced on every bind and capture this bind's local phone, qq and
            // wechat values, so a recycled card always acts on the teacher it currently shows.
            TeacherViewHolder.getPhoneCopyButton(teacherViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(phone)) {
                        copyToClipboard(phone);
                        ToastUtil.showToast(activity, "复制成功");
                    }

                }
            });

            TeacherViewHolder.getQqCopyButton(teacherViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(qq)) {
                        copyToClipboard(qq);
                        ToastUtil.showToast(activity, "复制成功");
                    }
                }
            });

            TeacherViewHolder.getPhonetsCopyButton(teacherViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(Constants.PHONETS)) {
                        copyToClipboard(Constants.PHONETS);
                        ToastUtil.showToast(activity, "复制成功");
                    }
                }
            });

            // The long press starts an asynchronous download; returning false leaves the event
            // unconsumed.
            TeacherViewHolder.getWechatQrImage(teacherViewHolder).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!TextUtils.isEmpty(wechat)) {
                        ImageSaver.saveImage(activity, wechat, new ImageSaver.SaveCallback() {
                            @Override
                            public void onSaved(Uri uri, String filePath) {
                                // Both results are passed to runOnUiThread before any Toast is
                                // shown, so the messages work on whichever thread ImageSaver calls
                                // back.
                                activity.runOnUiThread(() -> showSaveSuccess(filePath));
                            }

                            @Override
                            public void onError(Exception e) {
                                // The error toast shows the exception's message text, which may be
                                // empty.
                                activity.runOnUiThread(() -> showDownloadError(e));
                            }


                            // 显示保存成功
                            private void showSaveSuccess(String filePath) {
                                Toast.makeText(activity,
                                        "图片保存成功: " + filePath,
                                        Toast.LENGTH_LONG).show();
                            }

                            // 显示下载错误
                            private void showDownloadError(Exception e) {
                                Toast.makeText(activity,
                                        "下载失败: " + e.getMessage(),
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    return false;
                }


            });

        }

    }

    /**
     * Replaces the whole primary clip with a plain-text item. The label is a fixed string, and
     * only the text matters for pasting.
     */
    public void copyToClipboard(String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Label", textToCopy);
        clipboard.setPrimaryClip(clip);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row correct layout params
        // while leaving attachment to RecyclerView.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_teacher_item, parent, false);
        TeacherViewHolder noteViewHolder = new TeacherViewHolder(inflate, viewType);
        return noteViewHolder;
    }

    /**
     * Looks up every child view once per holder so binding never calls findViewById. The static
     * getters simply return these fields for a given holder.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView phoneView;
        public final ImageView phoneCopyButton;
        public final TextView qqView;
        public final ImageView qqCopyButton;
        public final ImageView avatarImage;
        public final ImageView phonetsCopyButton;
        public final TextView phonetsView;
        public final TextView noteView;
        public final ImageView wechatQrImage;
        public final TextView wechatLabel;

        public TeacherViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.phoneView = itemView.findViewById(R.id.tv_phone);
            this.qqView = itemView.findViewById(R.id.tv_qq);
            this.phoneCopyButton = itemView.findViewById(R.id.img_copy);
            this.qqCopyButton = itemView.findViewById(R.id.img_copy_qq);
            this.avatarImage = itemView.findViewById(R.id.avatarImage);
            this.phonetsCopyButton = itemView.findViewById(R.id.img_copy_phonets);
            this.phonetsView = itemView.findViewById(R.id.tv_phonets);
            this.noteView = itemView.findViewById(R.id.tv_note);
            this.wechatQrImage = itemView.findViewById(R.id.img_wechat_qr);
            this.wechatLabel = itemView.findViewById(R.id.tv_phone_label2);

        }

        public static ImageView getAvatarImage(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.avatarImage;
        }

        public static TextView getNameView(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.nameView;
        }

        public static ImageView getPhonetsCopyButton(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.phonetsCopyButton;
        }

        public static TextView getPhoneView(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.phoneView;
        }

        public static ImageView getPhoneCopyButton(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.phoneCopyButton;
        }

        public static TextView getQqView(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.qqView;
        }

        public static ImageView getQqCopyButton(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.qqCopyButton;
        }

        public static TextView getWechatLabel(TeacherViewHolder viewHolder) {
            return viewHolder.wechatLabel;
        }

        public static ImageView getWechatQrImage(TeacherViewHolder viewHolder) {
            return viewHolder.wechatQrImage;
        }

        public static TextView getPhonetsView(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.phonetsView;
        }

        public static TextView getNoteView(TeacherViewHolder teacherViewHolder) {
            return teacherViewHolder.noteView;
        }
    }

}
