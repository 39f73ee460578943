/*
 * Models a discover page as a list of column headers plus page-level banners. Each Column holds
 * only header fields and builds its ColumnDetails on first request, copying those fields across.
 * The details object then also holds the column's banners, topics, genres, books and offset.
 * ColumnDetails nests its own InnerItems, TopIcList and GenresList types. Boxed Integer and Double
 * fields may be null, and unboxing a null into a primitive throws.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import java.util.List;

public class DiscoverColumnBean {
    /**
     * Exposed through getList and setList, not through accessors named after the field.
     */
    private List<Column> columnList;
    /**
     * Page-level banners, kept apart from the banners stored on each ColumnDetails.
     */
    private List<DiscoverBannerBean> banners;

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's banners.
     */
    public List<DiscoverBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<DiscoverBannerBean> banners) {
        this.banners = banners;
    }

    public List<Column> getList() {
        return columnList;
    }

    public void setList(List<Column> columnList) {
        this.columnList = columnList;
    }

    /**
     * Carries a column's header fields together with its content lists, so one object is enough to
     * feed a DiscoverColumnMultiItem row.
     */
    public static final class ColumnDetails {
        private int layoutType;
        private int columnType;
        private String name;
        /**
         * Boxed, so null when the source column had none. Column.getColumnDetails copies the value
         * as it is, null included.
         */
        private Integer homepageCode;
        private Integer placeCode;
        /**
         * Backs both the getBannerBeans/setBannerBeans pair and the getBanners/setBanners pair, so
         * a list set through one pair is what the other returns.
         */
        private List<DiscoverBannerBean> banners;
        /**
         * The topic and book lists use the DiscoverModel.Items types, which are separate from the
         * same-named final classes nested below. An object of one type cannot go into the other's
         * list. The genres are CategoryTagBeans, as the genre screens pass them on.
         */
        private List<DiscoverModel.Items.TopIcList> topicList;
        private List<CategoryTagBean> genresList;
        private List<DiscoverModel.Items.InnerItems> bookInfoItems;
        /**
         * A nullable Double. Code that assigns getOffset to a double unboxes it and throws a
         * NullPointerException when the offset was never set.
         */
        private Double offset;

        public List<DiscoverBannerBean> getBannerBeans() {
            return banners;
        }

        public void setBannerBeans(List<DiscoverBannerBean> bannerBeans) {
            this.banners = bannerBeans;
        }

        public Integer getHomepageCode() {
            return homepageCode;
        }

        public void setHomepageCode(Integer homepageCode) {
            this.homepageCode = homepageCode;
        }

        public Double getOffset() {
            return offset;
        }

        public void setOffset(Double offset) {
            this.offset = offset;
        }

        public List<DiscoverModel.Items.InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        public void setBookInfoItems(List<DiscoverModel.Items.InnerItems> bookInfoItems) {
            this.bookInfoItems = bookInfoItems;
        }

        public Integer getPlaceCode() {
            return placeCode;
        }

        public void setPlaceCode(Integer placeCode) {
            this.placeCode = placeCode;
        }

        public List<CategoryTagBean> getGenresList() {
            return genresList;
        }

        public void setGenresList(List<CategoryTagBean> genresList) {
            this.genresList = genresList;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getColumnType() {
            return columnType;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DiscoverBannerBean> getBanners() {
            return banners;
        }

        public void setBanners(List<DiscoverBannerBean> banners) {
            this.banners = banners;
        }

        public List<DiscoverModel.Items.TopIcList> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<DiscoverModel.Items.TopIcList> topicList) {
            this.topicList = topicList;
        }

        /**
         * A book entry whose id, state, type and free-expiry time are boxed and may be null, while
         * onLibrary is a primitive that reads false until set.
         */
        public static final class InnerItems {

            private String cover;
            private String bookName;
            /**
             * An Integer, so comparing two ids with == compares object references once values fall
             * outside the small cached range. equals, or unboxing first, compares the values.
             */
            private Integer bookId;
            private String authorName;
            private String intro;
            private String category;
            private String nowReadCount;
            private String score;
            private String watchCount;
            private String hotCount;
            /**
             * Boxed, so it can be null, whereas ColumnBookInfo.ColumnBookItem stores the
             * same-named value as a primitive long that reads 0 when unset.
             */
            private Long freeExpireAt;
            private Integer state;
            /**
             * A single type code is kept alongside the types string list. The two are stored
             * independently, and nothing here keeps them in agreement.
             */
            private Integer type;
            private String stateName;
            private List<String> types;
            private boolean onLibrary;

            public String getWatchCount() {
                return watchCount;
            }

            public void setWatchCount(String watchCount) {
                this.watchCount = watchCount;
            }

            public String getHotCount() {
                return hotCount;
            }

            public void setHotCount(String hotCount) {
                this.hotCount = hotCount;
            }

            public Long getFreeExpireAt() {
                return freeExpireAt;
            }

            public void setFreeExpireAt(Long freeExpireAt) {
                this.freeExpireAt = freeExpireAt;
            }

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public Integer getBookId() {
                return bookId;
            }

            public void setBookId(Integer bookId) {
                this.bookId = bookId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getNowReadCount() {
                return nowReadCount;
            }

            public void setNowReadCount(String nowReadCount) {
                this.nowReadCount = nowReadCount;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<String> getTypes() {
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            /**
             * Named getOnLibrary rather than isOnLibrary, unlike the getter in
             * ColumnBookInfo.ColumnBookItem.
             */
            public boolean getOnLibrary() {
                return onLibrary;
            }

            public void setOnLibrary(boolean onLibrary) {
                this.onLibrary = onLibrary;
            }
        }

        /**
         * A topic entry. id is a primitive int, so an unset id reads 0.
         */
        public static final class TopIcList {

            private String desc;
            private String name;
            private String cover;
            private int id;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Has the same four fields as CategoryTagBean but boxed and not Parcelable. Copying one
         * into a CategoryTagBean must handle a null cid or type before unboxing into that class's
         * int fields.
         */
        public static final class GenresList {

            private Integer cid;
            private String cover;
            private String name;
            private Integer type;

            public Integer getCid() {
                return cid;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }
    }

    /**
     * A column header as it appears in the page list. Its details exist only through
     * getColumnDetails.
     */
    public static final class Column {
        private int layoutType;
        private int columnType;
        private String name;
        private Integer homepageCode;
        private Integer placeCode;
        /**
         * Private with no setter; only getColumnDetails assigns it.
         */
        private ColumnDetails columnDetails;

        /**
         * Created on first use from this header; updateColumnDetails then fills its lists in place.
         */
        public ColumnDetails getColumnDetails() {
            // Built once and cached, so header setters called after the first call do not reach
            // it. Example: after setName("A"), getColumnDetails() gives a details object named A,
            // and a later setName("B") leaves that object named A.
            if (columnDetails == null) {
                columnDetails = new ColumnDetails();
                // Only the five header fields are copied. The banner, topic, genre and book lists
                // and the offset stay null until they are set on the details object.
                columnDetails.setLayoutType(layoutType);
                columnDetails.setColumnType(columnType);
                columnDetails.setName(name);
                columnDetails.setHomepageCode(homepageCode);
                columnDetails.setPlaceCode(placeCode);
            }
            return columnDetails;
        }

        public Integer getPlaceCode() {
            return placeCode;
        }

        public void setPlaceCode(Integer placeCode) {
            this.placeCode = placeCode;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getColumnType() {
            return columnType;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getHomepageCode() {
            return homepageCode;
        }

        public void setHomepageCode(Integer homepageCode) {
            this.homepageCode = homepageCode;
        }
    }
}
