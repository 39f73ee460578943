package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

/**
 * Request body to take books off the shelf: one book by bookId, or shelf entries by libraryId.
 */
public class RemoveBean {
    private String bookId;
    private List<DelVOsBean> delVOs;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    public static class DelVOsBean {
        private int libraryId;

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }
    }
}
