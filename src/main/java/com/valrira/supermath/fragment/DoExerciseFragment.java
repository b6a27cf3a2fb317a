/*
 * Shows answered questions one at a time, filtered by range (cid), result (istrue) and time window
 * (timePattern). Three header rows switch one shared grid between the range, result and time
 * option lists. Picking an option updates its filter, hides the grid and reloads from page 1. Each
 * request asks for a single question, and the returned total becomes the page count that drives
 * the progress text and the last and next buttons. Ranges load once at start, while questions
 * reload on every filter or page change.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.QuestionHistoryAdapter;
import com.valrira.supermath.adapter.ResultChooseAdapter;
import com.valrira.supermath.adapter.RvTimeChooseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.LookQuestionBean;
import com.valrira.supermath.bean.QuestionBean;
import com.valrira.supermath.bean.QuestionHistoryCountBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 题库：按范围、结果、时间筛选做过的习题，一页一题
 */
public class DoExerciseFragment extends BaseFragment {

    @BindView(R.id.tv_exercise_range)
    TextView tvExerciseRange;
    @BindView(R.id.icon_exercise_range)
    IconTextView iconExerciseRange;
    @BindView(R.id.layout_exercise_range)
    RelativeLayout layoutExerciseRange;
    @BindView(R.id.tv_exercise_result)
    TextView tvExerciseResult;
    @BindView(R.id.icon_exercise_result)
    IconTextView iconExerciseResult;
    @BindView(R.id.layout_exercise_result)
    RelativeLayout layoutExerciseResult;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @BindView(R.id.icon_exercise_time)
    IconTextView iconExerciseTime;
    @BindView(R.id.layout_exercise_time)
    RelativeLayout layoutExerciseTime;
    @BindView(R.id.layout_range_chose)
    LinearLayout layoutRangeChose;
    @BindView(R.id.view_divider4)
    View viewDivider4;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.tv_exerciseInfo)
    TextView tvExerciseInfo;
    @BindView(R.id.webviewContent)
    WebView webviewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.tv_exercise_progress)
    TextView tvExerciseProgress;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_button)
    RelativeLayout layoutButton;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;

    //结果筛选：_id为istrue（-1全部）；时间筛选：_id为time_pattern的天数（0全部）
    private static final String[] RESULT_IDS = {"-1", "1", "0"};
    private static final String[] RESULT_NAMES = {"全部结果", "正确", "错误"};
    private static final String[] TIME_IDS = {"0", "7", "30", "90"};
    private static final String[] TIME_NAMES = {"全部时间", "最近一周", "最近一月", "最近三月"};

    /**
     * Read from the fragment arguments and sent with both the range and the question requests.
     */
    private int subject;
    /**
     * cid stays -1 until a range item is picked.
     */
    private int cid = -1;
    private int istrue = -1;
    private String timePattern = "0";
    /**
     * Counts from 1. Each request fetches one question, so page is that question's position, and
     * total from the last response bounds it.
     */
    private int page = 1;
    private int total;
    /**
     * One grid serves all three option lists, and toggleChose swaps its adapter.
     */
    private RecyclerView rvChose;
    private QuestionHistoryAdapter rangeAdapter;
    private ResultChooseAdapter resultAdapter;
    private RvTimeChooseAdapter timeAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_do_exercise, container, false);
    }

    @Override
    public void initViews(View view) {
        rvChose = (RecyclerView) view.findViewById(R.id.rv_chose);
        // Three columns, so the four time options wrap onto two rows.
        rvChose.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        // Starts empty and is filled when loadRanges returns.
        rangeAdapter = new QuestionHistoryAdapter(hostActivity, new ArrayList<QuestionHistoryCountBean>(), rvChose);
        resultAdapter = new ResultChooseAdapter(hostActivity, options(RESULT_IDS, RESULT_NAMES, "resultchoose"), rvChose);
        timeAdapter = new RvTimeChooseAdapter(hostActivity, options(TIME_IDS, TIME_NAMES, "timechoose"), rvChose);
    }

    /**
     * Builds adapter rows from parallel arrays, which must be the same length or the names lookup
     * throws. Each map holds "_id" and the label under the given key. For example, index 2 of the
     * time arrays gives _id "30" plus its label under "timechoose".
     */
    private List<Map<String, String>> options(String[] ids, String[] names, String key) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("_id", ids[i]);
            map.put(key, names[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void initData() {
        // Must run before the requests below, which both send subject. Fragment arguments must
        // have been set.
        subject = getArguments().getInt("subject");
        // The two requests run at the same time, and the question request does not wait for the
        // ranges.
        loadRanges();
        loadQuestion();
    }

    @Override
    public void initListeners() {
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChose(rangeAdapter);
            }
        });
        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChose(resultAdapter);
            }
        });
        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChose(timeAdapter);
            }
        });
        rangeAdapter.setOnItemClickListener(new QuestionHistoryAdapter.QuestionItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Range options come from the server, so the id and title are read from the bean
                // instead of a fixed array.
                QuestionHistoryCountBean range = (QuestionHistoryCountBean) rangeAdapter.getItems().get(pos);
                rangeAdapter.setSelectedPos(pos);
                cid = range.getId();
                tvExerciseRange.setText(range.getTitle());
                reload();
            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
        resultAdapter.setOnItemClickListener(new ResultChooseAdapter.ResultItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                resultAdapter.setSelectedPos(pos);
                // The filter value comes from the adapter's item id for the tapped position, but
                // the header label comes from RESULT_NAMES by the same position. The adapter order
                // must therefore match the arrays.
                istrue = (int) resultAdapter.getItemId(pos);
                tvExerciseResult.setText(RESULT_NAMES[pos]);
                reload();
            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
        timeAdapter.setOnItemClickListener(new RvTimeChooseAdapter.TimeItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                timeAdapter.setSelectedPos(pos);
                // timePattern is a string, so the item id is converted. The header text again
                // relies on the position matching TIME_NAMES.
                timePattern = String.valueOf(timeAdapter.getItemId(pos));
                tvExerciseTime.setText(TIME_NAMES[pos]);
                reload();
            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                return false;
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no bound check here, because showQuestion enables this button only when
                // page > 1.
                page--;
                loadQuestion();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button is enabled only when page < total, so page never goes past the last
                // reported question.
                page++;
                loadQuestion();
            }
        });
    }

    /**
     * Tapping the header whose list is open closes the grid. Tapping a different header, or any
     * header while the grid is closed, shows that header's options.
     */
    private void toggleChose(RecyclerView.Adapter adapter) {
        if (layoutRangeChose.getVisibility() == View.VISIBLE && rvChose.getAdapter() == adapter) {
            layoutRangeChose.setVisibility(View.GONE);
        } else {
            rvChose.setAdapter(adapter);
            layoutRangeChose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A filter change can shrink the result set, so paging restarts at 1 to avoid asking for a
     * page past the new total.
     */
    private void reload() {
        layoutRangeChose.setVisibility(View.GONE);
        page = 1;
        loadQuestion();
    }

    private void loadRanges() {
        apiService.getQuestionHistoryCount(subject).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                // Replaces the range options with the server list as it is.
                rangeAdapter.replaceItems(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadQuestion() {
        // Both callbacks dismiss the dialog, so every request ends with it closed.
        showMessageDialog("正在加载中...");
        apiService.getLookQuestionData(subject, timePattern, istrue, cid, page, 1).enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                dismissLoadingDialog();
                LookQuestionBean data = response.getData();
                // total is stored before the empty check. With no questions the button bar is
                // hidden, so the old page bounds do not matter.
                total = data.getTotal();
                List<QuestionBean> questions = data.getQuestions();
                // A null or empty list counts as empty: the blank view is shown, and the question
                // area and buttons are hidden.
                boolean empty = questions == null || questions.isEmpty();
                layoutBlank.setVisibility(empty ? View.VISIBLE : View.GONE);
                scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
                layoutButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    // Only the first element is used, matching the page size of 1 requested above.
                    showQuestion(questions.get(0));
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showQuestion(QuestionBean question) {
        tvVideoTitle.setText(question.getVideo_title());
        // The question body is wrapped in a minimal HTML page for the WebView.
        StringBuilder html = new StringBuilder("<html><body><div>").append(question.getQuestion()).append("</div>");
        List<String> options = question.getOptions();
        for (int i = 0; options != null && i < options.size(); i++) {
            // Options are lettered by index starting at 'A': 0 gives A, 1 gives B, 2 gives C.
            html.append("<p>").append((char) ('A' + i)).append(". ").append(options.get(i)).append("</p>");
        }
        // Loaded with a null base URL and null history URL, as text/html in utf-8.
        webviewContent.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
        tvExerciseInfo.setText("你的答案：" + question.getChoice() + "　正确答案：" + question.getAnswer());
        // For example, page 2 of 5 shows 2/5.
        tvExerciseProgress.setText(page + "/" + total);
        // With page 1 of 1 both buttons are disabled; with page 3 of 5 both are enabled.
        btnLast.setEnabled(page > 1);
        btnNext.setEnabled(page < total);
        // Scrolls back to the top so each new question starts at its beginning.
        scrollView.scrollTo(0, 0);
    }
}
