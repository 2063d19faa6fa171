/*
 * Connects MainActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under a root view, by default the window's decor view,
 * assigns it to the activity's field and, for the back, menu, share and settings views, installs a
 * click listener that calls the matching activity method. Views carrying listeners are kept so
 * unbind can detach them. unbind clears every field and listener and may be called only once.
 */
package com.synoLio.Series66.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synoLio.Series66.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the guard against a second call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View toolbarBackView;

  private View toolbarMenuView;

  private View toolbarShareView;

  private View toolbarSettingsView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so every id looked up below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field for
    // that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCaption = Utils.findRequiredViewAsType(source, R.id.toolbar_caption, "field 'toolbarCaption'", TextView.class);
    target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_recycler_view, "field 'navigationRecyclerView'", RecyclerView.class);
    target.contentHolder = Utils.findRequiredViewAsType(source, R.id.content_holder, "field 'contentHolder'", ConstraintLayout.class);
    target.toolbarQuestionProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_question_progress, "field 'toolbarQuestionProgress'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // click listener; the message names both.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarBackOnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", TextView.class);
    toolbarBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarBackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'navigationMenuOnClick'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigationMenuOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "field 'toolbarShare' and method 'navigationShareClick'");
    target.toolbarShare = Utils.castView(view, R.id.toolbar_share, "field 'toolbarShare'", ImageButton.class);
    toolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigationShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_settings, "field 'toolbarSettings' and method 'settingsOnClick'");
    target.toolbarSettings = Utils.castView(view, R.id.toolbar_settings, "field 'toolbarSettings'", TextView.class);
    toolbarSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settingsOnClick();
      }
    });
    // The badge gets a field only; it has no click handler.
    target.toolbarNotificationCount = Utils.findRequiredViewAsType(source, R.id.toolbar_notification_count, "field 'toolbarNotificationCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.toolbarCaption = null;
    target.navigationRecyclerView = null;
    target.contentHolder = null;
    target.toolbarQuestionProgress = null;
    target.toolbarBack = null;
    target.toolbarMenu = null;
    target.toolbarShare = null;
    target.toolbarSettings = null;
    target.toolbarNotificationCount = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;
    toolbarSettingsView.setOnClickListener(null);
    toolbarSettingsView = null;
  }
}
