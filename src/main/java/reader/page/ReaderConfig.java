/*
 * Holds the text and title paints and the pixel spacings that pagination reads on each run. The
 * constructor builds the font table first. initPaints then creates both paints and applies the
 * saved font, page-style colour, text size and spacing ratio from ReaderSettings. applyTextSize
 * must run before applyScale, because the spacings derive from textSize and titleTextSize; changes
 * reach pages only when those pages are paginated again.
 */
package reader.page;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;
import f.h.a.e.reader.settings.ReaderSettings;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;

public class ReaderConfig {

    public static class ReaderConfigHolder {
        public static final ReaderConfig INSTANCE = new ReaderConfig();

        public static ReaderConfig getInstance() {
            return INSTANCE;
        }
    }

    public static ReaderConfig getInstance() {
        return ReaderConfigHolder.getInstance();
    }

    //--------------绘制样式
    //Title字体大小
    public int titleTextSize;
    //字体颜色
    public int textColor;
    //内容字体大小
    public int textSize;
    //行间距
    public int lineSpacing;
    //段与段之间的间距
    public int paragraphSpacing;
    //页面距离左右边距
    public int horizontalPadding;

    public int titleLineSpacing;
    public int titleTopMargin;
    public int titleBottomMargin;
    public TextPaint titlePaint;
    public TextPaint textPaint;

    //字体相关
    public SparseArray<Typeface> fontTypefaces;

    /**
     * initTypefaces must come first, because applyTypeface inside initPaints reads fontTypefaces.
     */
    public ReaderConfig() {
        initTypefaces();
        initPaints();
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public Paint getPaint(boolean title) {
        return title ? this.titlePaint : this.textPaint;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getParagraphSpacing() {
        return paragraphSpacing;
    }

    public int getTitleTopMargin() {
        return titleTopMargin;
    }

    public int getTitleLineSpacing() {
        return titleLineSpacing;
    }

    public TextPaint getTitlePaint() {
        return titlePaint;
    }

    public int getTitleBottomMargin() {
        return titleBottomMargin;
    }

    /**
     * Order matters: textPaint must exist before applyTypeface, both paints must exist before
     * applyTextColor, and applyTextSize must run before applyScale.
     */
    public final void initPaints() {
        // 初始化内容画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        applyTypeface(ReaderSettings.getInstance().getTextFont());


        // 初始化标题画笔
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        // The title paint uses a fixed bold font and is not affected by the font setting.
        titlePaint.setTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));


        applyTextColor();
        applyTextSize( ReaderSettings.getInstance().getTextSize());
        applyScale( ReaderSettings.getInstance().getSpacingRatio());

        horizontalPadding =  ConvertUtils.dp2px(20.0F);  // 左右留白
        // 返回值未使用
        ConvertUtils.dp2px(16.0F);

    }
    //设置字体
    public final void initTypefaces() {
        // Index 0 maps to null, which resets the paint to the default typeface; an index missing
        // from the array also gets null from SparseArray.get.
        fontTypefaces = new SparseArray<>(3);
        fontTypefaces.append(0, null);
        fontTypefaces.append(1, ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        fontTypefaces.append(2, ResourcesCompat.getFont(Utils.getApp(), R.font.adamina_regular));
    }


    /**
     * Derives the spacings from the current sizes. With textSize 48, titleTextSize 66 and scale
     * 0.5, this gives lineSpacing 24, titleBottomMargin 72, titleLineSpacing 13 and titleTopMargin
     * 144.
     */
    public void applyScale(float scale) {
        lineSpacing = (int) (textSize * scale);
        titleBottomMargin = (int) (textSize * (1+scale));  // 标题底部间距
        titleLineSpacing =(int) (titleTextSize * (scale -0.3)) ; // 标题行间距
        titleTopMargin = titleBottomMargin * 2;
    }

    /**
     * Image backgrounds supply a colour string parsed by Color.parseColor, which throws on an
     * unknown format; colour backgrounds supply a resource id.
     */
    public void applyTextColor() {
        BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(pageStyle.getBackgroundImage().getBgTextColor());

        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
            textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());

        }
        // 应用标题和正文画笔颜色
        titlePaint.setColor(textColor);
        textPaint.setColor(textColor);
    }

    public void applyTypeface(  int fontIndex) {
        textPaint.setTypeface(fontTypefaces.get(fontIndex));
    }

    /**
     * The argument goes through dp2px. At density 3, an argument of 18 gives textSize 54,
     * paragraphSpacing 75 and titleTextSize 72. Call applyScale afterwards to refresh the spacings
     * that depend on these sizes.
     */
    public void applyTextSize(   int textSizePx) {
        textSize = ConvertUtils.dp2px(textSizePx); ;
        paragraphSpacing = (int)(textSize *1.4f);
        titleTextSize = textSize + ConvertUtils.dp2px(6.0F); // 标题字号加大
        // 更新文字和标题画笔字号
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleTextSize);
    }



}
