/*
 * Wires the schools email link in a SchoolFragment layout to the fragment's emailUsOnClick through
 * a debounced click listener and detaches it in unbind(), which throws if called twice.
 */
package com.synoLio.Series66.fragment.instance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  private View emailUsView;

  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.schools_email_us, "method 'emailUsOnClick'");
    emailUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.emailUsOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // No fragment field was assigned, so only the listener needs undoing once target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    emailUsView.setOnClickListener(null);
    emailUsView = null;
  }
}
