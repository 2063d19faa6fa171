/*
 * Binds a QuestionFragment's layout views into the fragment's fields and routes six click targets
 * to its handler methods. The constructor looks up each required view by id in the source view and
 * casts five of them into target fields. It keeps each clicked view in a private field and
 * attaches a debounced click listener that calls back into the target. unbind() reverses this: it
 * nulls the fragment's fields, then detaches and drops each stored listener view. The constructor
 * must run before unbind(), and unbind() may run only once per instance.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;
import com.synoLio.Series66.util.NoScrollingRecyclerView;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Each of these six views holds a listener that references the fragment; they are stored here so
   * unbind() can remove those listeners.
   */
  private View doneView;

  private View nextView;

  private View previousView;

  private View explanationButtonView;

  private View explanationBubbleHolderView;

  private View closeBubbleView;

  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // NoScrollingRecyclerView; the quoted text only names the member in that error message.
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", NoScrollingRecyclerView.class);
    // This view backs both a field and a click handler, so it is found once as a plain View and
    // then cast, and the listener goes on that same reference.
    view = Utils.findRequiredView(source, R.id.question_next_text_view, "field 'questionNextTextView' and method 'nextOnClick'");
    target.questionNextTextView = Utils.castView(view, R.id.question_next_text_view, "field 'questionNextTextView'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before its re-enable is posted, so
    // a quick double tap calls nextOnClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_previous_text_view, "field 'questionPreviousTextView' and method 'previousOnClick'");
    target.questionPreviousTextView = Utils.castView(view, R.id.question_previous_text_view, "field 'questionPreviousTextView'", TextView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.previousOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_done_text_view, "field 'questionDoneTextView' and method 'doneExamOnClick'");
    target.questionDoneTextView = Utils.castView(view, R.id.question_done_text_view, "field 'questionDoneTextView'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doneExamOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_explanation_button, "field 'questionExplanationButton' and method 'explanationOnClick'");
    target.questionExplanationButton = Utils.castView(view, R.id.question_explanation_button, "field 'questionExplanationButton'", ImageButton.class);
    explanationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.explanationOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.explanation_dialog_bubble_holder, "field 'explanationBubbleHolder' and method 'explanationBubbleOnclick'");
    target.explanationBubbleHolder = Utils.castView(view, R.id.explanation_dialog_bubble_holder, "field 'explanationBubbleHolder'", ConstraintLayout.class);
    explanationBubbleHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.explanationBubbleOnclick();
      }
    });
    // The close button has no field on the fragment and is bound only for its click handler, so
    // closeBubbleView is the only reference to it here and unbind() clears no target field for it.
    view = Utils.findRequiredView(source, R.id.close_button_bubble, "method 'closeBubble'");
    closeBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeBubble();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // A second call finds target already null and throws, so each instance can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionRecyclerView = null;
    target.questionNextTextView = null;
    target.questionPreviousTextView = null;
    target.questionDoneTextView = null;
    target.questionExplanationButton = null;
    target.explanationBubbleHolder = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so the detached
    // views no longer keep it reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    explanationButtonView.setOnClickListener(null);
    explanationButtonView = null;
    explanationBubbleHolderView.setOnClickListener(null);
    explanationBubbleHolderView = null;
    closeBubbleView.setOnClickListener(null);
    closeBubbleView = null;
  }
}
