/*
 * Holds one category tile: an int novel_image, a type name and an int count, each with a getter
 * and setter. The ints default to 0 and the type to null until set.
 */
package com.dalverix.bean.bookcity;

/**
 * 分类的Bean类
 */

public class TopCategoryBean {

    private int novel_image; //图片
    private String novel_type; //类型
    private int novel_num; //数量

    public void setNovel_image(int novel_image) {
        this.novel_image = novel_image;
    }

    public int getNovel_image() {
        return novel_image;
    }

    public String getNovel_type() {
        return novel_type;
    }

    public void setNovel_type(String novel_type) {
        this.novel_type = novel_type;
    }

    public int getNovel_num() {
        return novel_num;
    }

    public void setNovel_num(int novel_num) {
        this.novel_num = novel_num;
    }
}
