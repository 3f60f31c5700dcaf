/*
 * Holds a book's name, author, intro, kind, origin, cover URL, latest chapter title, sex and
 * finished flag as mutable fields with plain accessors. name, author and origin start as empty
 * strings; the other fields start as null, 1 or false.
 */
package io.legado.app.data.entities;

/**
 * A book as the screens show it; XGBookRoomUtil fills it from the book room's BookInfo.
 */
public class Book {
    /**
     * Starts empty rather than null, but the setters store whatever they are given, null included.
     */
    private String name = "";
    private String author = "";
    private String intro;
    private String kind;
    private String origin = "";
    private String coverUrl;
    private String latestChapterTitle;
    /**
     * Starts at 1 until setSex is called.
     */
    private int sex = 1;
    private boolean isFinish;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLatestChapterTitle() {
        return latestChapterTitle;
    }

    public void setLatestChapterTitle(String latestChapterTitle) {
        this.latestChapterTitle = latestChapterTitle;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * The setter drops the is prefix of the isFinish field.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Returns coverUrl unchanged, the same value as getCoverUrl.
     */
    public String getDisplayCover() {
        return coverUrl;
    }
}
