package com.zalvabex.jubaopen.net;

/**
 * One rank of the level table: its number, name and the question range that reaches it; the icon
 * it is made with is not kept.
 */
public class LevelBean {
    private int index;
    private String levelName;
    private String levelCondition;

    public LevelBean(int index, String levelIcon, String levelName, String levelCondition) {
        this.index = index;
        this.levelName = levelName;
        // The condition is stored as text; nothing here parses the range.
        this.levelCondition = levelCondition;
    }

    public int getIndex() {
        return index;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelCondition() {
        return levelCondition;
    }
}
