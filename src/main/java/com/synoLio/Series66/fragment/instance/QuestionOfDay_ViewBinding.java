/*
 * Connects a QuestionOfDay fragment to its layout. The constructor looks up six required text
 * views by id and assigns them to the fragment's fields. It then attaches debounced click
 * listeners on the more-exams and explanation views, which call the fragment's matching handlers.
 * Those two clickable views have no fragment fields and are kept here only so unbind() can remove
 * their listeners. unbind() clears the target and its fields, then the listeners, and throws if
 * called again.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class QuestionOfDay_ViewBinding implements Unbinder {
  private QuestionOfDay target;

  private View moreExamsView;

  private View explanationButtonView;

  public QuestionOfDay_ViewBinding(final QuestionOfDay target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all six.
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", TextView.class);
    target.questionChapterTextView = Utils.findRequiredViewAsType(source, R.id.question_chapter_text_view, "field 'questionChapterTextView'", TextView.class);
    target.answerFirstTextView = Utils.findRequiredViewAsType(source, R.id.answer_first_text_view, "field 'answerFirstTextView'", TextView.class);
    target.answerSecondTextView = Utils.findRequiredViewAsType(source, R.id.answer_second_text_view, "field 'answerSecondTextView'", TextView.class);
    target.answerThirdTextView = Utils.findRequiredViewAsType(source, R.id.answer_third_text_view, "field 'answerThirdTextView'", TextView.class);
    target.answerFourthTextView = Utils.findRequiredViewAsType(source, R.id.answer_fourth_text_view, "field 'answerFourthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_exams, "method 'moreExamsOnClick'");
    moreExamsView = view;
    // The debounced listener ignores a repeat tap that arrives before its posted re-enable, so a
    // burst of taps posts one EXAMS event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreExamsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.explanation_button, "method 'explanationOnClick'");
    explanationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.explanationOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionOfDay target = this.target;
    // Copying target into a local lets its fields be cleared after this.target is nulled; a repeat
    // call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.questionChapterTextView = null;
    target.answerFirstTextView = null;
    target.answerSecondTextView = null;
    target.answerThirdTextView = null;
    target.answerFourthTextView = null;

    moreExamsView.setOnClickListener(null);
    moreExamsView = null;
    explanationButtonView.setOnClickListener(null);
    explanationButtonView = null;
  }
}
