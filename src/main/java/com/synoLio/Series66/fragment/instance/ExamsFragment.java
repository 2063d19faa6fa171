/*
 * Shows the exam list from the DataStore database model in a vertical RecyclerView, under a
 * promotion banner and a question-of-the-day banner. Banner visibility comes from two Prefs flags,
 * PROMOTION_BANNER_VISIBILITY and NOTIFICATION_FROM_BANNER_DISABLED, which are read when the view
 * is created and rewritten by the purchase handlers. EventBus purchase events unlock exams in
 * DataStore, adjust the banners and refresh the list. Each single-exam purchase that is not a
 * restore also posts a QUESTION FragmentEvent to open that exam. If the model has no exams, the
 * activity is finished and SplashActivity is started again.
 */
package com.synoLio.Series66.fragment.instance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.Purchase;
import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.adapter.ExamsAdapter;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.model.databaseModel.DataBaseModel;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.service.event.AllPurchasedEvent;
import com.synoLio.Series66.service.event.DisableBannersEvent;
import com.synoLio.Series66.service.event.PurchasedEvent;
import com.synoLio.Series66.util.DividerItemDecoration;
import com.synoLio.Series66.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamsFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.exams_recycler_view) RecyclerView examsRecyclerView;
    @BindView(R.id.promotion_text_view) TextView promotionTextView;
    @BindView(R.id.promotion_holder) ConstraintLayout promotionBanner;
    @BindView(R.id.question_of_the_day_holder) ConstraintLayout questionOfTheDayBanner;
    @BindView(R.id.question_of_the_day_text_view) TextView questionOfTheDayTextView;
    Unbinder unbinder;
    ExamsAdapter adapter;
    /**
     * Holds the promotion dialog so that a subscription purchase can dismiss it later.
     */
    Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exams, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The banner texts use 22113366 as a placeholder for a star emoji
        String bannerText = getString(R.string.subscriptionBannerText);
        bannerText = bannerText.replace("22113366", Constants.GLOWING_STAR);
        promotionTextView.setText(bannerText);

        String questionOfTheDayText = getString(R.string.questionOfTheDayBannerText);
        questionOfTheDayText = questionOfTheDayText.replace("22113366", Constants.GLOWING_STAR);
        questionOfTheDayTextView.setText(questionOfTheDayText);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarCaption(getString(R.string.examsViewTitle));
        // Once the promotion is flagged hidden, GONE frees its layout space when the banner
        // notification is disabled; otherwise INVISIBLE keeps the space it takes.
        if (!Prefs.getBoolean("PROMOTION_BANNER_VISIBILITY", true)) {
            if (Prefs.getBoolean(Constants.NOTIFICATION_FROM_BANNER_DISABLED, false)) {
                promotionBanner.setVisibility(View.GONE);
            } else {
                promotionBanner.setVisibility(View.INVISIBLE);
            }
        }
        // Passing false hides the question-of-the-day banner, and also collapses the promotion
        // banner if its flag is false.
        if (Prefs.getBoolean(Constants.NOTIFICATION_FROM_BANNER_DISABLED, false)) {
            setBannersInVisible(false);
        }
        // Shows a count of 1 on the toolbar notification icon.
        if (Prefs.getBoolean(Constants.SHOW_NOTIFICATION_ICON, false)) {
            setToolbarNotificationCount(1);
        }
        initExamsRecyclerView();
    }

    /**
     * With no DataStore instance nothing is set up and the list stays empty. With a missing model
     * or exam list, the app restarts from SplashActivity instead of showing an empty list.
     */
    void initExamsRecyclerView() {
        if (DataStore.getInstance() != null) {
            DataBaseModel dataBaseModel = DataStore.getInstance().getDataBaseModel();
            LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            examsRecyclerView.setLayoutManager(layoutManager);
            // Every call adds another divider decoration; onViewCreated calls this once per view.
            examsRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), R.drawable.divider));
            if (dataBaseModel != null && dataBaseModel.getExams() != null) {
                adapter = new ExamsAdapter(getActivity(), dataBaseModel.getExams());
                examsRecyclerView.setAdapter(adapter);
            } else {
                getActivity().finish();
                startActivity(new Intent(getActivity(), SplashActivity.class));
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.promotion_holder) public void promotionHolderOnClick() {
        dialog =
            new Dialog(getContext(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        Util.showPromotionDialog(getActivity(), dialog);
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_SUBSCRIPTION_BANNER, getActivity());
    }

    @OnClick(R.id.question_of_the_day_holder) public void questionOfTheDayHolderOnClick() {
        Util.showQuestionOfTheDayDialog(getActivity());
        AnalyticSingleton.getInstance()
            .logEvent(Constants.EVENT_CLICKED_ON_QUESTION_OF_THE_DAY_BANNER, getActivity());
    }

    /**
     * The first loop looks for the subscription SKU, compared without case. A match unlocks every
     * exam, dismisses the dialog, hides the promotion and returns early, so the per-exam unlock
     * below is skipped. Without a match, only the listed purchases are unlocked.
     */
    @Subscribe public void onPurchasedEvent(PurchasedEvent event) {
        List<Purchase> purchases = event.getPurchases();
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equalsIgnoreCase(Constants.getSubscriptionProductId())) {
                DataStore.getInstance().unlockAllExams(true);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AnalyticSingleton.getInstance()
                    .logEvent("Purchased Monthly Subscription", getActivity());
                // Collapses the promotion fully only when the question-of-the-day banner is
                // already gone; otherwise INVISIBLE keeps the space it takes.
                if (questionOfTheDayBanner.getVisibility() == View.GONE) {
                    promotionBanner.setVisibility(View.GONE);
                } else {
                    promotionBanner.setVisibility(View.INVISIBLE);
                }
                Prefs.putBoolean("PROMOTION_BANNER_VISIBILITY", false);
                // A fresh adapter is built from the DataStore model, which is read again after the
                // unlock.
                adapter = new ExamsAdapter(getActivity(),
                    DataStore.getInstance().getDataBaseModel().getExams());
                examsRecyclerView.setAdapter(adapter);
                return;
            }
        }
        DataStore.getInstance().unlockExam(purchases);
        // Restored purchases only unlock; they log nothing and open no exam.
        if (!event.isRestore()) {
            for (Purchase purchase : purchases) {
                AnalyticSingleton.getInstance().logEvent("Purchased Exam", getActivity());
                AnalyticSingleton.getInstance()
                    .logEvent("Purchased Exam " + purchase.getSku(), getActivity());
                // One QUESTION event is posted per purchase, in list order. The id is the question
                // id that DataStore maps from the SKU.
                FragmentEvent event1 = new FragmentEvent(FragmentEvent.Type.QUESTION);
                event1.setId(
                    String.valueOf(DataStore.getInstance().qetQuestionIdByPurchaseId(purchase.getSku())));
                EventBus.getDefault().post(event1);
            }
        }
        // Uses the adapter made in initExamsRecyclerView, so the rows redraw with their new lock
        // state.
        adapter.notifyDataSetChanged();
    }

    /**
     * true shows the question-of-the-day banner; false hides it and collapses the promotion if its
     * flag is false.
     */
    private void setBannersInVisible(Boolean bannersDisable) {
        if (bannersDisable) {
            questionOfTheDayBanner.setVisibility(View.VISIBLE);
        } else {
            questionOfTheDayBanner.setVisibility(View.GONE);

            if (!Prefs.getBoolean("PROMOTION_BANNER_VISIBILITY", true)) {
                promotionBanner.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe public void onDisableBannersEvent(DisableBannersEvent event) {
        setBannersInVisible(false);
    }

    /**
     * Scans the purchase list for the all-exams SKU, compared case-sensitively. A match unlocks
     * all exams and stores the promotion as hidden. With no match, a subs-type result locks all
     * exams again and shows the promotion. Any other type with purchases unlocks those exams one
     * by one.
     */
    @Subscribe
    public void onAllPurchasedEvent(AllPurchasedEvent event) {
        Purchase.PurchasesResult purchasesResult = event.getPurchasesResult();
        boolean allExamsPurchased = false;
        for (Purchase purchase : purchasesResult.getPurchasesList()) {
            if (purchase.getSku().equals("com.series66examcenter.series66.exam.allexams")) {
                DataStore.getInstance().unlockAllExams(true);
                Prefs.putBoolean("PROMOTION_BANNER_VISIBILITY", false);
                // Only a VISIBLE banner becomes INVISIBLE; a GONE banner stays GONE.
                if (promotionBanner.getVisibility() == View.VISIBLE) {
                    promotionBanner.setVisibility(View.INVISIBLE);
                }
                allExamsPurchased = true;
            }
        }

        // Example: a "subs" result with an empty list leaves the flag false, takes the first
        // branch and relocks everything.
        if (!allExamsPurchased) {
            if (event.getSkuType().equalsIgnoreCase("subs")) {
                DataStore.getInstance().unlockAllExams(false);
                Prefs.putBoolean("PROMOTION_BANNER_VISIBILITY", true);
                promotionBanner.setVisibility(View.VISIBLE);
                // getActivity is null when the fragment is detached, so the MainActivity purchase
                // query is skipped then.
                if (getActivity() != null){
                    ((MainActivity)getActivity()).getAllINNAPsPurchased();
                }
            } else if (!purchasesResult.getPurchasesList().isEmpty()) {
                DataStore.getInstance().unlockExam(purchasesResult.getPurchasesList());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
