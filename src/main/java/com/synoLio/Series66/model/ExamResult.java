/*
 * Immutable count of correctly answered questions out of an exam's total, e.g. 7 of 10 as built by
 * DataStore.examResult.
 */
package com.synoLio.Series66.model;

public class ExamResult {

    private final int correctAnswer;
    private final int totalQuestions;

    public ExamResult(int correctAnswer, int totalQuestions) {
        this.correctAnswer = correctAnswer;
        this.totalQuestions = totalQuestions;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }
}
