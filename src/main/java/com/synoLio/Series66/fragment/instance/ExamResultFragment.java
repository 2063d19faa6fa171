/*
 * Shows the outcome of a finished exam, then runs a small rate-the-app dialog inside the same
 * screen. onViewCreated reads the exam id from the primary argument, looks up the stored
 * ExamResult, fills the caption, grade and answered-count views, and clears the stored wrong
 * questions. The two store buttons share one pair of click handlers whose effect depends on the
 * question currently shown in rateStoreCaption, so that caption's text serves as the dialog's
 * state. The other buttons post an EventBus event back to the exam list or open the store page.
 */
package com.synoLio.Series66.fragment.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.model.ExamResult;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.util.Util;

import org.greenrobot.eventbus.EventBus;

public class ExamResultFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.result_caption)
    TextView resultCaptionTextView;

    @BindView(R.id.result_answered_questions)
    TextView questionsResultTextView;

    @BindView(R.id.result_grade)
    TextView gradeTextView;

    @BindView(R.id.store_negative_button)
    Button storeNegativeButton;

    @BindView(R.id.store_positive_button)
    Button storePositiveButton;

    @BindView(R.id.rate_store_caption)
    TextView rateStoreCaption;

    @BindView(R.id.result_store_layout_holder)
    ConstraintLayout storeLayoutHolder;

    @BindView(R.id.go_to_store_button)
    Button goToStoreButton;

    /**
     * Stays 0 when no primary argument is supplied, and is then used as the lookup key unchanged.
     */
    int examId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_result, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //send analytics event
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_FINISH, getActivity());

        // Integer.parseInt throws NumberFormatException if the argument is not a decimal integer
        // string.
        if (hasPrimaryArgument()) {
            examId = Integer.parseInt(getPrimaryArgument());
        }

        // When the DataStore instance is null, every view keeps its layout text and the stored
        // wrong questions are left untouched.
        if (DataStore.getInstance() != null) {
            ExamResult examResult = DataStore.getInstance().examResult(examId);

            // The wrong-questions exam skips grading and shows fixed encouragement captions instead
            // of a percentage.
            if (examId == Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID) {
                resultCaptionTextView.setText(getString(R.string.well_done));
                gradeTextView.setText(R.string.grade_keep_on_the_hard_work);
            } else {
                // Double division followed by a cast that truncates toward zero. For example, 15
                // of 20 gives 75 and the good caption, while 2 of 3 gives 66.67, truncated to 66,
                // and the bad caption.
                int grade = (int) (((double) examResult.getCorrectAnswer() / examResult.getTotalQuestions()) * 100);
                String caption = grade < 75 ? getString(R.string.questionLastScreenTextTitleBad) :
                        getString(R.string.questionLastScreenTextTitleGood);
                resultCaptionTextView.setText(caption);

                caption = getString(R.string.questionLastScreenTextGrade) + " " + grade;
                gradeTextView.setText(caption);
            }


            // Built for both branches, including the wrong-questions exam, by placing the raw
            // counts between two string resources, for example 15 and 20.
            String resultStr = getString(R.string.questionLastScreenText)
                    + " " + examResult.getCorrectAnswer()
                    + " " + getString(R.string.questionLastScreenText1)
                    + " " + examResult.getTotalQuestions() + " !";

            questionsResultTextView.setText(resultStr);

            //set rating caption for the store
            rateStoreCaption.setText(getString(R.string.enjoying_comsetology_app_question));
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_SAW_ENJOYING_COSMETOLOGY_EXAM_CENTER, getActivity());

            //the exam is finished, so the stored wrong answers are removed
            DataStore.getInstance().removeWrongQuestions();
        }
    }

    /**
     * Unbinding nulls the bound view fields and detaches the click listeners, so the handlers
     * below do not run after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts an EXAMS FragmentEvent; the subscribing organizer opens a fresh ExamsFragment for it.
     */
    @OnClick(R.id.result_see_more_exams)
    public void seeMoreExamsOnClick() {
        EventBus.getDefault().post(new FragmentEvent(FragmentEvent.Type.EXAMS));
    }

    /**
     * Negative button. From the opening question it moves to the feedback question and relabels
     * both buttons. From the feedback or store-rating question it hides the whole rating panel.
     * Any other caption, such as the thank-you text, matches no branch, and the tap does nothing.
     * The comparison ignores case and uses the current resources, so the caption must have been
     * set from these same strings.
     */
    @OnClick(R.id.store_negative_button)
    public void storeNegativeButtonOnClick() {
        String caption = rateStoreCaption.getText().toString();

        if (caption.equalsIgnoreCase(getString(R.string.enjoying_comsetology_app_question))) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENJOYING_COSMETOLOGY_EXAM_CENTER_NOT_REALLY, getActivity());
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_SAW_WOULD_YOU_MIND_GIVING_US_FEEDBACK, getActivity());

            rateStoreCaption.setText(getString(R.string.rate_app_give_feedback_question));
            storePositiveButton.setText(getString(R.string.questionLastScreenReviewRateButton));
            storeNegativeButton.setText(getString(R.string.questionLastScreenReviewDontRateButton));
        } else if (caption.equalsIgnoreCase(getString(R.string.rate_app_give_feedback_question))) {
            storeLayoutHolder.setVisibility(View.GONE);
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_WOULD_YOU_MIND_GIVING_US_FEEDBACK_NO_THANKS, getActivity());
        } else if (caption.equalsIgnoreCase(getString(R.string.rate_app_on_store_question))) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_HOW_ABOUT_A_RATING_IN_STORE_NO_THANKS, getActivity());
            storeLayoutHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Positive button. The opening question leads to the store-rating question. The feedback
     * question hides the panel and opens the mail composer when the fragment is attached. The
     * store-rating question shows the thank-you caption, hides both answer buttons and reveals the
     * go-to-store button; this ends the dialog, since no branch matches the thank-you text.
     */
    @OnClick(R.id.store_positive_button)
    public void storePositiveButtonOnClick() {
        String caption = rateStoreCaption.getText().toString();

        if (caption.equalsIgnoreCase(getString(R.string.enjoying_comsetology_app_question))) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENJOYING_COSMETOLOGY_EXAM_CENTER_YES, getActivity());

            rateStoreCaption.setText(R.string.rate_app_on_store_question);
            storePositiveButton.setText(getString(R.string.questionLastScreenReviewRateButton));
            storeNegativeButton.setText(getString(R.string.questionLastScreenReviewDontRateButton));

            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_SAW_HOW_ABOUT_A_RATING_IN_STORE, getActivity());

        } else if (caption.equalsIgnoreCase(getString(R.string.rate_app_give_feedback_question))) {
            storeLayoutHolder.setVisibility(View.GONE);
            if (getActivity() != null) {
                Util.openMailComposer(getActivity(), getActivity().getString(R.string.aboutUsSendUsFeedbackEmailTitle));
            }
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_WOULD_YOU_MIND_GIVING_US_FEEDBACK_OK_SURE, getActivity());
        } else if (caption.equalsIgnoreCase(getString(R.string.rate_app_on_store_question))) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_HOW_ABOUT_A_RATING_IN_STORE_OK_SURE, getActivity());

            // The literal token "22113344" in the string resource is replaced with the sparkling
            // heart.
            rateStoreCaption.setText(getString(R.string.rate_app_thank_you_caption).replace("22113344", Constants.SPARKLING_HEART));
            storeNegativeButton.setVisibility(View.GONE);
            storePositiveButton.setVisibility(View.GONE);
            goToStoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the store launch and its analytics event are skipped when the fragment is detached.
     */
    @OnClick(R.id.go_to_store_button)
    public void goToStoreOnClick() {
        if (getActivity() != null) {
            Util.openAppInPlayStore(getActivity());
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_TAKE_ME_TO_APP_STORE, getActivity());
        }
    }
}
