/*
 * Nests the page content in an Items object. Items holds a list of books as InnerItems, a list of
 * CategoryTagBean genres and a list of topic entries. SearchHotV2Bean reuses this structure, and
 * DiscoverItemV3Bean pages use InnerItems as their book type.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import java.util.List;

/**
 * Content of a discover page: books, genres and topics.
 */
public class DiscoverModel {
    /**
     * getItems can return null when the field was never filled, so callers should check it before
     * reading the lists.
     */
    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {
        /**
         * Each of the three lists can be null independently; none has an initializer.
         */
        private List<InnerItems> bookInfoItems;
        private List<CategoryTagBean> genresList;
        private List<TopIcList> topicList;

        public List<InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        public List<CategoryTagBean> getGenresList() {
            return genresList;
        }

        public List<TopIcList> getTopicList() {
            return topicList;
        }

        /**
         * A book of the page.
         */
        public static class InnerItems extends DiscoverItemBean {
            /**
             * These fields add to what DiscoverItemBean already holds, so an InnerItems can be
             * passed wherever a DiscoverItemBean is expected.
             */
            private List<String> types;
            private String score;
            private String stateName;
            private int type;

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
         * A topic entry.
         */
        public static class TopIcList {
            /**
             * Topic entries carry their own id, name, cover and description and do not extend the
             * book type.
             */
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
