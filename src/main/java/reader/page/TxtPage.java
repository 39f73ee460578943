/*
 * Page model built by PageLoader. Ordinary text pages carry TextLines, a title page has type
 * PAGE_CONTENT_TITLE and no lines, and a locked page has type PAGE_CONTENT_NEED_COIN with price
 * and preview data. Index, page-number text and progress are filled in only after the whole
 * chapter is paginated.
 */
package reader.page;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

/**
 * 作用:页面
 */
public class TxtPage {
    //需要金币
    public static final int PAGE_CONTENT_NEED_COIN = 1;
    //章节标题
    public static final int PAGE_CONTENT_TITLE = 2;

    public String name;

    public int bookId;
    //当前章节
    public int chapter;
    /**
     * Stays 0 for ordinary text pages, since PageLoader sets it only for title and locked pages.
     */
    public int type;

    //行
    public List<TextLine> lines;

    /**
     * Zero-based position in the chapter's page list; the displayed page number is this index plus
     * 1.
     */
    public int index;
    public int needCoin;
    public int needBonus;
    public String previewContent;
    /**
     * These boxed flags default to false; the setters store whatever the chapter data supplies,
     * null included.
     */
    public Boolean discount = false;
    public Boolean onlyCoin = false;


    /**
     * Set from the index and the page count after pagination.
     */
    public double progress;
    public String pageNumberText;

    public TxtPage() {

    }

    // 不保存该值
    public void setLineCount(int lineCount) {
    }

    public void setName(String name) {
        this.name = name;
    }

    // 不保存该值
    public void setPageHeight(int pageHeight) {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    /**
     * Joins line texts with a space after each one, including the last: lines "ab" and "cd" give
     * "ab cd ".
     */
    public String getContent(){
        String str;

        // Returns "" when CollectionUtils.isEmpty accepts the line list, so title and locked pages can yield empty
        // content.
        if (CollectionUtils.isEmpty(lines)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (TextLine line : lines) {
                sb.append(line.getText());
                sb.append(" ");
            }
            str = sb.toString();
        }

        return str;
    }

    public List<TextLine> getLines() {
        return lines;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public double getProgress() {
        return progress;
    }

    public int getIndex() {
        return index;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public String getPageNumberText() {
        return pageNumberText;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Boolean getDiscount() {
        return this.discount;
    }

    public Boolean getOnlyCoin() {
        return this.onlyCoin;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setDiscount(Boolean discount) {
        this.discount = discount;
    }

    public void setLines(List<TextLine> lines) {
        this.lines = lines;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public void setOnlyCoin(Boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setPageNumberText(String pageNumberText) {
        this.pageNumberText = pageNumberText;
    }


}
