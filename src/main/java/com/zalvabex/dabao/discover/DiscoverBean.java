/*
 * Holds the data that Gson fills from the shici.json asset: a root object with a shici list, and
 * each element is a ShiciBean of seven string fields. With no annotations, each JSON key is
 * matched to a field by its exact name. ShiciBean is Serializable, so DiscoverFragment can put one
 * entry into a Bundle for FightMainActivity.
 */
package com.zalvabex.dabao.discover;

import java.io.Serializable;
import java.util.List;

public class DiscoverBean {

    /**
     * Stays null when the JSON has no shici key, and DiscoverAdapter's item count treats that as
     * empty.
     */
    private List<ShiciBean> shici;

    public List<ShiciBean> getShici() {
        return shici;
    }

    public void setShici(List<ShiciBean> shici) {
        this.shici = shici;
    }

    /**
     * Static, so Gson can create it without an outer DiscoverBean instance. All of its fields are
     * Strings, which Serializable can write without extra work.
     */
    public static class ShiciBean implements Serializable {

        private String feilei;
        private String mingcheng;
        private String zuozhe;
        private String shici;
        private String beijing;
        private String yiwen;
        private String jianjie;

        public String getFeilei() {
            return feilei;
        }

        public void setFeilei(String feilei) {
            this.feilei = feilei;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getZuozhe() {
            return zuozhe;
        }

        public void setZuozhe(String zuozhe) {
            this.zuozhe = zuozhe;
        }

        public String getShici() {
            return shici;
        }

        public void setShici(String shici) {
            this.shici = shici;
        }

        public String getBeijing() {
            return beijing;
        }

        public void setBeijing(String beijing) {
            this.beijing = beijing;
        }

        public String getYiwen() {
            return yiwen;
        }

        public void setYiwen(String yiwen) {
            this.yiwen = yiwen;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }
    }
}
