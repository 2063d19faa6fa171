/*
 * Drives the exams list against the stubbed BillingClient, whose static store of owned purchases
 * each test fills with setTestPurchases before it taps, resumes or restores. The tests then check
 * the lock view on rows 2 and 3, the promotion banner and which fragment is open. An unowned
 * product cancels and leaves the list open. An owned product opens QuestionFragment. A
 * subscription unlocks both rows and hides the banner. Pause/resume and a navigation entry re-read
 * what is owned. Because the store is static, clearStore empties it after every test.
 */
package com.synoLio.Series66;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.synoLio.Series66.fragment.instance.ExamsFragment;
import com.synoLio.Series66.fragment.instance.QuestionFragment;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Rows 2 and 3 of the bundled exams are paid; row 2 is the product below. */
public class PurchasesTest extends AppTest {

    private static final String EXAM = "com.series66examcenter.series66.exam.state_and_federal_laws_1";

    /**
     * setTestPurchases with no purchases stores an empty list for the type, so owned() answers
     * nothing for both "inapp" and "subs"; the map is static and would otherwise carry purchases
     * into the next test.
     */
    @After
    public void clearStore() {
        BillingClient.setTestPurchases("inapp");
        BillingClient.setTestPurchases("subs");
    }

    private static Purchase purchase(String productId) throws JSONException {
        // The JSON carries only productId, the one field the stub Purchase reads in getSku; the id
        // is pasted in unescaped, so it must contain no quote characters.
        return new Purchase("{\"productId\":\"" + productId + "\"}");
    }

    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // missing row makes the callers throw NullPointerException rather than fail an assertion.
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private boolean locked(int position) {
        // isShown is true only when the lock view and all its ancestors are visible, so a hidden
        // row also counts as unlocked.
        return row(activity.findViewById(R.id.exams_recycler_view), position)
                .itemView.findViewById(R.id.exam_lock_text_view).isShown();
    }

    private void tapExam(int position) {
        row(activity.findViewById(R.id.exams_recycler_view), position).itemView.performClick();
        idle();
    }

    private boolean bannerShown() {
        return activity.findViewById(R.id.promotion_holder).isShown();
    }

    @Test
    public void unpaidStoreKeepsPaidExamsLockedAndLogsTheCancel() {
        startApp();
        assertTrue(locked(2));
        assertTrue(bannerShown());
        // Nothing is owned, so the stub's launchBillingFlow answers USER_CANCELED with null
        // purchases.
        tapExam(2);
        assertTrue(openFragment() instanceof ExamsFragment);
        assertTrue(locked(2));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(Constants.EVENT_EXAM_PURCHASE_CANCELED)));
    }

    @Test
    public void boughtExamUnlocksAndOpens() throws Exception {
        startApp();
        // This is set after startApp, so startup does not see it; only the flow launched by the
        // tap finds EXAM and answers OK.
        BillingClient.setTestPurchases("inapp", purchase(EXAM));
        tapExam(2);
        assertTrue(openFragment() instanceof QuestionFragment);
        activity.onBackPressed();
        idle();
        assertFalse(locked(2));
        // Row 3 is a different product, so it stays locked: one in-app purchase unlocks only its
        // own exam.
        assertTrue(locked(3));
    }

    @Test
    public void subscriptionFromTheBannerUnlocksAllAndHidesIt() throws Exception {
        startApp();
        click(R.id.promotion_holder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is set after the dialog opens but before the subscribe click, so the flow launched
        // by the button finds the subscription.
        BillingClient.setTestPurchases("subs", purchase(Constants.getSubscriptionProductId()));
        dialog.findViewById(R.id.promotion_subscribe_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(bannerShown());
        assertFalse(locked(2));
        assertFalse(locked(3));
    }

    @Test
    public void ownedPurchasesUnlockOnReturnToTheApp() throws Exception {
        startApp();
        BillingClient.setTestPurchases("inapp", purchase(EXAM));
        // No flow is launched here, so row 2 can unlock only if the app queries owned purchases
        // again on resume.
        controller.pause().resume();
        assertFalse(locked(2));
        assertTrue(locked(3));
        // An in-app purchase alone leaves the subscription banner up; only the subscription below
        // removes it.
        assertTrue(bannerShown());

        BillingClient.setTestPurchases("subs", purchase(Constants.getSubscriptionProductId()));
        controller.pause().resume();
        assertFalse(locked(3));
        assertFalse(bannerShown());
    }

    @Test
    public void restoreUnlocksOwnedExamsWithoutOpeningThem() throws Exception {
        startApp();
        BillingClient.setTestPurchases("inapp", purchase(EXAM));
        click(R.id.toolbar_menu);
        // Position 5 is the navigation entry this test uses to restore purchases; the list stays
        // on ExamsFragment and no exam opens.
        row(activity.findViewById(R.id.navigation_recycler_view), 5).itemView.performClick();
        assertTrue(openFragment() instanceof ExamsFragment);
        assertFalse(locked(2));
    }
}
