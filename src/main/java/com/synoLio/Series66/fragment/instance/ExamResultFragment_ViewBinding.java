/*
 * Connects ExamResultFragment to its layout. The constructor looks up each required view by id,
 * assigns the fragment's view fields and attaches debounced click listeners that call its
 * handlers, and unbind reverses both. Views that are both fields and click targets are fetched
 * once with findRequiredView, cast with castView, and kept in a private field so their listener
 * can be removed later; seeMoreExamsView is kept only for that reason. The quoted strings name the
 * field or method and are used in the error message when a lookup or cast fails.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class ExamResultFragment_ViewBinding implements Unbinder {
  private ExamResultFragment target;

  private View storeNegativeButtonView;

  private View storePositiveButtonView;

  private View goToStoreButtonView;

  private View seeMoreExamsView;

  /**
   * Runs inside ButterKnife.bind in onCreateView, so every field is set before onViewCreated reads
   * it. Any missing id aborts the binding.
   */
  public ExamResultFragment_ViewBinding(final ExamResultFragment target, View source) {
    this.target = target;

    View view;
    target.resultCaptionTextView = Utils.findRequiredViewAsType(source, R.id.result_caption, "field 'resultCaptionTextView'", TextView.class);
    target.questionsResultTextView = Utils.findRequiredViewAsType(source, R.id.result_answered_questions, "field 'questionsResultTextView'", TextView.class);
    target.gradeTextView = Utils.findRequiredViewAsType(source, R.id.result_grade, "field 'gradeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_negative_button, "field 'storeNegativeButton' and method 'storeNegativeButtonOnClick'");
    target.storeNegativeButton = Utils.castView(view, R.id.store_negative_button, "field 'storeNegativeButton'", Button.class);
    storeNegativeButtonView = view;
    // A debounced listener ignores a second tap that arrives before the main thread has handled
    // the first, so a double tap on a rating button advances the dialog only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.storeNegativeButtonOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_positive_button, "field 'storePositiveButton' and method 'storePositiveButtonOnClick'");
    target.storePositiveButton = Utils.castView(view, R.id.store_positive_button, "field 'storePositiveButton'", Button.class);
    storePositiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.storePositiveButtonOnClick();
      }
    });
    target.rateStoreCaption = Utils.findRequiredViewAsType(source, R.id.rate_store_caption, "field 'rateStoreCaption'", TextView.class);
    target.storeLayoutHolder = Utils.findRequiredViewAsType(source, R.id.result_store_layout_holder, "field 'storeLayoutHolder'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.go_to_store_button, "field 'goToStoreButton' and method 'goToStoreOnClick'");
    target.goToStoreButton = Utils.castView(view, R.id.go_to_store_button, "field 'goToStoreButton'", Button.class);
    goToStoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToStoreOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_see_more_exams, "method 'seeMoreExamsOnClick'");
    seeMoreExamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seeMoreExamsOnClick();
      }
    });
  }

  /**
   * Copies target to a local before clearing the field, so the fragment's views can still be
   * nulled; a second call throws. Clearing the listeners removes the views' references back to the
   * fragment, and fragment code that touches these fields afterwards sees null.
   */
  @Override
  public void unbind() {
    ExamResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultCaptionTextView = null;
    target.questionsResultTextView = null;
    target.gradeTextView = null;
    target.storeNegativeButton = null;
    target.storePositiveButton = null;
    target.rateStoreCaption = null;
    target.storeLayoutHolder = null;
    target.goToStoreButton = null;

    storeNegativeButtonView.setOnClickListener(null);
    storeNegativeButtonView = null;
    storePositiveButtonView.setOnClickListener(null);
    storePositiveButtonView = null;
    goToStoreButtonView.setOnClickListener(null);
    goToStoreButtonView = null;
    seeMoreExamsView.setOnClickListener(null);
    seeMoreExamsView = null;
  }
}
