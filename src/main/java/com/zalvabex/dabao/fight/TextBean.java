/*
 * Holds puzzle data for the fight screen as four lists of ChunBean entries, each carrying a title,
 * an answer line, content, a description and a list of selection strings. Both classes implement
 * Serializable, so a ChunBean or a list of them can travel in an Intent extra, as
 * FightMainActivity does with its "textBean" extra.
 */
package com.zalvabex.dabao.fight;

import java.io.Serializable;
import java.util.List;

public class TextBean implements Serializable {
    private List<ChunBean> chun;
    private List<ChunBean> hua;
    private List<ChunBean> qiu;
    private List<ChunBean> yue;

    public List<ChunBean> getChun() {
        return chun;
    }

    public void setChun(List<ChunBean> chun) {
        this.chun = chun;
    }

    public List<ChunBean> getHua() {
        return hua;
    }

    public void setHua(List<ChunBean> hua) {
        this.hua = hua;
    }

    public List<ChunBean> getQiu() {
        return qiu;
    }

    public void setQiu(List<ChunBean> qiu) {
        this.qiu = qiu;
    }

    public List<ChunBean> getYue() {
        return yue;
    }

    public void setYue(List<ChunBean> yue) {
        this.yue = yue;
    }

    /**
     * A puzzle entry; FightMainActivity reads only getRightkey for the target line and passes the
     * whole entry on to PoemDetailActivity.
     */
    public static class ChunBean implements Serializable {
        private String title;
        /**
         * Target line the player rebuilds; its length decides how many answer slots are shown and
         * how many filler characters are added.
         */
        private String Rightkey;
        private String content;
        private String desc;
        private List<String> SelectText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRightkey() {
            return Rightkey;
        }

        public void setRightkey(String rightkey) {
            Rightkey = rightkey;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getSelectText() {
            return SelectText;
        }

        public void setSelectText(List<String> selectText) {
            SelectText = selectText;
        }
    }
}
