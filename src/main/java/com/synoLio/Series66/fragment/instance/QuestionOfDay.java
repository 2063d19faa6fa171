/*
 * Shows the question of the day as a four-choice quiz and colors whichever answer the user taps
 * green or red. onCreateView inflates the layout and binds the views through ButterKnife.
 * onViewCreated sets the toolbar, gets the day's question id from QuestionOfTheDayManager and
 * loads that question from DataStore. It fills the chapter, text and four answer views and wires
 * all four answers to one shared listener. If the store or the question is missing, it finishes
 * the activity and starts SplashActivity instead. Taps on an answer, the explanation button and
 * the more-exams link each log an analytics event.
 */
package com.synoLio.Series66.fragment.instance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synoLio.Series66.QuestionOfTheDayManager;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.model.databaseModel.Question;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.util.Util;

import org.greenrobot.eventbus.EventBus;

public class QuestionOfDay extends BaseFragment {


    @BindView(R.id.question_text_view)
    TextView questionTextView;

    @BindView(R.id.question_chapter_text_view)
    TextView questionChapterTextView;

    @BindView(R.id.answer_first_text_view)
    TextView answerFirstTextView;

    @BindView(R.id.answer_second_text_view)
    TextView answerSecondTextView;

    @BindView(R.id.answer_third_text_view)
    TextView answerThirdTextView;

    @BindView(R.id.answer_fourth_text_view)
    TextView answerFourthTextView;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * are valid only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Set in onViewCreated from DataStore and left null when the lookup fails; both
     * explanationOnClick and the answer listener read it.
     */
    Question question;
    /**
     * Resolved from color resources only when the activity is present; if getActivity() was null
     * they stay 0, which renders as a transparent background.
     */
    int correctColor;
    int wrongColor;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question_of_day, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarQuestionOfDay(getString(R.string.questionOfTheDayPopUpTitle));
        removeToolbarNotificationCount();

        if (getActivity() != null) {
            correctColor = ContextCompat.getColor(getActivity(), R.color.colorGreen);
            wrongColor = ContextCompat.getColor(getActivity(), R.color.colorRed);
        }

        // The id comes from QuestionOfTheDayManager and is looked up in DataStore, so both
        // singletons must agree on which question is today's.
        int id = QuestionOfTheDayManager.getInstance().getQuestionOfTheDayId();

        if (DataStore.getInstance() != null) {
            question = DataStore.getInstance().getQuestionById(id);

            if (question != null) {
                // For example, with subject 4 the chapter view shows the chapter label string, a
                // space, then 4.
                String questionChapterId = getString(R.string.questionOfTheDayChapter) + " " + question.getSubject();

                questionChapterTextView.setText(questionChapterId);
                questionTextView.setText(question.getQuestion());
                // Answers are read by index 0 to 3, so the question must carry at least four
                // answers; a shorter list throws IndexOutOfBoundsException here.
                answerFirstTextView.setText(question.getAnswers().get(0).getAnswer());
                answerSecondTextView.setText(question.getAnswers().get(1).getAnswer());
                answerThirdTextView.setText(question.getAnswers().get(2).getAnswer());
                answerFourthTextView.setText(question.getAnswers().get(3).getAnswer());

                // All four views share one listener, which tells them apart by view id.
                answerFirstTextView.setOnClickListener(listener);
                answerSecondTextView.setOnClickListener(listener);
                answerThirdTextView.setOnClickListener(listener);
                answerFourthTextView.setOnClickListener(listener);

            } else {
                // Without a loaded question the screen cannot render, so the host activity is
                // closed and SplashActivity started in its place; the same fallback runs below
                // when DataStore has no instance.
                getActivity().finish();
                startActivity(new Intent(getActivity(), SplashActivity.class));

            }
        } else {
            getActivity().finish();
            startActivity(new Intent(getActivity(), SplashActivity.class));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.more_exams)
    public void moreExamsOnClick() {


        // No navigation happens here; a FragmentEvent of type EXAMS is posted on the default
        // EventBus for a subscriber to act on.
        EventBus.getDefault().post(new FragmentEvent(FragmentEvent.Type.EXAMS));

        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_MORE_EXAMS_FROM_QUESTIONS_OF_THE_DAY_SCREEN, getActivity());

    }

    @OnClick(R.id.explanation_button)
    public void explanationOnClick() {

        // Shows the explanation of the question loaded in onViewCreated.
        Util.showExplanationDialog(getActivity(), question.getExplanation());
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_QUESTIONS_OF_THE_DAY_EXPLANATION, getActivity());

    }



    /**
     * Maps the tapped view's id to an answer index, logs a general event plus a right or wrong
     * event, then marks the tapped view. For example, tapping the third answer reads index 2; if
     * its isCorrectAnswer() is false, the view turns wrongColor and the wrong-answer event is
     * logged.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            TextView textView = null;
            boolean correctAnswer = false;

            // An id outside the four cases leaves textView null and correctAnswer false, so only
            // the events, including the wrong-answer one, are logged and no view changes.
            switch (v.getId()) {

                case R.id.answer_first_text_view : {

                    textView = answerFirstTextView;
                    correctAnswer = question.getAnswers().get(0).isCorrectAnswer();

                    break;
                }

                case R.id.answer_second_text_view : {

                    textView = answerSecondTextView;
                    correctAnswer = question.getAnswers().get(1).isCorrectAnswer();

                    break;
                }

                case R.id.answer_third_text_view : {

                    textView = answerThirdTextView;
                    correctAnswer = question.getAnswers().get(2).isCorrectAnswer();

                    break;
                }

                case R.id.answer_fourth_text_view : {

                    textView = answerFourthTextView;
                    correctAnswer = question.getAnswers().get(3).isCorrectAnswer();

                    break;
                }


            }

            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_A_QUESTION_OF_THE_DAY_ANSWER, getActivity());

            if (correctAnswer) {
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_THE_RIGHT_QUESTION_OF_THE_DAY_ASNWER, getActivity());
            } else {
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICKED_ON_THE_WRONG_QUESTION_OF_THE_DAY_ASNWER, getActivity());
            }

            // Nothing resets earlier taps, so several answers can end up colored and selected at
            // once.
            if (textView != null) {
                textView.setBackgroundColor(correctAnswer ? correctColor : wrongColor);
                textView.setSelected(true);
            }

        }
    };

}
