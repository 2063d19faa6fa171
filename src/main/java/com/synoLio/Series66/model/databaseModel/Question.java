/*
 * One question with its subject, explanation and answers. DataStore looks up ids across all exams
 * and returns the first exam's copy.
 */
package com.synoLio.Series66.model.databaseModel;

import java.util.List;

public class Question {

    private int id;
    private String question;
    private String subject;
    private String explanation;
    private List<Answer> answers;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSubject() {
        return subject;
    }

    public String getExplanation() {
        return explanation;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
