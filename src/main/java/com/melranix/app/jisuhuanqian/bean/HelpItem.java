/*
 * Holds one help entry as a plain mutable record. Each private field is read and written only
 * through its own getter and setter. There is no validation, no default beyond Java's own, and no
 * derived value, so whatever is set is returned unchanged.
 */
package com.melranix.app.jisuhuanqian.bean;

public class HelpItem {

    private int ID;
    private int CategoriesID;
    private String Title;
    /**
     * Coverimage, Soruce and Author are typed as Object, so they accept any value or null. A
     * caller reading them must check the runtime type before casting, since the class fixes none.
     */
    private Object Coverimage;
    private Object Soruce;
    private Object Author;
    private String Contents;
    /**
     * IsPublish and IsTui are int flags, not booleans. The class gives no meaning to any value,
     * and any int, negative ones included, is stored as given.
     */
    private int IsPublish;
    private int IsTui;
    private int Sort;
    /**
     * AddTime is kept as raw text with no parsing or format check, so the caller must parse it
     * before comparing or sorting entries by time.
     */
    private String AddTime;
    private int AddUserId;
    private int ViewCount;
    /**
     * The three SEO fields share the Object typing of Coverimage, so the same rule of checking the
     * type before casting applies.
     */
    private Object SEOTitle;
    private Object SEOKeyWords;
    private Object SEODescription;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCategoriesID() {
        return CategoriesID;
    }

    public void setCategoriesID(int CategoriesID) {
        this.CategoriesID = CategoriesID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public Object getCoverimage() {
        return Coverimage;
    }

    public void setCoverimage(Object Coverimage) {
        this.Coverimage = Coverimage;
    }

    public Object getSoruce() {
        return Soruce;
    }

    public void setSoruce(Object Soruce) {
        this.Soruce = Soruce;
    }

    public Object getAuthor() {
        return Author;
    }

    public void setAuthor(Object Author) {
        this.Author = Author;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(int IsPublish) {
        this.IsPublish = IsPublish;
    }

    public int getIsTui() {
        return IsTui;
    }

    public void setIsTui(int IsTui) {
        this.IsTui = IsTui;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getAddUserId() {
        return AddUserId;
    }

    public void setAddUserId(int AddUserId) {
        this.AddUserId = AddUserId;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public Object getSEOTitle() {
        return SEOTitle;
    }

    public void setSEOTitle(Object SEOTitle) {
        this.SEOTitle = SEOTitle;
    }

    public Object getSEOKeyWords() {
        return SEOKeyWords;
    }

    public void setSEOKeyWords(Object SEOKeyWords) {
        this.SEOKeyWords = SEOKeyWords;
    }

    public Object getSEODescription() {
        return SEODescription;
    }

    public void setSEODescription(Object SEODescription) {
        this.SEODescription = SEODescription;
    }
}
