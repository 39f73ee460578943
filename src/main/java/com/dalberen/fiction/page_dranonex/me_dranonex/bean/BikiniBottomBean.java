package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import java.util.List;

/**
 * Payment configuration: the web top-up page and the third-party pay channels on offer.
 */
public class BikiniBottomBean {
    private String bikiniBottomUrl;
    private List<Third> third;

    public String getBikiniBottomUrl() {
        return bikiniBottomUrl;
    }

    public List<Third> getThird() {
        return third;
    }

    /**
     * One pay channel; ratio is the extra percentage it grants.
     */
    public static class Third {
        private String payName;
        private int ratio;

        public String getPayName() {
            return payName;
        }

        public int getRatio() {
            return ratio;
        }
    }
}
