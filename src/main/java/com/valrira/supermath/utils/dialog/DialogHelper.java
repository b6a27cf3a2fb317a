/*
 * Builds common dialogs with MyDailogBuilder and the stored context. showTaskSuccessDialog puts
 * count and credits into the message and offers one button that only closes the dialog.
 */
package com.valrira.supermath.utils.dialog;

import android.content.Context;

/**
 * 常用提示对话框
 */
public class DialogHelper {

    private Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 任务完成提示
     */
    public void showTaskSuccessDialog(int count, int credits) {
        new MyDailogBuilder(context)
                .setTitle("任务完成")
                .setMessage("您已完成" + count + "个任务，可到任务中心领取" + credits + "积分")
                .setConfirmButton("我知道了")
                .create().show();
    }
}
