/*
 * Wires AboutUsFragment's two click handlers to its layout. The constructor looks up the feedback
 * button and the terms title by id and attaches debounced listeners that call the fragment's
 * methods, and unbind detaches them. No fragment fields are assigned, since only click methods are
 * bound here.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View feedbackButtonView;

  private View termsTitleView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about_us_feedback_button, "method 'sendFeedbackOnClick'");
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendFeedbackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_terms_title, "method 'openTermsOnClick'");
    termsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openTermsOnClick();
      }
    });
  }

  /**
   * Can run only once: a second call throws because target was already cleared. Removing the
   * listeners drops their references back to the fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
    termsTitleView.setOnClickListener(null);
    termsTitleView = null;
  }
}
