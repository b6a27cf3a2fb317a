/*
 * Fills an AlertDialog created by the caller with a title, a message, a cancel button and a
 * confirm button from a custom layout, centered at a fixed width. Cancel always dismisses the
 * dialog. The confirm button runs only the supplied listener, which must dismiss the dialog itself
 * if that is wanted. isWarn chooses between two background drawables for the confirm button.
 */
package com.valrira.supermath.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.supermath.R;

public class ConfirmDialog {
    static public void setup(final AlertDialog dialog, Context context, boolean isWarn, String title, String content, String confirm_txt, View.OnClickListener listener){
        Window window=dialog.getWindow();
        // show() comes before setContentView so that the custom layout replaces the content the
        // AlertDialog installs when first shown. The views looked up below exist only after this.
        dialog.show();
        window.setContentView(R.layout.alertdialog_comfirm);
        WindowManager.LayoutParams wlp=window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DensityUtils.dp2px(context, 317). Height keeps whatever the window
        // attributes already hold.
        wlp.width= DensityUtils.dp2px(context,317);
        window.setAttributes(wlp);
        TextView tv_title= (TextView) window.findViewById(R.id.tv_title);
        TextView tv_content= (TextView) window.findViewById(R.id.tv_content);
        Button btn_cancel= (Button) window.findViewById(R.id.btn_cancel);
        Button btn_confirm= (Button) window.findViewById(R.id.btn_confirm);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setText(confirm_txt);
        btn_confirm.setOnClickListener(listener);
        if (isWarn){
            btn_confirm.setBackgroundResource(R.drawable.btn_roundrect_warnred_angle10_selector);
        }else{
            btn_confirm.setBackgroundResource(R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
    }
}
