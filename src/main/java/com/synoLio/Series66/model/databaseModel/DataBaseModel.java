package com.synoLio.Series66.model.databaseModel;

import java.util.List;

/** Root of the bundled exam data (Series66Final.json), filled by Gson. */
public class DataBaseModel {

    private List<Exam> exams;

    public List<Exam> getExams() {
        return exams;
    }
}
