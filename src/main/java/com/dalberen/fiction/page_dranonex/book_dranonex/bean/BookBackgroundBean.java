package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * A reader page style: either a built-in colour style or a server background image, told apart
 * by backgroundType.
 */
public class BookBackgroundBean {
    private BackgroundImage backgroundImage;
    private BackgroundColor backgroundColor;
    private BookBackgroundType backgroundType;

    public BookBackgroundBean(BackgroundImage backgroundImage, BackgroundColor backgroundColor,
                              BookBackgroundType backgroundType) {
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.backgroundType = backgroundType;
    }

    public BackgroundImage getBackgroundImage() {
        return backgroundImage;
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public BookBackgroundType getBackgroundType() {
        return backgroundType;
    }

    public enum BookBackgroundType {
        BACKGROUND_COLOR, BACKGROUND_IMAGE
    }

    public enum PageStyleType {
        BG_0, BG_1, BG_2, BG_3, BG_4, BG_NIGHT
    }

    /**
     * A built-in colour style. colorCover is the swatch colour ("#F5F5F5") and drawableCover a
     * swatch drawable (0 for none); bgResource and textColor are colour resources; bgDarkMode 0
     * means a dark style.
     */
    public static class BackgroundColor {
        private int id;
        private int drawableCover;
        private String colorCover;
        private int bgResource;
        private int textColor;
        private int bgDarkMode;
        private PageStyleType pageStyleType;

        public BackgroundColor(int id, int drawableCover, String colorCover, int bgResource,
                               int textColor, int bgDarkMode, PageStyleType pageStyleType) {
            this.id = id;
            this.drawableCover = drawableCover;
            this.colorCover = colorCover;
            this.bgResource = bgResource;
            this.textColor = textColor;
            this.bgDarkMode = bgDarkMode;
            this.pageStyleType = pageStyleType;
        }

        public int getId() {
            return id;
        }

        public int getDrawableCover() {
            return drawableCover;
        }

        public String getColorCover() {
            return colorCover;
        }

        public int getBgResource() {
            return bgResource;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public PageStyleType getPageStyleType() {
            return pageStyleType;
        }
    }

    /**
     * A background image from the server: bgImg the page image, bgSmImg its thumbnail,
     * bgTextColor the text colour ("#333333"); bgDarkMode 0 means a dark image.
     */
    public static class BackgroundImage {
        private int id;
        private String bgImg;
        private String bgSmImg;
        private String bgTextColor;
        private int bgDarkMode;

        public int getId() {
            return id;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getBgSmImg() {
            return bgSmImg;
        }

        public String getBgTextColor() {
            return bgTextColor;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }
    }
}
