package app.reader.core.base.event;

/**
 * Sticky event posted when chapters of a book were downloaded; type tells who asked
 * ("book_read", "book_detail", "book_batch_download").
 */
public class BookChangeEvent {
    public String bookId;
    public String type;
    public int chapter;

    public BookChangeEvent(String bookId, String type, int chapter) {
        this.bookId = bookId;
        this.type = type;
        this.chapter = chapter;
    }

    @Override
    public String toString() {
        return "BookChangeEvent{bookId='" + bookId + "', type='" + type + "', chapter=" + chapter + '}';
    }
}
