package com.dalverix.bean.bookcity;

/**
 * 书城通用书籍条目（分区里的一本书）
 */
public class CommonBookListBean {

    /**
     * Text fields arrive as sent; score must be numeric text or empty, since the score views
     * parse it. jump_type, sub_type and typeName are copied from the section onto its first book.
     */
    private String bookId;
    private String title;
    private String author;
    private String description;
    private String imageLink;
    private String score;
    private String wordNumber;
    private String subCategory;
    private String topCategory;
    private String typeName;
    private int jump_type;
    private String sub_type;

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getScore() {
        return score;
    }

    public String getWordNumber() {
        return wordNumber;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTopCategory() {
        return topCategory;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }
}
