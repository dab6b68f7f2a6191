package com.mirodex.rob3dastetdobat;

/**
 * One entry of the home list: its name, its image resource and the base name of its asset text.
 */
public class Book {

    private String bookName;
    private int bookImage;
    private String booksubject;

    public Book(String bookName, int bookImage, String booksubject) {
        this.bookName = bookName;
        this.bookImage = bookImage;
        this.booksubject = booksubject;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookImage() {
        return bookImage;
    }

    public String getBooksubject() {
        return booksubject;
    }
}
