/*
 * Holds one message: its title, text content, category and status codes, and its time kept as an
 * unparsed String. Setters assign directly, with no validation.
 */
package com.melranix.app.jisuhuanqian.bean;

public class MyMessage {
    private int ID;
    private String Title;
    private String AddDateTime;
    /**
     * Category and Status are int codes that this class neither checks nor interprets; AddDateTime
     * likewise stays plain text.
     */
    private int Category;
    private int Status;
    private String Content;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAddDateTime() {
        return AddDateTime;
    }

    public void setAddDateTime(String addDateTime) {
        AddDateTime = addDateTime;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
