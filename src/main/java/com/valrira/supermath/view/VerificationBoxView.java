/*
 * Six-digit code entry made of a row of six bordered text boxes with a transparent, cursorless
 * EditText laid over them. The hidden field holds the real input, and after every change its
 * characters are copied one per box while the remaining boxes are cleared. The listener gets
 * onInputComplete each time the text reaches six digits. It gets onInputIncomplete only on the
 * first change that drops the text below six after a completion, which the complete flag tracks.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * 6位验证码输入框：6个方格显示输入的数字，输入满6位或不满6位时回调
 */
public class VerificationBoxView extends FrameLayout {
    private static final int CODE_LENGTH = 6;
    private EditText editText;
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private InputEndListener inputEndListener;
    /**
     * Set when six digits are reached and cleared on the next shorter text, so the incomplete
     * callback fires only after a completion.
     */
    private boolean complete;

    public interface InputEndListener {
        void onInputComplete(String content);

        void onInputIncomplete(String content);
    }

    public VerificationBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp converted to pixels for the current screen density.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        LinearLayout boxContainer = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.font_33));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, ContextCompat.getColor(context, R.color.divider_e5));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            boxContainer.addView(box, params);
            boxes[i] = box;
        }
        addView(boxContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //透明的输入框盖在方格上面
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at six characters, so it never has more characters than
        // there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Added after the boxes, so it sits on top and receives touches over the whole area.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Example: "123" fills boxes 0 to 2 and clears boxes 3 to 5.
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // Any later change that still leaves six digits calls onInputComplete again.
                if (content.length() == CODE_LENGTH) {
                    complete = true;
                    if (inputEndListener != null) {
                        inputEndListener.onInputComplete(content);
                    }
                } else if (complete) {
                    complete = false;
                    if (inputEndListener != null) {
                        inputEndListener.onInputIncomplete(content);
                    }
                }
            }
        });
    }

    /**
     * Exposed so callers can focus, clear or read the field directly.
     */
    public EditText getEditText() {
        return editText;
    }

    public void setInputEndListener(InputEndListener inputEndListener) {
        this.inputEndListener = inputEndListener;
    }
}
