/*
 * Carries the screen type, fixed at construction, plus an optional string id set afterwards, e.g.
 * the exam id as text for QUESTION; id starts as null.
 */
package com.synoLio.Series66.fragment;

/**
 * Posted on the EventBus to ask FragmentOrganizer to open a screen.
 */
public class FragmentEvent {

    public enum Type {
        EXAMS, ABOUT_US, ABOUT_AUTHOR, QUESTION, SCHOOLS, EXAM_RESULT, WRONG_QUESTIONS, QUESTION_OF_DAY
    }

    private final Type type;
    private String id;
    private Object data;

    public FragmentEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getData() {
        return data;
    }
}
