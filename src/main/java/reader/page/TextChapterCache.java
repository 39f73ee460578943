/*
 * Holds the page lists of three neighbouring chapters, with the current chapter position and the
 * total count; fields are replaced through setters and read back directly.
 */
package reader.page;

import java.util.List;

/**
 * 作用:前、当前、后章节分页缓存
 */
public class TextChapterCache {



    public List<TxtPage> prevChapter;
    //当前章节的txtPage
    public List<TxtPage> curChapter;
    //下一章节的txtPage
    public List<TxtPage> nextChapter;
    /**
     * Chapter index that the current list belongs to; it is not checked against chapterCount here.
     */
    public int chapterPosition;
    /**
     * Defaults to 1 until setChapterCount is called.
     */
    public int chapterCount=1;

    public int getChapterCount() {
        return chapterCount;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    /**
     * A null current list counts as zero pages, so hasCurPages is false both before loading and
     * for an empty chapter.
     */
    public int getCurPageCount() {
        return curChapter == null ? 0 : curChapter.size();
    }

    public List<TxtPage> getCurChapter() {
        return curChapter;
    }

    public List<TxtPage> getNextChapter() {
        return nextChapter;
    }

    public int getPrevPageCount() {
        return prevChapter == null ? 0 : prevChapter.size();
    }

    public List<TxtPage> getPrevChapter() {
        return prevChapter;
    }

    public boolean hasCurPages() {
        return getCurPageCount() > 0;
    }

    /**
     * Needs all three lists to be non-null; an empty list still counts as loaded.
     */
    public boolean isFullyLoaded() {
        return prevChapter != null && curChapter != null && nextChapter != null;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public void setCurChapter(List<TxtPage> curChapter) {
        this.curChapter = curChapter;
    }

    public void setNextChapter(List<TxtPage> nextChapter) {
        this.nextChapter = nextChapter;
    }

    public void setPrevChapter(List<TxtPage> prevChapter) {
        this.prevChapter = prevChapter;
    }

    @Override
    public String toString(){
        // String.valueOf prints null lists as "null" rather than throwing.
        StringBuffer b = new StringBuffer();
        b.append("TextChapterCache{prevTxtChapter=");
        b.append(String.valueOf(this.prevChapter));
        b.append(", curTxtChapter=");
        b.append(String.valueOf(this.curChapter));
        b.append(", nextTxtChapter=");
        b.append(String.valueOf(this.nextChapter));
        b.append("}");
        return b.toString();
    }



}
