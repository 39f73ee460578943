/*
 * A single laid-out line of text, with its vertical offset in pixels from the page top and whether
 * it belongs to the title.
 */
package reader.page;

/**
 * 作用:文字行
 */
public class TextLine {


    public float top;
    //是否是标题
    public boolean title;
    public String text;

    /**
     * Body-line form; title defaults to false.
     */
    public TextLine(String text,float top) {
        this(text,top,false);
    }

    public TextLine(String text,float top,boolean title) {
        this.top = top;
        this.title = title;
        this.text = text;
    }

    public float getTop() {
        return top;
    }

    public String getText() {
        return text;
    }

    public boolean isTitle() {
        return title;
    }
}
