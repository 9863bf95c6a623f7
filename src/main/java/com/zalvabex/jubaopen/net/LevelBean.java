package com.zalvabex.jubaopen.net;

/**
 * One rank of the level table: its number, icon, name and the question range that reaches it.
 */
public class LevelBean {
    private int index;
    private String levelIcon;
    private String levelName;
    private String levelCondition;

    public LevelBean(int index, String levelIcon, String levelName, String levelCondition) {
        this.index = index;
        this.levelIcon = levelIcon;
        this.levelName = levelName;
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
