/*
 * Connects ExamsFragment's fields to the views under a given root by resource id, and routes
 * clicks on the two banner holders to the fragment's click methods. The constructor does all the
 * binding, and unbind undoes it. Each required lookup fails with the given field description when
 * a view is absent or has the wrong type.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class ExamsFragment_ViewBinding implements Unbinder {
  private ExamsFragment target;

  /**
   * Holder views are kept so that unbind can detach their click listeners.
   */
  private View promotionBannerView;

  private View questionOfTheDayBannerView;

  @UiThread
  public ExamsFragment_ViewBinding(final ExamsFragment target, View source) {
    this.target = target;

    View view;
    target.examsRecyclerView = Utils.findRequiredViewAsType(source, R.id.exams_recycler_view, "field 'examsRecyclerView'", RecyclerView.class);
    target.promotionTextView = Utils.findRequiredViewAsType(source, R.id.promotion_text_view, "field 'promotionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promotion_holder, "field 'promotionBanner' and method 'promotionHolderOnClick'");
    target.promotionBanner = Utils.castView(view, R.id.promotion_holder, "field 'promotionBanner'", ConstraintLayout.class);
    promotionBannerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens only one promotion
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.promotionHolderOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_of_the_day_holder, "field 'questionOfTheDayBanner' and method 'questionOfTheDayHolderOnClick'");
    target.questionOfTheDayBanner = Utils.castView(view, R.id.question_of_the_day_holder, "field 'questionOfTheDayBanner'", ConstraintLayout.class);
    questionOfTheDayBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.questionOfTheDayHolderOnClick();
      }
    });
    target.questionOfTheDayTextView = Utils.findRequiredViewAsType(source, R.id.question_of_the_day_text_view, "field 'questionOfTheDayTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamsFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields read as null.
    target.examsRecyclerView = null;
    target.promotionTextView = null;
    target.promotionBanner = null;
    target.questionOfTheDayBanner = null;
    target.questionOfTheDayTextView = null;

    // Clearing the listeners stops the views from holding the fragment through their anonymous
    // listeners.
    promotionBannerView.setOnClickListener(null);
    promotionBannerView = null;
    questionOfTheDayBannerView.setOnClickListener(null);
    questionOfTheDayBannerView = null;
  }
}
