/*
 * Assigns the wrong-questions text view to a WrongQuestionsFragment and routes taps on the back
 * button to its backOnClick through a debounced listener. unbind() clears the fragment's field and
 * the listener, and throws if the bindings were already cleared.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class WrongQuestionsFragment_ViewBinding implements Unbinder {
  private WrongQuestionsFragment target;

  private View backButtonView;

  public WrongQuestionsFragment_ViewBinding(final WrongQuestionsFragment target, View source) {
    this.target = target;

    View view;
    target.wrongQuestionTextView = Utils.findRequiredViewAsType(source, R.id.wrong_questions_text_view, "field 'wrongQuestionTextView'", TextView.class);
    // The back button has no fragment field, so backButtonView is its only reference here and is
    // kept so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backOnClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    WrongQuestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field right after target is cleared means the fragment cannot touch the released
    // text view after onDestroyView.
    target.wrongQuestionTextView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
