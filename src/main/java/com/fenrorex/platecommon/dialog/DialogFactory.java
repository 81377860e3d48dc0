/*
 * Builds ready-made Android dialogs through static methods and returns them without showing them,
 * so the caller decides when to call show(). There are two kinds. The loading dialogs set a
 * spinner layout and start its animation. The text and CenterDialog-based dialogs fill the
 * layout's text views, wire click handling and set cancel behaviour. No state is kept between
 * calls, and each call builds a new dialog. For the CenterDialog variants, the ids of the
 * clickable views are passed to CenterDialog in an array, and the caller's
 * OnCenterItemClickListener is handed on unchanged.
 */
package com.fenrorex.platecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrorex.logger.Logger;
import com.fenrorex.platecommon.R;
import com.fenrorex.platecommon.util.UIUtils;
import com.fenrorex.platecommon.widget.ProgressingImageView;

public class DialogFactory {

    /**
     * 转圈加载动画, 显示在底部, 可通过返回键取消
     *
     * @param context           上下文
     * @param isCanceledTouch   点击外部是否可以取消
     */
    public static Dialog createLoadingDialog(Context context, boolean isCanceledTouch) {
        // The dialog uses the progress_dialog style, and its window is then adjusted directly.
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        Window window = dialog.getWindow();
        // With BOTTOM gravity, LayoutParams.y is measured upward from the bottom edge, so y = 400
        // lifts the spinner 400 pixels above the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 400;
        window.setAttributes(params);
        dialog.setContentView(R.layout.common_dialog_loading_new);
        ProgressingImageView progressBarIv = dialog.findViewById(R.id.iv_progress);
        // The animation starts here at creation time, before the caller shows the dialog.
        progressBarIv.startLoading();
        // The back key always cancels this dialog; only the outside-touch behaviour follows
        // isCanceledTouch.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCanceledTouch);
        // Replaces the style's window background with a transparent colour, so only the layout's
        // own drawing is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
    /**
     * 转圈加载动画, 可通过返回键取消, 点击外部不消失
     *
     * @param context 上下文
     * @param hintStr 未使用
     */
    public static Dialog createLoadingDialog(Context context, String hintStr) {
        // Same setup as the other overload, but gravity and offset are not set, so the window
        // keeps the position the style gives it.
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.common_dialog_loading_new);
        ProgressingImageView progressBarIv = dialog.findViewById(R.id.iv_progress);
        progressBarIv.startLoading();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Receives true when the left button is tapped and false when the right button is tapped.
     */
    public interface OnDialogClickListener {
         void onClick(boolean clickSureOrCancel);
    }

    /**
     * 创建一个带有点击事件的自定义对话框,只有是否选择
     *
     * @param context  context
     * @param title    title
     * @param content  内容
     * @param left     左侧按钮文案
     * @param right    右侧按钮文案
     * @param isCancel 是否可以通过返回键或点击外部取消
     */
    public static  Dialog createTextDialog(Context context, String title, String content, String left, String right, boolean isCancel,OnDialogClickListener listener) {
        final Dialog textDialog = new Dialog(context, R.style.CustomDialog);
        // Inflated with a null parent, so the window size comes from the LayoutParams set further
        // down rather than from the layout's root.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_text_layout, null);
        TextView mTvTitle = contentView.findViewById(R.id.text_tv_title);
        TextView mTvTitleLine = contentView.findViewById(R.id.text_tv_title_line);
        TextView mTvContent = contentView.findViewById(R.id.text_tv_content);
        Button mBtnLeft = contentView.findViewById(R.id.text_btn_left);
        TextView mTvBtnLine = contentView.findViewById(R.id.text_tv_btn_line);
        Button mBtnRight = contentView.findViewById(R.id.text_btn_right);

        // TextUtils.isEmpty treats null and "" the same way, and in either case the title and its
        // divider line are both hidden.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
            mTvTitleLine.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        // For null or empty content, the text view keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        // An empty left label hides both the left button and the divider between the buttons,
        // which leaves only the right button.
        if (TextUtils.isEmpty(left)) {
            mBtnLeft.setVisibility(View.GONE);
            mTvBtnLine.setVisibility(View.GONE);
        } else {
            mBtnLeft.setText(left);
            mBtnLeft.setOnClickListener(v -> {
                    // If dismiss throws, the exception is only printed, and the listener below
                    // still runs.
                    try {
                        textDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (listener!=null){
                        listener.onClick(true);
                    }
            });
        }
        // The right button is never hidden. For an empty label it keeps the layout's text, and it
        // gets a click handler in every case.
        if (!TextUtils.isEmpty(right)) {
            mBtnRight.setText(right);
        }
        mBtnRight.setOnClickListener(v -> {
            try {
                textDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            if (listener!=null){
                listener.onClick(false);
            }
        });

        textDialog.setContentView(contentView);
        // The isCancel flag controls both the back key and the outside touch together.
        textDialog.setCancelable(isCancel);
        textDialog.setCanceledOnTouchOutside(isCancel);

        Window mWindow = textDialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // verticalMargin is a fraction of the screen height, and with TOP gravity it pushes the
        // dialog down by that share. For example, on a 2000-pixel-tall screen the top edge sits
        // about 650 pixels down.
        mParams.verticalMargin = 0.325f;
        mParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        // The division happens before the multiplication, in integer maths. A 1080-pixel screen
        // gives 360 × 2 = 720, while a 1000-pixel screen gives 333 × 2 = 666.
        mParams.width = UIUtils.INSTANCE.getScreenWidth(context) / 3 * 2;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        mWindow.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.shape_round_dialog_bg));
        return textDialog;
    }

    public static Dialog createCommonDialog(Context context, String tips, String content, String cancel, String sure, final CenterDialog.OnCenterItemClickListener listener){
        // Cancel and sure are registered as clickable ids, in that order.
        CenterDialog centerDialog = new CenterDialog(context, R.layout.dialog_common_layout, new int[]{R.id.tv_common_dialog_cancel, R.id.tv_common_dialog_sure});
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_tips)).setText(tips);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_cancel)).setText(cancel);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_sure)).setText(sure);
        centerDialog.setOnCenterItemClickListener(listener);
        centerDialog.setCanceledOnTouchOutside(false);
        TextView contentView = centerDialog.getContentView().findViewById(R.id.tv_common_dialog_content);
        contentView.setText(content);
        // The post runs after the view has been laid out, so getLayout reflects the wrapped lines.
        // A single line keeps the layout's gravity, and two or more lines switch to start
        // alignment.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentView.getLayout().getLineCount();
                Logger.i("-------------lineCount---------"+lineCount);
                if (lineCount>1){
                    contentView.setGravity(Gravity.START);
                }
            }
        });
        return centerDialog;
    }

    public static Dialog createExitTeamDialog(Context context, String tips, String content, String cancel, String sure, final CenterDialog.OnCenterItemClickListener listener){
        // Three clickable ids are registered: cancel, sure and the clear icon.
        CenterDialog centerDialog = new CenterDialog(context, R.layout.dialog_exit_team_layout, new int[]{R.id.tv_exit_team_dialog_cancel, R.id.tv_exit_team_dialog_sure,R.id.iv_exit_team_dialog_clear_btn});
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_exit_team_dialog_tips)).setText(tips);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_exit_team_dialog_content)).setText(content);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_exit_team_dialog_cancel)).setText(cancel);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_exit_team_dialog_sure)).setText(sure);
        centerDialog.setOnCenterItemClickListener(listener);
        centerDialog.setCanceledOnTouchOutside(false);
        return centerDialog;
    }

    /**
     * Returns the CenterDialog type rather than Dialog, so the caller can reach its content view.
     * Outside-touch cancel is left at its default here.
     */
    public static CenterDialog createEditDialog(Context context, String title, final CenterDialog.OnCenterItemClickListener listener){
        CenterDialog centerDialog = new CenterDialog(context, R.layout.dialog_with_edit_layout,new int[]{R.id.btn_dialog_sure,R.id.btn_dialog_cancel});
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_dialog_title)).setText(title);
        centerDialog.setOnCenterItemClickListener(listener);
        return centerDialog;
    }
    public static CenterDialog createEditTwoDialog(Context context, String title, final CenterDialog.OnCenterItemClickListener listener){
        // The ids are given as cancel then sure, which is the reverse of createEditDialog's sure
        // then cancel.
        CenterDialog centerDialog = new CenterDialog(context, R.layout.dialog_with_edit_two_layout,new int[]{R.id.btn_dialog_cancel,R.id.btn_dialog_sure});
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_dialog_title)).setText(title);
        centerDialog.setOnCenterItemClickListener(listener);
        centerDialog.setCanceledOnTouchOutside(false);
        return centerDialog;
    }

    public static Dialog createSingleBtnDialog(Context context, String tips, String content, String sure, final CenterDialog.OnCenterItemClickListener listener){
        CenterDialog centerDialog = new CenterDialog(context, R.layout.dialog_single_btn_layout, new int[]{R.id.tv_common_dialog_sure});
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_tips)).setText(tips);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_content)).setText(content);
        ((TextView) centerDialog.getContentView().findViewById(R.id.tv_common_dialog_sure)).setText(sure);
        centerDialog.setOnCenterItemClickListener(listener);
        centerDialog.setCanceledOnTouchOutside(false);
        TextView contentView = centerDialog.getContentView().findViewById(R.id.tv_common_dialog_content);
        // The content text is already set above, so the posted check measures the real text after
        // layout. It uses the same multi-line rule as createCommonDialog.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentView.getLayout().getLineCount();
                Logger.i("-------------lineCount---------"+lineCount);
                if (lineCount>1){
                    contentView.setGravity(Gravity.START);
                }
            }
        });
        return centerDialog;
    }
}
