/*
 * Builds the app's dialogs: one shared, non-cancelable loading spinner and two message dialogs.
 * The message dialogs are inflated from layouts and sized by getDialog (display width minus an
 * offset) or getDialog2 (fixed 320 by 458 dp). They report button taps through
 * OnButtonClickListener and dismiss themselves after calling it. Only one loading dialog reference
 * is kept, so each showLoadingDialog must be matched by a later dismissLoadingDialog once the work
 * ends.
 */
package com.lorrator.dating.sugar.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;

public class DialogUtils {
    /**
     * Replaces any loading dialog already held with a new one. It is not cancelable, so Back does
     * not close it and it stays until dismissLoadingDialog runs.
     */
    public static void showLoadingDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_without_msg, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Dismissing before reassigning the field keeps an earlier dialog from being left on
        // screen with nothing referring to it.
        dismissLoadingDialog();
        loadingDialog = builder.create();
        // A transparent window background lets only the inflated layout show, without the default
        // dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }
   /**
    * The loading dialog currently shown, or null. It is shared by every caller and context.
    */
   static   private  AlertDialog loadingDialog;
    /**
     * Does nothing when no dialog is held, so calls after the first have no effect.
     */
    public static void dismissLoadingDialog(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    /**
     * dialog消息展示
     *
     * @param context
     *            上下文
     */
    public static void showMessageDialog(Context context,
                                         boolean isCancelable, boolean isCanceledOnTouchOutside,
                                         String title , String text1,String text2,String btntext,
                                         final OnButtonClickListener listener) {
        // Centered dialog 200 px narrower than the display. The listener must be non-null, since
        // both buttons call it. Back or an outside touch (when allowed) closes it without calling
        // the listener.
        final Dialog dialog = getDialog(context, Gravity.CENTER,
                isCancelable, isCanceledOnTouchOutside,
                R.layout.dialog_message, 200);

        TextView tv_title    = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_text1    = (TextView) dialog.findViewById(R.id.tv_text1);
        TextView tv_text2    = (TextView) dialog.findViewById(R.id.tv_text2);
        TextView tv_btn_back = (TextView) dialog.findViewById(R.id.tv_btn_back);
        TextView tv_btn_upgrade = (TextView) dialog.findViewById(R.id.tv_btn_upgrade);
        tv_title.setText(title);
        tv_text1.setText(text1);
        tv_text2.setText(text2);
        tv_btn_upgrade.setText(btntext);
        tv_btn_upgrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // open.
                listener.onConfirm(v);
                dialog.dismiss();
            }

        });
        // The back button reports onCancle with the tapped view.
        tv_btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancle(v);
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    public static void showMessageDialog2(Context context,
                                         boolean isCancelable, boolean isCanceledOnTouchOutside,
                                         String text1,String text2 ,String text3 ,String text4 ,String btntext,
                                         final OnButtonClickListener listener) {
        // Fixed-size window from getDialog2. This layout has no back button, so cancel is reported
        // only through the cancel listener set below.
        final Dialog dialog = getDialog2(context, isCancelable, isCanceledOnTouchOutside,
                R.layout.dialog_message2);
        TextView tv_text1    = (TextView) dialog.findViewById(R.id.tv_text1);
        TextView tv_text2    = (TextView) dialog.findViewById(R.id.tv_text2);
        TextView tv_text3    = (TextView) dialog.findViewById(R.id.tv_text3);
        TextView tv_text4    = (TextView) dialog.findViewById(R.id.tv_text4);
        TextView tv_btn_upgrade = (TextView) dialog.findViewById(R.id.tv_btn_upgrade);
        // Each of the four lines is hidden with GONE when its text is null or empty, so the layout
        // closes the gap. For example, passing null as text4 leaves three lines.
        if(text1 != null&&text1.length()>0){
            tv_text1.setText(text1);
         }else{
            tv_text1.setVisibility(View.GONE);
        }
        if(text2 != null&&text2.length()>0){
            tv_text2.setText(text2);
         }else{
            tv_text2.setVisibility(View.GONE);
        }
        if(text3 != null&&text3.length()>0){
            tv_text3.setText(text3);
         }else{
            tv_text3.setVisibility(View.GONE);
        }
        if(text4 != null&&text4.length()>0){
            tv_text4.setText(text4);
         }else{
            tv_text4.setVisibility(View.GONE);
        }
        tv_btn_upgrade.setText(btntext);
        tv_btn_upgrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so a confirm tap reports only
                // onConfirm.
                listener.onConfirm(v);
                dialog.dismiss();
            }

        });
        // Back or a touch outside cancels the dialog; the caller hears it as its cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {
                // Passes null as the view because no button was tapped; listeners must accept a
                // null view.
                listener.onCancle(null);
            }

        });

        dialog.show();
    }


    /**
     * Callback for the message dialogs. onCancle comes from the back button, or for
     * showMessageDialog2 from any cancel of the dialog.
     */
    public interface OnButtonClickListener {
        void onCancle(View v);
        void onConfirm(View v);
    }

    /**
     * 根据窗口宽、布局等参数获取对话框
     */
    public static Dialog getDialog(Context context , int gravity,
                                   boolean isCancelable, boolean isCanceledOnTouchOutside, int layoutId,
                                   int offsetWidth) {
        // 添加布局
        View dialogView = LayoutInflater.from(context).inflate(
                layoutId, null);
        // 创建新的dialog对象
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // 是否能取消对话框
        dialog.setCancelable(isCancelable);
        // 点击非对话框区域是否取消退出
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // MATCH_PARENT makes the content fill the window; the window's own size is then set
        // through its attributes below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.setContentView(dialogView, params);
        // 窗口设置
        Window dialogWindow = dialog.getWindow();
        // Gravity places the window on screen, for example Gravity.CENTER from showMessageDialog.
        dialogWindow.setGravity(gravity);
        // 宽度设置
        LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // offsetWidth is in pixels: on a 1080 px wide display an offset of 200 gives an 880 px
        // dialog. Only the width is changed here.
        lp.width = d.getWidth() - offsetWidth;
        // The changed width takes effect on the window only once the attributes are written back.
        dialogWindow.setAttributes(lp);

        return dialog;
    }
    /**
     * Same construction as getDialog, but always centered, with width and height both set from dp
     * values through DisplayUtil.dip2px instead of the display width.
     */
    public static Dialog getDialog2(Context context , boolean isCancelable, boolean isCanceledOnTouchOutside, int layoutId ) {
        // 添加布局
        View dialogView = LayoutInflater.from(context).inflate(
                layoutId, null);
        // 创建新的dialog对象
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // 是否能取消对话框
        dialog.setCancelable(isCancelable);
        // 点击非对话框区域是否取消退出
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.setContentView(dialogView, params);
        // 窗口设置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 宽高设置
        LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.dip2px( context,320);
        lp.height = DisplayUtil.dip2px( context,458);
        dialogWindow.setAttributes(lp);
        return dialog;
    }
}
