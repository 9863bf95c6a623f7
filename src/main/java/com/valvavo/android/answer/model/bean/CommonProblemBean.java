/*
 * Holds a question and its content text, which Gson fills from the JSON keys "question" and
 * "content". categoryName, catepryPos and itemType carry no annotation and are set in code through
 * setters; the ints start at 0. Every String getter returns an empty string instead of null.
 */
package com.valvavo.android.answer.model.bean;

import com.google.gson.annotations.SerializedName;

public class CommonProblemBean {
    @SerializedName("question")
    private String question;
    @SerializedName("content")
    private String content;

    private String categoryName;

    private int catepryPos;

    private int itemType;

    public String getCategoryName() {
        return categoryName==null?"":categoryName;
    }

    public int getCatepryPos() {
        return catepryPos;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public int getItemType() {
        return itemType;
    }

    public String getQuestion() {
        return question==null?"":question;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCatepryPos(int catepryPos) {
        this.catepryPos = catepryPos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
