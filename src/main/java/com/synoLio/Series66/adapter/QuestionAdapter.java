/*
 * Shows each question of one exam as a page with its subject, text and four answer views. Each
 * page is coloured from the answer DataStore has stored under this exam id. A tap records the
 * answer, saves a resume point in Prefs, may post an ExplanationDialogEvent, and rebinds the page.
 * Answers are keyed per exam, so the same question can hold different answers in different exams.
 */
package com.synoLio.Series66.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.model.databaseModel.Answer;
import com.synoLio.Series66.model.databaseModel.Question;
import com.synoLio.Series66.service.DataStore;
import com.synoLio.Series66.service.event.ExplanationDialogEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One page per question. A tapped answer is recorded in DataStore and coloured right or wrong, and
 * the page is stored as the exam's position to resume at.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final Context context;
    private final List<Question> questions;
    private final int examId;

    public QuestionAdapter(Context context, List<Question> questions, int examId) {
        this.context = context;
        this.questions = questions;
        this.examId = examId;
    }

    public Question getQuestion(int position) {
        return questions.get(position);
    }

    /** The position of the question, or 0 when it isn't in this exam. */
    public int getPositonByQuestionId(int questionId) {
        // This is a linear search that returns the first match, e.g. ids [12, 7, 30] with 7 give
        // 1.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId() == questionId) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = questions.get(position);
        holder.subject.setText(question.getSubject());
        holder.question.setText(question.getQuestion());
        // getAnswer returns -1 when nothing is stored, which matches no index, so all four answers
        // stay transparent.
        int chosen = DataStore.getInstance().getAnswer(examId, question.getId());
        // The loop runs over all four views, so each question needs at least four answers or
        // get(i) throws.
        for (int i = 0; i < holder.answers.length; i++) {
            Answer answer = question.getAnswers().get(i);
            holder.answers[i].setText(answer.getAnswer());
            // Only the chosen answer is coloured, green if correct and red if not; after a wrong
            // choice the correct answer is not highlighted.
            holder.answers[i].setBackgroundColor(i != chosen ? Color.TRANSPARENT : ContextCompat.getColor(context,
                    answer.isCorrectAnswer() ? R.color.colorGreen : R.color.colorRed));
            int index = i;
            // The position is read from the holder at tap time rather than captured at bind time.
            holder.answers[i].setOnClickListener(v -> answerOnClick(holder.getAdapterPosition(), index));
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    void answerOnClick(int position, int answerIndex) {
        Question question = questions.get(position);
        DataStore.getInstance().setAnswer(examId, question, answerIndex);
        // The wrong-questions exam saves the question id as its resume point, because its pages
        // come from the stored wrong ids and can shift; other exams save the page index.
        if (examId == Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID) {
            Prefs.putInt(examId + "lastSelectedQuestionFromQIGW", question.getId());
        } else {
            Prefs.putInt(examId + "lastSelectedQuestion", position);
        }
        // The explanation event is posted only for a wrong answer, and only while the
        // EXPLANATION_DIALOG_KEY flag is unset (default false).
        if (!question.getAnswers().get(answerIndex).isCorrectAnswer()
                && !Prefs.getBoolean(Constants.EXPLANATION_DIALOG_KEY, false)) {
            EventBus.getDefault().post(new ExplanationDialogEvent());
        }
        // Rebinding recolours the page from the answer just stored.
        notifyItemChanged(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView subject;
        final TextView question;
        final TextView[] answers;

        ViewHolder(View view) {
            super(view);
            subject = view.findViewById(R.id.page_subject_text_view);
            question = view.findViewById(R.id.page_question_text_view);
            answers = new TextView[] {view.findViewById(R.id.page_answer_1), view.findViewById(R.id.page_answer_2),
                    view.findViewById(R.id.page_answer_3), view.findViewById(R.id.page_answer_4)};
        }
    }
}
