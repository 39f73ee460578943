/*
 * Turns a cached chapter file into a list of display pages. loadChapterPages checks the file with
 * isChapterCached and opens it through openChapterReader, which prefers the decrypted text and
 * falls back to the raw file text. It then hands the reader to paginateChapter. Pagination wraps
 * the title and each paragraph with StaticLayout, at the width left after ReaderConfig's
 * horizontal padding, and starts a new page whenever the next line would reach displayHeight.
 * setDisplaySize must run before pagination, because both size fields start at zero.
 */
package reader.page;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.base_dranonex.cache_dranonex.BookCacheManager;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.zalratec.app.base.util.PageFormatter;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TextDecrypter;
import f.h.a.e.reader.settings.ReaderSettings;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers share one instance through getInstance, so a display size set once applies to every
 * later pagination.
 */
public class PageLoader {

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, and JVM class
     * initialization makes that happen once.
     */
    public static class PageLoaderHolder {
        public static final PageLoader INSTANCE = new PageLoader();

        public static PageLoader getInstance() {
            return INSTANCE;
        }
    }

    public static PageLoader getInstance() {
        return PageLoaderHolder.getInstance();
    }

    /**
     * Page width in pixels; the text column is this width minus twice ReaderConfig's horizontal
     * padding.
     */
    public int displayWidth;
    /**
     * Page height in pixels; a body line whose top plus line height reaches this value goes to a
     * new page.
     */
    public int displayHeight;
    public PageLoader() {
        int i =5;
        SpUtils.getInt(Utils.getApp(), "nativeAdGap", i);
    }


    /**
     * The page has no lines and no index set, so its index stays 0; paginateChapter puts it first
     * for chapters numbered 1 or lower.
     */
    public final TxtPage createTitlePage(int bookId, CataloguesBean chapter) {
        TxtPage page = new TxtPage();
        page.setBookId(bookId);
        page.setName(chapter.getName());
        page.setChapter(chapter.getChapter());
        page.setPageHeight(displayHeight);
        page.setType(TxtPage.PAGE_CONTENT_TITLE);

        return page;
    }

    /**
     * The file name comes from BookCacheManager's naming rule for book id, chapter name and
     * number, so it matches isChapterCached; a missing file returns null rather than throwing.
     */
    public BufferedReader openChapterReader(int bookId, CataloguesBean chapter) throws Exception {
        String fileName = BookCacheManager.instance.nameToFileName(chapter.name, String.valueOf(bookId), chapter.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) {
            String msg = "文件不存在:" + file.getAbsolutePath();

            return null;
        }
        String logs = "getChapterReader: 文本路径 " + file.getAbsolutePath();
        String data = FileIOUtils.readFile2String(file);
        String logss = "getChapterReader: 解密之前的文本内容 = " + data;
        String content = TextDecrypter.decrypt(data, "CHAPTER_KEY_PLACEHOLDER");
        String logsss = "getChapterReader: 解密之后的文本内容 = " + content;
        // TextUtils.isEmpty is true for both null and empty, so an empty or null decryption result
        // makes the reader serve the raw file text.
        if (TextUtils.isEmpty(content)){
            StringReader stringReader = new StringReader(data);
            BufferedReader br = new BufferedReader(stringReader);
            return br;
        }else {
            StringReader stringReader = new StringReader(content);
            BufferedReader br = new BufferedReader(stringReader);
            return br;

        }
    }

    /**
     * Uses the same lookup and decrypt-or-raw choice as openChapterReader, but returns the whole
     * text as a String, or null for a missing file.
     */
    public String readChapterText(int bookId,CataloguesBean chapter)throws Exception{
        String fileName = BookCacheManager.instance.nameToFileName(chapter.name, String.valueOf(bookId), chapter.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) {
            return null;
        }
        String logs = "getChapterReader: 文本路径 " + file.getAbsolutePath();
        String data = FileIOUtils.readFile2String(file);
        String logss = "getChapterReaderChapterOne: 解密之前的文本内容 = " + data;
        String content = TextDecrypter.decrypt(data, "CHAPTER_KEY_PLACEHOLDER");
        String logsss = "getChapterReaderChapterOne: 解密之后的文本内容 = " + content;
        if (TextUtils.isEmpty(content)) {
            return data;
        } else {
            return content;
        }
    }

    public synchronized boolean isChapterCached(int bookId,CataloguesBean chapter){
        String fileName = BookCacheManager.instance.nameToFileName(chapter.name, String.valueOf(bookId), chapter.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Always returns a one-element list: a coin-type page that copies the price, bonus, discount,
     * coin-only flag and preview text from the chapter and has no text lines.
     */
    public final List<TxtPage> createLockedPages(int bookId, CataloguesBean chapterInfo) {
        List<TxtPage> pages = new ArrayList<>();

        TxtPage page = new TxtPage();
        page.setName(chapterInfo.getName());
        page.setBookId(bookId);
        page.setChapter(chapterInfo.getChapter());
        page.setPageHeight(displayHeight);
        page.setType(TxtPage.PAGE_CONTENT_NEED_COIN);
        page.setNeedBonus(chapterInfo.getNeedBonus());
        page.setNeedCoin(chapterInfo.getNeedCoin());
        page.setPreviewContent(chapterInfo.getPreviewContent());
        page.setOnlyCoin(chapterInfo.getOnlyCoin());
        page.setDiscount(chapterInfo.getDiscount());
        pages.add(page);
        return pages;
    }

    //加载章节列表数据
    public List<TxtPage> loadChapterPages(int bookId, CataloguesBean chapterInfo) {
        // Never returns null: a cached chapter is paginated, an uncached paid chapter gets the
        // locked page, and an uncached free chapter or any exception gives an empty list.
        List<TxtPage> pages  = null;
        try {
            if (isChapterCached(bookId, chapterInfo)) {

                BufferedReader reader = openChapterReader(bookId, chapterInfo);

                pages =  paginateChapter(bookId, chapterInfo, reader);

                return pages;
            } else {
                String msg ="文件不存在  bookId:" + bookId + " chapter:" + chapterInfo;
                if (!chapterInfo.isFree()) {

                    List<TxtPage> lockedPages = createLockedPages(bookId, chapterInfo);
                    return lockedPages;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the full chapter text for cached chapters; uncached chapters and caught exceptions
     * give an empty string.
     */
    public String loadChapterText(int bookId, CataloguesBean chapter){
        try {
            if (isChapterCached(bookId,chapter)) {

              return readChapterText(bookId, chapter);
            }
        } catch (Exception e) {
            //捕获到异常

            e.printStackTrace();
        }
        return "";
    }
    //核心的排列算法

    public synchronized List<TxtPage> paginateChapter(int bookId, CataloguesBean chapter, BufferedReader reader) throws IOException {

        //页面模式
        int pageMode = ReaderSettings.getInstance().getSavedPageMode();


        // Title lines advance by the title paint's text size, while body lines use the
        // font-metrics height computed below.
        float titleSize = ReaderConfig.getInstance().getTitlePaint().getTextSize();
        float textSize = ReaderConfig.getInstance().getTextPaint().getTextSize();
        Paint.FontMetrics fm = ReaderConfig.getInstance().getTextPaint().getFontMetrics();
        // Ascent is negative, so this is the full glyph height; for example, an ascent of -40 and
        // a descent of 10 give 50.
        float lineHeight = fm.descent - fm.ascent;  // 获取实际行高
        if (lineHeight <= 0) {
            lineHeight = ReaderConfig.getInstance().getTextPaint().getTextSize(); // fallback
        }

        // Running y offset in pixels from the page top; each TextLine records it as its top.
        float topMargin = 0;
        //模式2且不是第一章时，标题前留出顶部间距
        if (pageMode == 2 && chapter.getChapter() > 1) {

            // In mode 2, the title of every chapter after the first is pushed down by the title
            // top margin, which is twice ReaderConfig's title bottom margin.
            topMargin += ReaderConfig.getInstance().getTitleTopMargin();
        }

        //每行的宽度
        int textWidth = displayWidth - ReaderConfig.getInstance().getHorizontalPadding() * 2;
        // Holds the lines of the page being filled; they are copied into each finished page and
        // then cleared.
        List<TextLine> lines = new ArrayList<>();
        List<TxtPage> pages = new ArrayList<>();
        // 绘制标题



        String title = chapter.getName();
        // Wraps the title at the text column width with the title paint; each wrapped line becomes
        // one title TextLine.
        StaticLayout layout = new StaticLayout(
                title,
                ReaderConfig.getInstance().titlePaint,
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                0.0f,
                0.0f,
                true
        );
        int titleLineCount = layout.getLineCount();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // 保存行信息
            String line = title.substring(
                    layout.getLineStart(i),
                    layout.getLineEnd(i)
            );

            lines.add(new TextLine(line, topMargin,true));

            // After each title line the offset grows by the title size plus the title line
            // spacing, and after the last one also by the title bottom margin.
            topMargin += titleSize + ReaderConfig.getInstance().getTitleLineSpacing();

            // 最后一行后增加底部间距
            if (i == layout.getLineCount() - 1) {
                topMargin += ReaderConfig.getInstance().getTitleBottomMargin()  ;
            }
        }

        // 分页流程
        TxtPage txtPage ;
        // Chapters numbered 1 or lower get a separate leading title page; the title lines built
        // above still head the first content page after it.
        if (chapter.getChapter() <= 1) {
            txtPage = createTitlePage(bookId, chapter);
            pages.add(txtPage);
        }

        String line;
        // Each line read is one paragraph; a null reader throws here, and loadChapterPages catches
        // that and returns an empty list.
        while ((line = reader.readLine()) != null) {
            //为空的情况
            if(line.equals("")){
                continue;
            }
            // Eight leading spaces indent the paragraph's first line. &amp; is replaced last, so
            // the text &amp;lt; becomes &lt; rather than <.
            String paragraph = "        " + line
                    .replaceAll("&gt;", ">")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&apos;", "'")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("&amp;", "&");

            // 使用 Android 原生换行测量
            layout = new StaticLayout(
                    paragraph,
                    ReaderConfig.getInstance().textPaint,
                    textWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    true
            );

            // 遍历每一行
            for (int i = 0; i < layout.getLineCount(); i++) {


                // 检查是否需要分页
                if (topMargin + lineHeight >= displayHeight ) {
                    // The break happens before the current line is added, so that line becomes the
                    // first line on the new page.
                    txtPage = new TxtPage();
                    // The index equals the number of pages already built, so content pages start
                    // at 1 when a title page leads the list.
                    txtPage.setIndex(pages.size());
                    txtPage.setName(chapter.getName());
                    txtPage.setBookId(bookId);
                    txtPage.setChapter(chapter.getChapter());

                    // A copy is needed because the shared list is cleared right after this.
                    txtPage.setLines(new ArrayList<>( lines));
                    txtPage.setLineCount(titleLineCount);
                    pages.add(txtPage);
                    lines.clear();
                    titleLineCount = 0;

                    if(pageMode == 2){
                        txtPage.setPageHeight(displayHeight);
                        // Mode 2 carries the overshoot into the next page instead of restarting at
                        // 0; on a 1000 px page, an offset of 960 becomes -40 there.
                        topMargin = topMargin - displayHeight;
                    }else {
                        txtPage.setPageHeight(displayHeight);
                        titleLineCount = 0;
                         // Other modes start each new page at the top and drop any leftover
                         // offset.
                         topMargin = 0;

                    }
                }

                // 获取行文本
                String lineText = paragraph.substring(
                        layout.getLineStart(i),
                        layout.getLineEnd(i)
                );

                // 保存行信息
                lines.add(new TextLine(lineText, topMargin));
                // Body lines advance by the metrics height plus the line spacing; paragraph
                // spacing is added once per paragraph, after its last line.
                topMargin += lineHeight + ReaderConfig.getInstance().getLineSpacing();
            }

            // 添加段落间距
            topMargin += ReaderConfig.getInstance().getParagraphSpacing();
        }


        // Flushes any lines left after the last page break as the final page.
        if (lines.size() != 0) {
            txtPage = new TxtPage();
            txtPage.setBookId(bookId);
            txtPage.setIndex(pages.size());
            txtPage.setName(chapter.getName());
            txtPage.setChapter(chapter.getChapter());
            txtPage.setLines(new ArrayList<TextLine>(lines));
            txtPage.setLineCount(titleLineCount);
            pages.add(txtPage);
            //释放lines

            lines.clear();
            titleLineCount = 0;

            if (pageMode == 2) {
                txtPage.setPageHeight((int) topMargin);
            } else {
                txtPage.setPageHeight(displayHeight);
            }
        }
        // Numbering runs once all pages exist, so the total is final; the page at index 3 of 10
        // gets "4/10", and progress comes from the index and the total through
        // PageFormatter.divide with 2 as its third argument.
        for (TxtPage page  : pages) {
            int pageTotal = pages.size();
            int curPage = page.getIndex() + 1;

            // 设置页码文本
            String pageText = curPage + "/" + pageTotal;
            page.setPageNumberText(pageText);
            page.setProgress(PageFormatter.divide(page.getIndex(), pageTotal, 2));
        }

        //返回 加载 txtPage
        String msg = "章节：" + chapter.getChapter() + "loadTxtPages 线程：" + Thread.currentThread() + "  txtPage:" + pages.size();

        return pages;

    }
   //设置尺寸
    public void setDisplaySize(int width, int height) {
        // The size is only stored here; pages already built keep the offsets computed with the old
        // size, so callers must paginate again after a change.
        this.displayWidth = width;
        this.displayHeight = height;
        String msg = "DisplaySize:[" + width + "/" + height + "]";

    }



}
