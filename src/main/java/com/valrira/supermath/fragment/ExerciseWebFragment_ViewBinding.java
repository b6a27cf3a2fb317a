/*
 * Binds the exercise fragment's WebView and result TextView from the inflated layout by id, and
 * throws at construction if either is missing or has the wrong type. unbind nulls both fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.valrira.supermath.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class ExerciseWebFragment_ViewBinding implements Unbinder {
  private ExerciseWebFragment target;

  public ExerciseWebFragment_ViewBinding(ExerciseWebFragment target, View source) {
    this.target = target;

    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvExercise = null;
    target.tvAnswerResult = null;
  }
}
