package com.synoLio.Series66;

import android.text.format.DateUtils;

import com.synoLio.Series66.model.databaseModel.Exam;
import com.synoLio.Series66.model.databaseModel.Question;
import com.synoLio.Series66.service.DataStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks the question of the day from the bundled exams by the local date: the same question all
 * day, the next one in the exams' order on the next day.
 */
public class QuestionOfTheDayManager {

    private static QuestionOfTheDayManager instance;

    public static QuestionOfTheDayManager getInstance() {
        if (instance == null) {
            instance = new QuestionOfTheDayManager();
        }
        return instance;
    }

    /** Returns -1 while no data is loaded. */
    public int getQuestionOfTheDayId() {
        return getQuestionOfTheDayId(Calendar.getInstance());
    }

    int getQuestionOfTheDayId(Calendar date) {
        if (DataStore.getInstance() == null) {
            return -1;
        }
        List<Question> questions = new ArrayList<>();
        for (Exam exam : DataStore.getInstance().getDataBaseModel().getExams()) {
            if (!exam.getDynamicTest()) {
                questions.addAll(exam.getQuestions());
            }
        }
        long localMillis = date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET);
        int day = (int) (localMillis / DateUtils.DAY_IN_MILLIS);
        return questions.get(day % questions.size()).getId();
    }
}
