/*
 * Keeps the parsed exam data in a static instance that stays null until loadData succeeds, so
 * getInstance callers must run after the splash load. Answers live in Prefs under keys that join
 * the exam id and the question id. Wrong-question ids are stored as a JSON integer array under
 * WRONG_QUESTIONS, and the wrong-questions exam is rebuilt from that array on every call.
 * answeredRight is held only in memory, so right answers given before a restart drop nothing at
 * the next removeWrongQuestions.
 */
package com.synoLio.Series66.service;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.model.ExamResult;
import com.synoLio.Series66.model.databaseModel.DataBaseModel;
import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.model.databaseModel.Question;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The exam data of the bundled JSON plus the user's answers and wrong-question ids, which are kept
 * in Prefs. Purchases are held in memory only: the billing client reports them at each start.
 */
public class DataStore {

    private static DataStore instance;

    private final DataBaseModel dataBaseModel;
    private final Gson gson = new Gson();
    /** Questions answered right since the last removeWrongQuestions(). */
    private final Set<Integer> answeredRight = new HashSet<>();

    private DataStore(DataBaseModel dataBaseModel) {
        this.dataBaseModel = dataBaseModel;
    }

    public static DataStore getInstance() {
        return instance;
    }

    public static void loadData(Context context) {
        try (Reader reader = new InputStreamReader(
                context.getAssets().open(Constants.DATABASE_JSON_NAME + ".json"), StandardCharsets.UTF_8)) {
            // On a read failure the error is logged and instance keeps its previous value, which
            // is null on the first load.
            instance = new DataStore(new Gson().fromJson(reader, DataBaseModel.class));
        } catch (IOException e) {
            Log.e("DataStore", String.valueOf(e.getMessage()));
        }
    }

    public DataBaseModel getDataBaseModel() {
        return dataBaseModel;
    }

    public Exam getExam(int id) {
        for (Exam exam : dataBaseModel.getExams()) {
            if (exam.getId() == id) {
                return exam;
            }
        }
        return null;
    }

    public String getExamName(int id) {
        return getExam(id).getName();
    }

    /** For the wrong-questions exam, the questions stored as answered wrong. */
    public List<Question> getQuestionsForExams(int examId) {
        if (examId != Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID) {
            return getExam(examId).getQuestions();
        }
        List<Question> questions = new ArrayList<>();
        // Questions come in the order they were first answered wrong, because new ids are
        // appended.
        for (int id : getWrongQuestionIds()) {
            questions.add(getQuestionById(id));
        }
        return questions;
    }

    public Question getQuestionById(int id) {
        for (Exam exam : dataBaseModel.getExams()) {
            for (Question question : exam.getQuestions()) {
                if (question.getId() == id) {
                    return question;
                }
            }
        }
        return null;
    }

    /** Records the chosen answer; a wrong one also keeps the question for the wrong-questions exam. */
    public void setAnswer(int examId, Question question, int answerIndex) {
        Prefs.putInt(answerKey(examId, question.getId()), answerIndex);
        // A right answer only marks the question for later removal; the wrong list is left as is
        // until removeWrongQuestions.
        if (question.getAnswers().get(answerIndex).isCorrectAnswer()) {
            answeredRight.add(question.getId());
        } else {
            // A wrong answer cancels an earlier right one, so the question stays in the wrong
            // list.
            answeredRight.remove(question.getId());
            List<Integer> wrong = getWrongQuestionIds();
            // Duplicates are skipped, and Prefs is written only when the list grows.
            if (!wrong.contains(question.getId())) {
                wrong.add(question.getId());
                Prefs.putString(Constants.WRONG_QUESTIONS, gson.toJson(wrong));
            }
        }
    }

    /** The index of the recorded answer, or -1. */
    public int getAnswer(int examId, int questionId) {
        return Prefs.getInt(answerKey(examId, questionId), -1);
    }

    public ExamResult examResult(int examId) {
        List<Question> questions = getQuestionsForExams(examId);
        int correct = 0;
        for (Question question : questions) {
            int answer = getAnswer(examId, question.getId());
            // Unanswered questions (-1) count as not correct but stay in the total, e.g. 6 right,
            // 2 wrong and 2 blank give 6 of 10.
            if (answer >= 0 && question.getAnswers().get(answer).isCorrectAnswer()) {
                correct++;
            }
        }
        return new ExamResult(correct, questions.size());
    }

    /** Drops the wrong questions answered right since, and their answer in the wrong-questions exam. */
    public void removeWrongQuestions() {
        List<Integer> wrong = getWrongQuestionIds();
        // Only ids found in the wrong list get their wrong-exam answer reset to -1; the other
        // right answers are simply cleared from the set.
        for (Integer id : answeredRight) {
            if (wrong.remove(id)) {
                Prefs.putInt(answerKey(Constants.WRONG_QUESTIONS_EXAM_REMOTE_ID, id), -1);
            }
        }
        answeredRight.clear();
        Prefs.putString(Constants.WRONG_QUESTIONS, gson.toJson(wrong));
    }

    /**
     * Sets purchased on every paid exam, true to unlock and false to lock, and leaves free exams
     * alone.
     */
    public void unlockAllExams(boolean purchased) {
        for (Exam exam : dataBaseModel.getExams()) {
            if (exam.getCostMoney()) {
                exam.setPurchased(purchased);
            }
        }
    }

    /**
     * Each purchase's SKU is matched against every exam's product id, so one product can unlock
     * several exams, and this method never locks one.
     */
    public void unlockExam(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            for (Exam exam : dataBaseModel.getExams()) {
                if (purchase.getSku().equals(exam.getProductId())) {
                    exam.setPurchased(true);
                }
            }
        }
    }

    /** The id of the exam the product unlocks, or -1. */
    public int qetQuestionIdByPurchaseId(String productId) {
        // The first match wins, and productId must be non-null because equals is called on it.
        for (Exam exam : dataBaseModel.getExams()) {
            if (productId.equals(exam.getProductId())) {
                return exam.getId();
            }
        }
        return -1;
    }

    /**
     * Returns a fresh mutable list parsed from Prefs, from "[]" by default, so callers may change
     * it but must write it back themselves.
     */
    private List<Integer> getWrongQuestionIds() {
        return new ArrayList<>(Arrays.asList(
                gson.fromJson(Prefs.getString(Constants.WRONG_QUESTIONS, "[]"), Integer[].class)));
    }

    /**
     * The key is the exam id, then "answer", then the question id, e.g. exam 2 and question 15
     * give "2answer15".
     */
    private static String answerKey(int examId, int questionId) {
        return examId + "answer" + questionId;
    }
}
