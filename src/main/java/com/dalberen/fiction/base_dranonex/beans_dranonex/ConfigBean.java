/*
 * Serializable configuration tree made of four nested groups: general settings in Config, a splash
 * entry, chapter unlock costs, and ad switches and gaps. Each group is a plain field holder with
 * getters and setters and no validation. A group that is never set stays null, and primitive
 * fields that are never set read false or 0.
 */
package com.dalberen.fiction.base_dranonex.beans_dranonex;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    /**
     * Each of the four groups is null until its setter is called, so callers must check for null
     * before reading from a group.
     */
    private AdConfig adConfig;
    private Config config;

    private Splash splash;

    private UnlockChapterConfig unlockChapterConfig;

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public Config getConfig() {
        return config;
    }

    public Splash getSplash() {
        return splash;
    }

    public UnlockChapterConfig getUnlockChapterConfig() {
        return unlockChapterConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }

    public void setUnlockChapterConfig(UnlockChapterConfig unlockChapterConfig) {
        this.unlockChapterConfig = unlockChapterConfig;
    }


    /**
     * General switches, links and texts. Most flags are primitives that read false or 0 when
     * unset. isOpenForceLogin and welfareState are boxed and stay null when unset, so unboxing
     * them without a null check throws NullPointerException.
     */
    public static class Config implements Serializable {
        private String changeLog;
        private String downloadUrl;
        private String facebookHomepage;
        private boolean isFirstRecommendPageOpen;
        private boolean isPreferencePageOpen;
        private boolean isSignOpen;
        /**
         * Boxed Boolean, so null (unset) is a different value from false.
         */
        private Boolean isOpenForceLogin;
        private String profileUrl;
        private boolean proxyFilter;
        private String serviceEmail;
        private String sign;
        private boolean signedIn;
        private int update;
        private String version;
        private boolean vest;
        //福利签到图标,为gif
        private String welfareGifIcon;
        //福利签到Icon png
        private String welfareIcon;
        //福利签到选中图标
        private String welfareSelectedIcon;
        //福利签到状态
        private Integer welfareState;
        //福利签到icon svg
        private String welfareSvgIcon;

        public String getChangeLog() {
            return changeLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFacebookHomepage() {
            return facebookHomepage;
        }


        public String getProfileUrl() {
            return profileUrl;
        }

        /**
         * getProxyFilter and isProxyFilter both return this same field.
         */
        public boolean getProxyFilter() {
            return proxyFilter;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public String getSign() {
            return sign;
        }

        public int getUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public boolean isFirstRecommendPageOpen() {
            return isFirstRecommendPageOpen;
        }

        public boolean isPreferencePageOpen() {
            return isPreferencePageOpen;
        }

        public boolean isProxyFilter() {
            return proxyFilter;
        }

        public boolean isSignOpen() {
            return isSignOpen;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public boolean isVest() {
            return vest;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setFacebookHomepage(String facebookHomepage) {
            this.facebookHomepage = facebookHomepage;
        }

        public void setFirstRecommendPageOpen(boolean firstRecommendPageOpen) {
            isFirstRecommendPageOpen = firstRecommendPageOpen;
        }

        /**
         * setIsOpenForceLogin and setOpenForceLogin write the same field, so whichever setter runs
         * last wins.
         */
        public void setIsOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        public void setPreferencePageOpen(boolean preferencePageOpen) {
            isPreferencePageOpen = preferencePageOpen;
        }

        public void setProfileUrl(String profileUrl) {
            this.profileUrl = profileUrl;
        }

        public void setProxyFilter(boolean proxyFilter) {
            this.proxyFilter = proxyFilter;
        }

        public void setServiceEmail(String serviceEmail) {
            this.serviceEmail = serviceEmail;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignOpen(boolean signOpen) {
            isSignOpen = signOpen;
        }

        public void setSignedIn(boolean signedIn) {
            this.signedIn = signedIn;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVest(boolean vest) {
            this.vest = vest;
        }

        public String getWelfareGifIcon() {
            return welfareGifIcon;
        }

        public String getWelfareIcon() {
            return welfareIcon;
        }

        public String getWelfareSelectedIcon() {
            return welfareSelectedIcon;
        }

        /**
         * Returns null when unset, and comparing the result with an int unboxes it and throws in
         * that case.
         */
        public Integer getWelfareState() {
            return welfareState;
        }

        public String getWelfareSvgIcon() {
            return welfareSvgIcon;
        }

        public void setWelfareGifIcon(String welfareGifIcon) {
            this.welfareGifIcon = welfareGifIcon;
        }

        public void setWelfareIcon(String welfareIcon) {
            this.welfareIcon = welfareIcon;
        }

        public void setWelfareSelectedIcon(String welfareSelectedIcon) {
            this.welfareSelectedIcon = welfareSelectedIcon;
        }

        public void setWelfareState(Integer welfareState) {
            this.welfareState = welfareState;
        }

        public void setWelfareSvgIcon(String welfareSvgIcon) {
            this.welfareSvgIcon = welfareSvgIcon;
        }

        public void setOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        /**
         * getIsOpenForceLogin and getOpenForceLogin return the same field, null included.
         */
        public Boolean getIsOpenForceLogin() {
            return isOpenForceLogin;
        }

        public Boolean getOpenForceLogin() {
            return isOpenForceLogin;
        }
    }

    /**
     * Splash entry with an id, an image string, a command string, a skip flag and a long time
     * value whose unit this class does not fix.
     */
    public static class Splash implements Serializable {
        private String cmd;
        private int id;
        private String img;
        private boolean skip;
        /**
         * A long, so it reads 0 when not set.
         */
        private long time;

        public String getCmd() {
            return cmd;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public long getTime() {
            return time;
        }

        public boolean isSkip() {
            return skip;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Two unlock prices, one as bonus and one as coins; each reads 0 when not set, and no relation
     * between them is enforced here.
     */
    public static class UnlockChapterConfig implements Serializable {

        private int bonusCost;
        private int coinCost;

        public int getBonusCost() {
            return bonusCost;
        }

        public int getCoinCost() {
            return coinCost;
        }

        public void setBonusCost(int bonusCost) {
            this.bonusCost = bonusCost;
        }

        public void setCoinCost(int coinCost) {
            this.coinCost = coinCost;
        }
    }

    /**
     * One show switch per ad format and the gap values. Every field is primitive, so unset
     * switches read false and unset gaps read 0. Only adGapSeconds states a unit in its name.
     */
    public static class AdConfig implements Serializable {
        //广告间隔时间
        private int adGapSeconds;
        //广告是否显示
        private boolean bannerShow;
        //插屏广告是否显示
        private boolean interShow;
        /**
         * nativeShow and splashShow follow the same pattern as bannerShow and interShow above.
         */
        private boolean nativeShow;
        private boolean splashShow;
        // 插屏广告播放间隔
        private int interAdGap;
        // 信息流广告播放间隔
        private int nativeAdGap;

        /**
         * nativeAdGap comes with the same plain getter and setter as interAdGap and adds no
         * conversion.
         */
        public int getNativeAdGap() {
            return nativeAdGap;
        }

        public void setNativeAdGap(int nativeAdGap) {
            this.nativeAdGap = nativeAdGap;
        }

        public int getAdGapSeconds() {
            return adGapSeconds;
        }

        public int getInterAdGap() {
            return interAdGap;
        }

        public boolean isBannerShow() {
            return bannerShow;
        }

        public boolean isInterShow() {
            return interShow;
        }

        public boolean isNativeShow() {
            return nativeShow;
        }

        public boolean isSplashShow() {
            return splashShow;
        }

        public void setAdGapSeconds(int adGapSeconds) {
            this.adGapSeconds = adGapSeconds;
        }

        public void setBannerShow(boolean bannerShow) {
            this.bannerShow = bannerShow;
        }

        public void setInterAdGap(int interAdGap) {
            this.interAdGap = interAdGap;
        }

        public void setInterShow(boolean interShow) {
            this.interShow = interShow;
        }

        public void setNativeShow(boolean nativeShow) {
            this.nativeShow = nativeShow;
        }

        public void setSplashShow(boolean splashShow) {
            this.splashShow = splashShow;
        }
    }

}
