package com.zalvabex.jubaopen.chengyu;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One idiom of feichang_cy.db (xUtils table): the idiom, its pinyin and its meaning.
 */
@Table(name = "chengyu")
public class Chengyu {
    /**
     * The column names must match the table in feichang_cy.db, and isId makes id the key. Renaming
     * a name breaks reading.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "chengyu")
    private String chengyu;
    @Column(name = "pinyin")
    private String pinyin;
    @Column(name = "shiyi")
    private String shiyi;

    public String getChengyu() {
        return chengyu;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShiyi() {
        return shiyi;
    }
}
