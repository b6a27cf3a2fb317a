/*
 * Shows one multiple-choice question and reports the chosen option back to the hosting exercise
 * activity. initViews enables JavaScript and registers the bridge. initData then reads the
 * question and its position from the arguments, builds an HTML page with one clickable paragraph
 * per lettered option plus a small script, and loads it. A click runs the script, which recolours
 * the picked paragraph and calls the bridge; the bridge switches to the UI thread and passes the
 * position and letter to the host. showAnswerResult and the feedback request read question, so
 * initData must have run first.
 */
package com.valrira.supermath.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.ExerciseOnceDayActivity;
import com.valrira.supermath.activity.ExerciseOnlineActivity;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.QuestionBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;

import java.util.List;

import retrofit2.Call;

/**
 * 一道选择题：题目和选项显示在WebView中，点击选项后把选择交给所在的做题页面
 */
public class ExerciseWebFragment extends BaseFragment {

    @BindView(R.id.wv_exercise)
    WebView wvExercise;
    @BindView(R.id.tv_answer_result)
    TextView tvAnswerResult;

    /**
     * Null until initData reads it from the arguments.
     */
    private QuestionBean question;
    /**
     * Index of this question in the host's set, sent with every choice so the host knows which
     * question was answered.
     */
    private int position;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_exercise_web, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews(View view) {
        wvExercise.getSettings().setJavaScriptEnabled(true);
        // The page script calls android.choose, so this name must match the string built in
        // initData.
        wvExercise.addJavascriptInterface(new ChoiceBridge(), "android");
    }

    @Override
    public void initData() {
        // The arguments must hold a serialized QuestionBean under exercise and an int under
        // position; a missing bundle or question throws here.
        question = (QuestionBean) getArguments().getSerializable("exercise");
        position = getArguments().getInt("position");
        StringBuilder html = new StringBuilder("<html><body><div>").append(question.getQuestion()).append("</div>");
        List<String> options = question.getOptions();
        // A null options list gives a page with the question only. Letters come from offsetting
        // 'A': index 0 gives A and index 2 gives C.
        for (int i = 0; options != null && i < options.size(); i++) {
            char letter = (char) ('A' + i);
            html.append("<p onclick=\"choose(this,'").append(letter).append("')\">")
                    .append(letter).append(". ").append(options.get(i)).append("</p>");
        }
        // choose clears the colour of every p element, tints the clicked one, then passes its
        // letter to the bridge.
        html.append("<script>function choose(p,c){var ps=document.getElementsByTagName('p');")
                .append("for(var i=0;i<ps.length;i++){ps[i].style.color='';}p.style.color='#3E8DF7';android.choose(c);}</script>")
                .append("</body></html>");
        // With a null base URL the page loads as about:blank, so relative paths in the question
        // text have no base to resolve against.
        wvExercise.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    @Override
    public void initListeners() {
    }

    /**
     * 显示答题结果
     */
    public void showAnswerResult(String time, boolean correct) {
        String result = correct ? "回答正确" : "回答错误";
        // The correct answer is added only for a wrong answer whose answer is known; for example,
        // a wrong pick with answer B shows 回答错误，正确答案：B before the time.
        if (!correct && question.getAnswer() != null) {
            result += "，正确答案：" + question.getAnswer();
        }
        tvAnswerResult.setText(result + "　用时：" + time);
        tvAnswerResult.setVisibility(View.VISIBLE);
    }

    /**
     * 题目报错
     */
    public void showFeedbackDialog() {
        // Passed with fullContent false, so the box sits inside the normal dialog, under its title
        // and above its buttons.
        final EditText etContent = new EditText(hostActivity);
        etContent.setHint("请描述题目的错误");
        new MyDailogBuilder(hostActivity).setTitle("题目报错").setView(etContent, false).addCancelButton()
                .setPositiveButton("提交", new MyDailogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The text is read when the button is pressed, and the dialog closes after
                        // this listener returns.
                        postFeedback(etContent.getText().toString());
                    }
                }).create().show();
    }

    private void postFeedback(String content) {
        // The question id is parsed to an int, so a non-numeric id throws NumberFormatException
        // before any request is sent.
        apiService.postExcerciseFeedback(Integer.parseInt(question.getId()), 1, 1, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(hostActivity, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                // msg is the server's message, the HTTP reason, or the exception text, whichever
                // HttpCallback passed on.
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 页面中点击选项时调用（JS桥 android.choose）
     */
    private class ChoiceBridge {
        /**
         * Bridge calls arrive on a WebView background thread, so the host is updated through
         * runOnUiThread; the annotation is what exposes choose to the page.
         */
        @JavascriptInterface
        public void choose(final String choice) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the two exercise activities receive choices; under any other host the
                    // click is dropped.
                    if (hostActivity instanceof ExerciseOnceDayActivity) {
                        ((ExerciseOnceDayActivity) hostActivity).setSelectedChoice(position, choice);
                    } else if (hostActivity instanceof ExerciseOnlineActivity) {
                        ((ExerciseOnlineActivity) hostActivity).setSelectedChoice(position, choice);
                    }
                }
            });
        }
    }
}
