/*
 * Shows the questions of one exam as horizontal pages whose swiping is locked. Previous and next
 * buttons unlock scrolling, jump one page, and a scroll listener locks it again once idle. The
 * exam id comes from the primary argument, and missing data or any setup exception restarts
 * SplashActivity. The start page is restored from Prefs: as a position, or as a question id for
 * the wrong-questions exam. Done marks the exam complete and posts EXAM_RESULT; destroying the
 * fragment without Done removes wrong questions from DataStore.
 */
package com.synoLio.Series66.fragment.instance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.adapter.QuestionAdapter;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.model.databaseModel.Question;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.service.event.ExplanationDialogEvent;
import com.synoLio.Series66.util.NoScrollingLayoutManager;
import com.synoLio.Series66.util.NoScrollingRecyclerView;
import com.synoLio.Series66.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.question_recycler_view) NoScrollingRecyclerView questionRecyclerView;
    @BindView(R.id.explanation_dialog_bubble_holder) ConstraintLayout explanationBubbleHolder;
    @BindView(R.id.question_previous_text_view) TextView questionPreviousTextView;
    @BindView(R.id.question_next_text_view) TextView questionNextTextView;
    @BindView(R.id.question_done_text_view) TextView questionDoneTextView;
    @BindView(R.id.question_explanation_button) ImageButton questionExplanationButton;

    Unbinder unbinder;
    QuestionAdapter adapter;
    NoScrollingLayoutManager layoutManager;
    /**
     * Parsed from the primary argument; it stays 0 when there is none.
     */
    int examId;
    /**
     * Set only by Done; onDestroy reads it to decide whether to remove wrong questions.
     */
    boolean wrongQuestionsReadyForRemoval = false;
    /**
     * Set in initRecyclerView; used for navigation bounds and the progress text.
     */
    private int totalQuestions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasPrimaryArgument()) {
            // The argument must be a decimal integer string.
            examId = Integer.parseInt(getPrimaryArgument());

            if (examId == Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID) {
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_DYNAMIC_TEST, getActivity());
            } else {
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_OPENED, getActivity());
            }
        }

        if (DataStore.getInstance() != null) {
            try {
                Exam exam = DataStore.getInstance().getExam(examId);
                // A free test is neither dynamic nor paid. It can log both this event and the paid
                // one if it is also purchased.
                if (exam != null && !exam.getDynamicTest() && !exam.getCostMoney()) {
                    AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_OPENED_FREE_TEST, getActivity());
                }
                if (exam != null && exam.getPurchased()) {
                    AnalyticSingleton.getInstance().logEvent(Constants.EVENT_OPENED_PAID_EXAM, getActivity());
                }
                // Returns before initRecyclerView, so no list is built for an unknown exam.
                if (exam == null) {
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), SplashActivity.class));
                    return;
                }
                ((MainActivity)getContext()).showNotificationOnBurgerIcon(false);
                initRecyclerView();
            } catch (Exception e) {
                Log.e("Tag", String.valueOf(e.getMessage()));
                getActivity().finish();
                startActivity(new Intent(getActivity(), SplashActivity.class));
            }
        } else {
            getActivity().finish();
            startActivity(new Intent(getActivity(), SplashActivity.class));
        }
    }

    @OnClick(R.id.question_previous_text_view) public void previousOnClick() {
        bottomBarNavigation(true);
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_CLICKED_PREVIOUS, getActivity());
    }

    @OnClick(R.id.question_next_text_view) public void nextOnClick() {
        bottomBarNavigation(false);
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_CLICKED_NEXT, getActivity());
    }

    /**
     * Unlocks scrolling so the jump can happen, and the scroll listener locks it again when idle.
     * Example with 5 questions: next from 4 stays at 4, and back from 0 stays at 0. With no fully
     * visible page, the position is -1, so next moves to 0 and back is filtered out by the range
     * check.
     */
    void bottomBarNavigation(boolean goBack) {
        explanationBubbleHolder.setVisibility(View.GONE);
        layoutManager.setHorizontalScrollEnabled(true);
        int currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int nextPosition = currentPosition;
        if (goBack) {
            if (currentPosition > 0) {
                nextPosition = currentPosition - 1;
            }
        } else {
            if (currentPosition < totalQuestions - 1) {
                nextPosition = currentPosition + 1;
            }
        }
        if (nextPosition >= 0 && nextPosition <= totalQuestions) {
            layoutManager.scrollToPositionWithOffset(nextPosition, 0);
            updateProgress(nextPosition);
            updateBottomBar(nextPosition, totalQuestions);
        }
    }

    private void updateProgress(int position) {
        // Positions are zero-based, so position 2 of 5 shows "3/5".
        String progressText = (position + 1) + "/" + totalQuestions;
        updateToolbarProgres(progressText);
    }

    @OnClick(R.id.question_explanation_button) public void explanationOnClick() {
        explanationBubbleHolder.setVisibility(View.GONE);
        // Uses the fully visible page; the pref records that an explanation has been opened.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        Question question = adapter.getQuestion(position);
        Util.showExplanationDialog(getActivity(), question.getExplanation());
        Prefs.putBoolean(Constants.EXPLANATION_DIALOG_KEY, true);
    }

    @OnClick(R.id.question_done_text_view) public void doneExamOnClick() {
        Exam exam = DataStore.getInstance().getExam(examId);
        if (exam.getPurchased()) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_FINISHED_PAID_EXAM, getActivity());
        }

        if (!exam.getCostMoney() && !exam.getDynamicTest()) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_FINISHED_FREE_EXAM, getActivity());
        }
        if (exam.getDynamicTest()) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_FINISHED_DYNAMIC_EXAM, getActivity());
        }
        // Set before posting, so a later onDestroy keeps the wrong questions.
        wrongQuestionsReadyForRemoval = true;
        // For exam 7, for example, the key is "Complete7".
        Prefs.putBoolean("Complete" + examId, true);

        FragmentEvent event = new FragmentEvent(FragmentEvent.Type.EXAM_RESULT);
        event.setId(String.valueOf(examId));
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.close_button_bubble) public void closeBubble() {
        explanationBubbleHolder.setVisibility(View.GONE);
    }

    void initRecyclerView() {
        layoutManager = new NoScrollingLayoutManager(getActivity());
        // Swiping starts disabled; only the bottom-bar buttons move pages, while the snap helper
        // keeps each stop aligned to one page.
        layoutManager.setHorizontalScrollEnabled(false);
        questionRecyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(questionRecyclerView);
        if (DataStore.getInstance() != null) {
            List<Question> questions = DataStore.getInstance().getQuestionsForExams(examId);
            totalQuestions = questions.size();
            String examName = DataStore.getInstance().getExamName(examId);
            if (questions != null && questions.size() > 0) {
                adapter = new QuestionAdapter(getActivity(), questions, examId);
                int currentQuestionPosition = 0;
                // The wrong-questions exam stores a question id, which is mapped to a position
                // here; other exams store the position itself under a key such as
                // "3lastSelectedQuestion".
                if (examId == Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID) {
                    int currentQuestionId =
                        Prefs.getInt(examId + "lastSelectedQuestionFromQIGW", 0);
                    currentQuestionPosition =
                        adapter.getPositonByQuestionId(currentQuestionId);
                } else {
                    currentQuestionPosition =
                        Prefs.getInt(examId + "lastSelectedQuestion", 0);
                }
                questionRecyclerView.setAdapter(adapter);
                String progressText =
                    String.valueOf(currentQuestionPosition + 1) + "/" + questions.size();
                // Appends " Exam" unless the name already contains it, so "Practice 1" becomes
                // "Practice 1 Exam".
                if (examId == Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID
                    || examName.contains("Exam")) {
                    setToolbarForExam(true, examName, progressText);
                } else {
                    setToolbarForExam(true, examName + " Exam", progressText);
                }
                updateBottomBar(currentQuestionPosition, questions.size());
                // A restored position outside the list is not scrolled to, so the list stays at
                // the first page.
                if (currentQuestionPosition >= 0
                    && currentQuestionPosition < questions.size()) {
                    questionRecyclerView.scrollToPosition(currentQuestionPosition);
                }
            }
        }
        questionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every control is disabled while a scroll runs, which stops a second jump before
                // the first one settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.setHorizontalScrollEnabled(false);
                    enableBottomBar(true);
                } else {
                    enableBottomBar(false);
                }
            }
        });
    }

    /**
     * With 5 questions at position 4: previous is shown, next is hidden and Done is shown. With 1
     * question, only Done is shown.
     */
    void updateBottomBar(int position, int questionsSize) {
        questionPreviousTextView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        questionNextTextView.setVisibility(
            position == (questionsSize - 1) || questionsSize == 1 ? View.GONE : View.VISIBLE);
        questionDoneTextView.setVisibility(
            position == (questionsSize - 1) || questionsSize == 1 ? View.VISIBLE : View.GONE);
    }

    void enableBottomBar(boolean enabled) {
        questionPreviousTextView.setEnabled(enabled);
        questionNextTextView.setEnabled(enabled);
        // List clicks are switched through NoScrollingRecyclerView together with the buttons.
        questionRecyclerView.setClickEnabled(enabled);
        questionExplanationButton.setEnabled(enabled);
        questionDoneTextView.setEnabled(enabled);
    }

    @OnClick(R.id.explanation_dialog_bubble_holder) public void explanationBubbleOnclick() {
        explanationOnClick();
    }

    /**
     * An ExplanationDialogEvent reveals the explanation bubble; navigation, the explanation button
     * and the close button hide it again.
     */
    @Subscribe public void onExplanationDialog(ExplanationDialogEvent event) {
        explanationBubbleHolder.setVisibility(View.VISIBLE);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Removal is skipped after Done, and when no DataStore instance exists.
        if (!wrongQuestionsReadyForRemoval && DataStore.getInstance() != null) {
            DataStore.getInstance().removeWrongQuestions();
        }
    }

    @Override public void onStop() {
        super.onStop();
    }
}
