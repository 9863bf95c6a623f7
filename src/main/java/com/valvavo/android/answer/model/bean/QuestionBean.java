/*
 * Holds one question record as seven string fields, all set together by the constructor. Each
 * field has a getter and a setter, with no checks or conversion.
 */
package com.valvavo.android.answer.model.bean;

/**
 * One question of the bundled question database (table "questions", see QuestionBeanDao): the
 * question text, its right answer and the wrong one shown beside it.
 */
public class QuestionBean {
    /**
     * The id is kept as a string, so ids compare as text, not as numbers.
     */
    private String questionId;
    private String desc;
    private String contentType;
    private String playUrl;
    private String answerId;
    private String answer;
    private String errorAnswer;

    /**
     * The arguments follow the field order. Every value is stored as given, so a null passes
     * through and its getter returns it unchanged.
     */
    public QuestionBean(String questionId, String desc, String contentType, String playUrl, String answerId, String answer, String errorAnswer) {
        this.questionId = questionId;
        this.desc = desc;
        this.contentType = contentType;
        this.playUrl = playUrl;
        this.answerId = answerId;
        this.answer = answer;
        this.errorAnswer = errorAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Setters replace a field without any check. The bean is mutable, so every holder of the same
     * reference sees the change.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    /**
     * Nothing here stops errorAnswer from being equal to answer.
     */
    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }
}
