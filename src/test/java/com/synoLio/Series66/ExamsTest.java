/*
 * Robolectric tests that drive the exam screens by tapping real views, checking both what is shown
 * and what DataStore records. Each test starts from the splash screen via AppTest. Helpers find
 * list rows and the current question page, tap answers by index into ANSWERS, and read colors,
 * texts and the latest dialog. Some tests insert data or post FragmentEvent on the default
 * EventBus to reach a screen directly.
 */
package com.synoLio.Series66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.activity.MainActivity;
import com.synoLio.Series66.activity.SplashActivity;
import com.synoLio.Series66.fragment.FragmentEvent;
import com.synoLio.Series66.fragment.instance.ExamResultFragment;
import com.synoLio.Series66.fragment.instance.ExamsFragment;
import com.synoLio.Series66.fragment.instance.QuestionFragment;
import com.synoLio.Series66.fragment.instance.WrongQuestionsFragment;
import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.service.DataStore;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The exams list, taking an exam, its explanation, the result and the questions answered wrong. */
public class ExamsTest extends AppTest {

    // Rows of the bundled data: 0 "Practice Exam" (free; right answers 1, 2, 3, 0), 1 the
    // wrong-questions exam, 2 "State and Federal Laws 1" (paid).
    private static final int[] ANSWERS = {R.id.page_answer_1, R.id.page_answer_2, R.id.page_answer_3, R.id.page_answer_4};

    @Test
    public void examsListShowsEveryExamAndOpensAFreeOne() {
        startApp();
        RecyclerView exams = activity.findViewById(R.id.exams_recycler_view);
        // Child count equals exam count only if every row is laid out at once, so this expects the
        // whole list on screen.
        assertEquals(DataStore.getInstance().getDataBaseModel().getExams().size(), exams.getChildCount());
        assertEquals(1, exams.getItemDecorationCount());
        assertEquals("Practice Exam", rowText(0, R.id.exam_name_text_view));
        assertTrue(text(R.id.promotion_text_view).startsWith("\ud83c\udf1f"));
        assertTrue(activity.findViewById(R.id.question_of_the_day_holder).isShown());

        // Row 0 is free, so the tap opens the questions directly, with the exam name as the title.
        tapRow(0);
        assertTrue(openFragment() instanceof QuestionFragment);
        assertEquals("Practice Exam", text(R.id.toolbar_caption));
    }

    @Test
    public void takingAnExamMarksAnswersMovesByPageAndResumes() {
        startApp();
        tapRow(0);
        assertEquals("1/4", progress());
        assertEquals("Investment Adviser Registration",
                ((TextView) page().findViewById(R.id.page_subject_text_view)).getText().toString());
        assertFalse(activity.findViewById(R.id.question_previous_text_view).isShown());

        // The first page's right answer is index 1. A wrong pick turns red, the right one turns
        // green, and the earlier mark clears, so only the latest choice is colored.
        answer(0);
        assertEquals(color(R.color.colorRed), background(0));
        answer(1);
        assertEquals(color(R.color.colorGreen), background(1));
        assertEquals(Color.TRANSPARENT, background(0));
        // Stored under exam id 1 and question id 101 as the chosen index.
        assertEquals(1, DataStore.getInstance().getAnswer(1, 101));

        click(R.id.question_next_text_view);
        assertEquals("2/4", progress());
        click(R.id.question_previous_text_view);
        assertEquals("1/4", progress());
        // Two steps forward from page 1 reach page 3, whose right answer is index 3.
        click(R.id.question_next_text_view);
        click(R.id.question_next_text_view);
        answer(3);
        activity.onBackPressed();
        idle();

        // Reopening the exam resumes on the last page visited, with its stored answer still
        // colored.
        tapRow(0);
        assertEquals("3/4", progress());
        assertEquals(color(R.color.colorGreen), background(3));
        click(R.id.question_next_text_view);
        assertEquals("4/4", progress());
        // The last page hides Next, and Done leads to the result screen.
        assertFalse(activity.findViewById(R.id.question_next_text_view).isShown());
        click(R.id.question_done_text_view);
        assertTrue(openFragment() instanceof ExamResultFragment);
    }

    @Test
    public void explanationShowsAndItsHintFollowsAWrongAnswerUntilOpened() {
        startApp();
        tapRow(0);
        View bubble = activity.findViewById(R.id.explanation_dialog_bubble_holder);
        assertFalse(bubble.isShown());

        // The hint appears only after a wrong answer, and its close button hides it.
        answer(1);
        assertFalse(bubble.isShown());
        answer(0);
        assertTrue(bubble.isShown());
        click(R.id.close_button_bubble);
        assertFalse(bubble.isShown());

        answer(2);
        // Tapping the hint opens the explanation dialog for question 101 and sets the preference;
        // after that, wrong answers no longer bring the hint back.
        click(R.id.explanation_dialog_bubble_holder);
        assertFalse(bubble.isShown());
        assertEquals(DataStore.getInstance().getQuestionById(101).getExplanation(), dialogMessage());
        assertTrue(Prefs.getBoolean(Constants.EXPLANATION_DIALOG_KEY, false));
        ShadowDialog.getLatestDialog().dismiss();

        answer(3);
        assertFalse(bubble.isShown());
        click(R.id.question_next_text_view);
        // The button on page 2 shows that page's own explanation, for question 102.
        click(R.id.question_explanation_button);
        assertEquals(DataStore.getInstance().getQuestionById(102).getExplanation(), dialogMessage());
    }

    @Test
    public void resultShowsScoreAndLeadsThroughTheRating() {
        startApp();
        // Against the right answers 1, 2, 3, 0, this scores three of four: grade 3 * 100 / 4 = 75,
        // which earns the good caption.
        finishPracticeExam(1, 2, 3, 1);
        assertEquals("You answered 3 of 4 !", text(R.id.result_answered_questions));
        assertEquals(activity.getString(R.string.questionLastScreenTextGrade) + " 75", text(R.id.result_grade));
        assertEquals(activity.getString(R.string.questionLastScreenTextTitleGood), text(R.id.result_caption));

        assertEquals(activity.getString(R.string.enjoying_comsetology_app_question), text(R.id.rate_store_caption));
        // Positive path: enjoying, then rate, then a thanks line with Positive hidden. The store
        // button then fires the market URI.
        click(R.id.store_positive_button);
        assertEquals(activity.getString(R.string.rate_app_on_store_question), text(R.id.rate_store_caption));
        click(R.id.store_positive_button);
        assertTrue(text(R.id.rate_store_caption).endsWith("\uD83D\uDC96"));
        assertFalse(activity.findViewById(R.id.store_positive_button).isShown());
        click(R.id.go_to_store_button);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        click(R.id.result_see_more_exams);
        assertTrue(openFragment() instanceof ExamsFragment);

        // With no answers, the helper just opens the exam and taps Done; the rating panel is
        // offered again on this new result.
        finishPracticeExam();
        // Negative then positive asks for feedback and opens a mail composer, after which the
        // panel hides.
        click(R.id.store_negative_button);
        assertEquals(activity.getString(R.string.rate_app_give_feedback_question), text(R.id.rate_store_caption));
        click(R.id.store_positive_button);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.findViewById(R.id.result_store_layout_holder).isShown());

        click(R.id.result_see_more_exams);
        finishPracticeExam();
        // Two negatives decline both questions and hide the panel, while the way back to the exams
        // stays visible.
        click(R.id.store_negative_button);
        click(R.id.store_negative_button);
        assertFalse(activity.findViewById(R.id.result_store_layout_holder).isShown());
        assertTrue(activity.findViewById(R.id.result_see_more_exams).isShown());
    }

    @Test
    public void wrongQuestionsExamHoldsTheQuestionsAnsweredWrong() {
        startApp();
        // With no wrong answers yet, row 1 shows an empty-state screen instead of questions.
        tapRow(1);
        assertTrue(openFragment() instanceof WrongQuestionsFragment);
        assertTrue(text(R.id.wrong_questions_text_view).contains("\uD83D\uDE07"));
        click(R.id.back_button);
        assertTrue(openFragment() instanceof ExamsFragment);

        // Against the right answers 1, 2, 3, 0, only pages 3 and 4 are right.
        finishPracticeExam(0, 0, 3, 0); // 101 and 102 wrong
        click(R.id.result_see_more_exams);
        // Row 1 now opens a two-question exam of those wrong questions, in the order 101, 102.
        tapRow(1);
        assertTrue(openFragment() instanceof QuestionFragment);
        assertEquals("Questions I Got Wrong", text(R.id.toolbar_caption));
        assertEquals("1/2", progress());
        assertEquals("Investment Adviser Registration",
                ((TextView) page().findViewById(R.id.page_subject_text_view)).getText().toString());

        click(R.id.question_next_text_view);
        answer(2); // 102 right: kept until the exam ends
        assertEquals(2, DataStore.getInstance().getQuestionsForExams(-2).size());
        click(R.id.question_done_text_view);
        assertEquals(activity.getString(R.string.well_done), text(R.id.result_caption));
        assertEquals(activity.getString(R.string.grade_keep_on_the_hard_work), text(R.id.result_grade));
        // Only the second page was answered, and answered right, so the score is 1 of 2. On
        // finishing, 102 leaves the list and 101 stays.
        assertEquals("You answered 1 of 2 !", text(R.id.result_answered_questions));
        assertEquals(101, DataStore.getInstance().getQuestionsForExams(-2).get(0).getId());
        assertEquals(1, DataStore.getInstance().getQuestionsForExams(-2).size());
    }

    @Test
    public void wrongQuestionAnsweredRightIsDroppedOnLeavingTheExam() {
        startApp();
        tapRow(0);
        // A wrong answer enters the list at once. The right answer that follows does not remove it
        // while the exam stays open, even across pause and stop.
        answer(0);
        assertEquals(1, DataStore.getInstance().getQuestionsForExams(-2).size());
        answer(1);
        controller.pause().stop(); // to the background and back: the exam is still open
        assertEquals(1, DataStore.getInstance().getQuestionsForExams(-2).size());
        controller.restart().resume();
        activity.onBackPressed();
        idle();

        // Back leaves the exam, and only then is the corrected question removed, so the list is
        // empty and row 1 shows the empty state.
        assertTrue(DataStore.getInstance().getQuestionsForExams(-2).isEmpty());
        tapRow(1);
        assertTrue(openFragment() instanceof WrongQuestionsFragment);
    }

    @Test
    public void examRestoredWithoutItsDataGoesBackToTheSplash() throws Exception {
        startApp();
        tapRow(0);
        Bundle state = new Bundle();
        // The state is saved before teardown; DataStore's private static instance is then cleared
        // by reflection, so the rebuilt activity finds no loaded data.
        controller.saveInstanceState(state).pause().stop().destroy();
        Field data = DataStore.class.getDeclaredField("instance"); // a new process holds no data yet
        data.setAccessible(true);
        data.set(null, null);

        // Restoring from the saved bundle must finish the activity at once and send the user to
        // SplashActivity.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        assertTrue(controller.get().isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // Already destroyed here, so setting null keeps closeApp from tearing it down again.
        controller = null;
    }

    @Test
    public void gradeIsTruncatedAndBelow75IsBad() {
        startApp();
        // Builds exam 99 with 39 questions, each with four answers, of which the first is correct.
        StringBuilder json = new StringBuilder("{\"id\":99,\"name\":\"Long Exam\",\"questions\":[");
        for (int i = 0; i < 39; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(9000 + i)
                    .append(",\"answers\":[{\"correctAnswer\":true},{},{},{}]}");
        }
        Exam exam = new Gson().fromJson(json + "]}", Exam.class);
        DataStore.getInstance().getDataBaseModel().getExams().add(exam);
        // Questions 0 to 28 get the right index 0 and the last 10 get the wrong index 1, so 29 of
        // 39 are right.
        for (int i = 0; i < 39; i++) {
            DataStore.getInstance().setAnswer(99, exam.getQuestions().get(i), i < 29 ? 0 : 1);
        }

        // Posting the event, with the id as a string, opens the result for exam 99 without going
        // through the pages.
        FragmentEvent event = new FragmentEvent(FragmentEvent.Type.EXAM_RESULT);
        event.setId("99");
        EventBus.getDefault().post(event);
        idle();
        // 29 * 100 / 39 = 74.36..., shown as 74, which is under 75, so the bad caption appears.
        assertEquals(activity.getString(R.string.questionLastScreenTextGrade) + " 74", text(R.id.result_grade));
        assertEquals(activity.getString(R.string.questionLastScreenTextTitleBad), text(R.id.result_caption));
    }

    /** Opens the practice exam, gives the answers page by page, and taps Done. */
    private void finishPracticeExam(int... answers) {
        tapRow(0);
        for (int i = 0; i < answers.length; i++) {
            // Next comes before every answer but the first, so answers[i] lands on page i + 1.
            if (i > 0) {
                click(R.id.question_next_text_view);
            }
            answer(answers[i]);
        }
        click(R.id.question_done_text_view);
        assertTrue(openFragment() instanceof ExamResultFragment);
    }

    private View row(int position) {
        RecyclerView exams = activity.findViewById(R.id.exams_recycler_view);
        // Returns null, and so causes a NullPointerException, if that row is not laid out.
        return exams.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void tapRow(int position) {
        // Idling before the tap lets the list finish its layout; idling after lets the click's
        // fragment change commit.
        idle();
        row(position).performClick();
        idle();
    }

    private View page() {
        RecyclerView pages = activity.findViewById(R.id.question_recycler_view);
        LinearLayoutManager layoutManager = (LinearLayoutManager) pages.getLayoutManager();
        // The current page is the one fully on screen. Mid-scroll there may be none, and this then
        // returns null.
        return layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    private void answer(int index) {
        page().findViewById(ANSWERS[index]).performClick();
        idle();
    }

    private int background(int index) {
        // Expects a plain ColorDrawable background; marks are compared as color ints.
        return ((ColorDrawable) page().findViewById(ANSWERS[index]).getBackground()).getColor();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String progress() {
        return text(R.id.toolbar_question_progress);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads the standard message view of the dialog shown last, which must still be showing.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
