/*
 * Lists six fixed drawer rows whose titles and actions come from the parallel TITLES and TYPES
 * arrays, matched by position. A tap on the row with a null type logs the restore event and posts
 * a RestorePurchaseEvent. Any other row posts a FragmentEvent of its type, and either way the
 * drawer then closes. setNotificationCount stores the badge state and rebinds only the question of
 * the day row, so the count appears or hides there alone.
 */
package com.synoLio.Series66.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.event.RestorePurchaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the navigation drawer. A tap posts the row's event and closes the drawer; the question
 * of the day row carries the notification badge.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

    /**
     * TITLES and TYPES must keep the same length and order: getItemCount counts TITLES, while a
     * tap reads TYPES at the same index, so a title added without its type would throw on tap.
     */
    private static final int[] TITLES = {R.string.examsViewTitle, R.string.questionOfTheDayPopUpTitle,
            R.string.forSchoolsViewTitle, R.string.aboutUsViewTitle, R.string.aboutTheAuthorViewTitle,
            R.string.navigationRestorePurchases};
    // null marks the restore purchases row.
    private static final FragmentEvent.Type[] TYPES = {FragmentEvent.Type.EXAMS,
            FragmentEvent.Type.QUESTION_OF_DAY, FragmentEvent.Type.SCHOOLS, FragmentEvent.Type.ABOUT_US,
            FragmentEvent.Type.ABOUT_AUTHOR, null};
    /**
     * Must equal the index of QUESTION_OF_DAY in TYPES, or the badge and its refresh land on the
     * wrong row.
     */
    private static final int QUESTION_OF_DAY_POSITION = 1;

    private final Context context;
    private final DrawerLayout drawerLayout;
    /**
     * The badge state is held here so that a row rebound after scrolling shows the same count.
     */
    private boolean showNotificationCount;
    private int notificationCount;

    public NavigationDrawerAdapter(Context context, DrawerLayout drawerLayout) {
        this.context = context;
        this.drawerLayout = drawerLayout;
    }

    public void setNotificationCount(boolean show, int count) {
        showNotificationCount = show;
        notificationCount = count;
        notifyItemChanged(QUESTION_OF_DAY_POSITION);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_navigation_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(TITLES[position]);
        // Every row has its count visibility set, so a recycled view never carries the badge onto
        // another row.
        boolean badge = position == QUESTION_OF_DAY_POSITION && showNotificationCount;
        holder.count.setVisibility(badge ? View.VISIBLE : View.GONE);
        holder.count.setText(String.valueOf(notificationCount));
        // The rows never move, so the bound position stays right.
        holder.itemView.setOnClickListener(v -> onRowClick(position));
    }

    private void onRowClick(int position) {
        if (TYPES[position] == null) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICK_ON_RESTORE_PURCHASE, context);
            EventBus.getDefault().post(new RestorePurchaseEvent());
        } else {
            if (TYPES[position] == FragmentEvent.Type.QUESTION_OF_DAY) {
                // Only this row logs an extra event, marking that the screen was entered from the
                // menu, before its FragmentEvent is posted.
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENTER_QUESTION_OF_THE_DAY_SCREEN_FROM_MENU, context);
            }
            EventBus.getDefault().post(new FragmentEvent(TYPES[position]));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.navigation_item_title);
            count = itemView.findViewById(R.id.navigation_item_count);
        }
    }
}
