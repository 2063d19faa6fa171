/*
 * One answer's text and whether it is the correct choice, filled from JSON by Gson.
 */
package com.synoLio.Series66.model.databaseModel;

public class Answer {

    private String answer;
    private boolean correctAnswer;

    public String getAnswer() {
        return answer;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }
}
