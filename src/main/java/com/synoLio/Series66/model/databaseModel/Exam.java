/*
 * Exam data read from the bundled JSON; only purchased changes afterwards, through DataStore when
 * purchases arrive.
 */
package com.synoLio.Series66.model.databaseModel;

import java.util.List;

public class Exam {

    private int id;
    private String name;
    private String productId;
    /**
     * costMoney together with purchased false makes the exam locked in the exam list.
     */
    private boolean costMoney;
    private boolean purchased;
    /**
     * Dynamic tests are skipped when the question of the day is picked.
     */
    private boolean dynamicTest;
    private List<Question> questions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public boolean getCostMoney() {
        return costMoney;
    }

    public boolean getPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean getDynamicTest() {
        return dynamicTest;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
