/*
 * Carries one book's category, sex, name, author, description, cover URL and finished flag as
 * mutable fields. The getters and setters store and return values without any checks.
 */
package com.pn.bookroomlib;

/**
 * One row of the book room's books table, as BaseBookRoomUtil reads it.
 */
public class BookInfo {
    /**
     * Spelled catagory in both the field and its accessors, so callers must use getCatagory and
     * setCatagory.
     */
    private String catagory;
    /**
     * Kept as text here, while Book holds sex as an int.
     */
    private String sex;
    private String name;
    private String author;
    private String desc;
    private String coverUrl;
    /**
     * Defaults to false until setFinish is called.
     */
    private boolean finish;

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
