/*
 * Hosts the app's single screen: a drawer whose recycler lists navigation entries, a content area
 * that slides with it, and a toolbar whose buttons switch between normal, exam and
 * question-of-the-day layouts. onCreate binds views, registers for EventBus events, builds the
 * FragmentOrganizer, sets up the drawer and billing, then schedules the notification job. A launch
 * from the question-of-the-day notification is turned into a posted FragmentEvent. Other screens
 * call the public toolbar and purchase methods, and EventBus subscribers react to notification and
 * restore-purchase events until onDestroy unregisters.
 */
package com.synoLio.Series66.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.adapter.NavigationDrawerAdapter;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.fragment.FragmentOrganizer;
import com.synoLio.Series66.fragment.instance.ExamResultFragment;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.BillingManager;
import com.synoLio.Series66.service.event.NotificationEvent;
import com.synoLio.Series66.service.event.RestorePurchaseEvent;
import com.synoLio.Series66.util.DividerItemDecoration;
import com.synoLio.Series66.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_caption)
    TextView toolbarCaption;
    @BindView(R.id.toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.navigation_recycler_view)
    RecyclerView navigationRecyclerView;
    @BindView(R.id.content_holder)
    ConstraintLayout contentHolder;
    @BindView(R.id.toolbar_question_progress)
    TextView toolbarQuestionProgress;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_share)
    ImageButton toolbarShare;
    @BindView(R.id.toolbar_settings)
    TextView toolbarSettings;
    @BindView(R.id.toolbar_notification_count)
    TextView toolbarNotificationCount;


    BillingManager billingManager;
    FragmentOrganizer fragmentOrganizer;
    NavigationDrawerAdapter navigationDrawerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Registration comes before the notification check below so this activity is already a
        // subscriber when events start flowing.
        EventBus.getDefault().register(this);
        fragmentOrganizer = new FragmentOrganizer(getSupportFragmentManager());

        initNavigationDrawer();

        //Billing service
        billingManager = new BillingManager(this);

        setNotificationService();
        //Handle notification click
        Intent intent = getIntent();
        // Only an intent whose extras carry NOTIFICATION_PRESSED set to true opens the question of
        // the day; a normal launch has no such extra and falls through.
        if(intent!=null && intent.getExtras()!=null
                && intent.getExtras().getBoolean(Constants.NOTIFICATION_PRESSED)){
            //Send a question of the day to the fragment organizer
            EventBus.getDefault().post(new FragmentEvent(FragmentEvent.Type.QUESTION_OF_DAY));

            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_OPENED_QUESTION_OF_THE_DAY_FROM_NOTIFICATION, this);
        }

    }

    /**
     * Must run before setToolbarNotificationCount can be called, because that method uses
     * navigationDrawerAdapter created here.
     */
    void initNavigationDrawer(){
        // Shifts the content by the drawer width times the slide fraction, e.g. a 300 px drawer at
        // offset 0.5 moves the content 150 px, so it tracks the drawer edge.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //Animate content out
                contentHolder.setX(navigationRecyclerView.getWidth() * slideOffset);
            }
        });

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        navigationRecyclerView.setLayoutManager(mLayoutManager);
        navigationRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));

        // specify an adapter
        navigationDrawerAdapter = new NavigationDrawerAdapter(this, drawerLayout);
        navigationRecyclerView.setAdapter(navigationDrawerAdapter);

        // The preference defaults to true, so on the first launch the badge shows 1 and the flag
        // is then stored as false, making this run once per install.
        boolean firstTime = Prefs.getBoolean(Constants.FIRST_TIME_IN_APP, true);
        if(firstTime) {
            setToolbarNotificationCount(1);
            Prefs.putBoolean(Constants.FIRST_TIME_IN_APP, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //Navigation related methods---------------------------------------------------------------------------------

    @OnClick(R.id.toolbar_menu)
    public void navigationMenuOnClick() {
        // Acts as a toggle for the start-side drawer.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }else{
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackOnClick(){
        onBackPressed();
    }

    @OnClick(R.id.toolbar_share)
    public void navigationShareClick() {
        // The "22113355" placeholder in the resource becomes the two hearts symbol. The store link is
        // built from this app's package name.
        Util.showShareDialog(this, getString(R.string.shareAppText).replace("22113355", Constants.TWO_HEARTS)
         +" " + Constants.GOOGLE_PLAY_STORE_URL_PREFIX
         + getPackageName() );

        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_SHARE_APP_ICON, this);
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed first; the exam result screen returns to the
        // exam list instead of normal back handling; otherwise the organizer gets a chance, and
        // only if it reports nothing handled does the exit dialog appear.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }else{
            if(fragmentOrganizer.getOpenFragment() instanceof ExamResultFragment) {
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.Type.EXAMS));
            }else if (!fragmentOrganizer.handleBackNavigation() ){
                Util.showExitDialog(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Organizer and billing are released while the activity is still valid; EventBus is
        // unregistered last.
        fragmentOrganizer.freeUpResources();
        billingManager.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setToolbarCaption(String caption) {
        toolbarCaption.setText(caption);
        // Switches to non-exam mode, which also rewrites the caption, clears progress text and
        // shows the menu and share buttons.
        setToolbarForExam(false, caption, "");
    }

    public void setToolbarForExam(boolean isExam, String caption, String progressText) {
        if(isExam) {
            // An empty progressText keeps whatever progress was shown before, so callers can
            // re-enter exam mode without resetting it.
            if(!progressText.isEmpty())
                toolbarQuestionProgress.setText(progressText);
            toolbarBack.setVisibility(View.VISIBLE);
            toolbarMenu.setVisibility(View.GONE);
            toolbarCaption.setText(caption);
            toolbarShare.setVisibility(View.GONE);
            toolbarQuestionProgress.setVisibility(View.VISIBLE);
        }else {
            toolbarQuestionProgress.setText("");
            toolbarBack.setVisibility(View.GONE);
            toolbarMenu.setVisibility(View.VISIBLE);
            toolbarCaption.setText(caption);
            toolbarShare.setVisibility(View.VISIBLE);
            toolbarQuestionProgress.setVisibility(View.GONE);
        }
        // Settings is hidden in both modes; only setToolbarQuestionOfDay shows it.
        toolbarSettings.setVisibility(View.GONE);
    }

    public void updateToolbarProgress(String text) {
        toolbarQuestionProgress.setText(text);
    }

    public void setToolbarQuestionOfDay(String caption) {
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarShare.setVisibility(View.GONE);
        toolbarSettings.setVisibility(View.VISIBLE);
        toolbarCaption.setText(caption);
        toolbarBack.setVisibility(View.GONE);
        toolbarQuestionProgress.setVisibility(View.GONE);
    }

    /**
     * Converts the count to text, mirrors it in the drawer list and persists
     * SHOW_NOTIFICATION_ICON as true so the badge state survives restarts.
     */
    public void setToolbarNotificationCount(int  number){
        toolbarNotificationCount.setVisibility(View.VISIBLE);
        toolbarNotificationCount.setText(number+"");

        navigationDrawerAdapter.setNotificationCount(true, number);
        Prefs.putBoolean(Constants.SHOW_NOTIFICATION_ICON, true);
    }

    public void removeToolbarNotificationCount(){
        toolbarNotificationCount.setVisibility(View.GONE);

        navigationDrawerAdapter.setNotificationCount(false, 0);
        Prefs.putBoolean(Constants.SHOW_NOTIFICATION_ICON, false);
    }

    // true shows the badge, false hides it
    public void showNotificationOnBurgerIcon(boolean show){
        // Changes only badge visibility; unlike the two methods above it leaves the drawer adapter
        // and the stored preference untouched.
        if(show)
            toolbarNotificationCount.setVisibility(View.VISIBLE);
        else
            toolbarNotificationCount.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_settings)
    public void settingsOnClick(){
        Util.showSettingsDialog(this);
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_SETTINGS, this);
    }


    public void purchase(String productID, String type) {
        billingManager.startPurchaseFlow(productID, type);
    }

    public void getAllINNAPsPurchased() {
        // "inapp" and "subs" are the Play Billing product type strings for one-time products and
        // subscriptions.
        billingManager.getAllPurchased( "inapp");
    }

    public void getAllSubscriptionsPurchased() {
        billingManager.getAllPurchased( "subs");
    }

    /**
     * Delivered on the main thread because it touches views; the badge is set to 1 rather than
     * incremented.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent notificationEvent) {
        setToolbarNotificationCount(1);
    }

    private void setNotificationService() {

        // The delay is given in milliseconds and passed on in whole seconds, e.g. 90,500 ms
        // becomes 90; the cast truncates.
        int latency = (int) (Util.getTimeUntilNextNotification()/1000);
        Util.scheduleNotificationJob(this, latency);

    }

    //Restore purchases when requested
    @Subscribe
    public void onRestorePurchase(RestorePurchaseEvent event) {
        billingManager.onRestorePurchase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions are queried each time the activity resumes, including right after
        // onCreate.
        getAllSubscriptionsPurchased();
    }
}
