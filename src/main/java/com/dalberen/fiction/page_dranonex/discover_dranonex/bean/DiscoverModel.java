package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a discover page: books, genres and topics.
 */
public class DiscoverModel {
    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {
        private List<InnerItems> bookInfoItems;
        private List<GenresList> genresList;
        private List<TopIcList> topicList;

        public List<InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        public List<GenresList> getGenresList() {
            return genresList;
        }

        public List<TopIcList> getTopicList() {
            return topicList;
        }

        /**
         * A book of the page.
         */
        public static class InnerItems {
            private int bookId;
            private String bookName;
            private String cover;
            private String intro;
            private List<String> types;
            private String score;
            private String stateName;
            private int type;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCover() {
                return cover;
            }

            public String getIntro() {
                return intro;
            }

            public List<String> getTypes() {
                return types;
            }

            public String getScore() {
                return score;
            }

            public String getStateName() {
                return stateName;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * A genre (category) entry; cid is the category id. Serializable because lists of them
         * travel in a Bundle.
         */
        public static class GenresList implements Serializable {
            private int cid;
            private String name;
            private String cover;
            private int type;

            public int getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * A topic entry.
         */
        public static class TopIcList {
            private int id;
            private String name;
            private String cover;
            private String desc;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
