/*
 * One row of the local-book import list. The fixed item type decides whether the row is a date
 * header using time, or a file row using file and select. The fields the row does not use stay
 * null or false.
 */
package com.dalverix.book.shelf.ui.adapter.entiy;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 导入本地书的列表项：类型 1 是日期标题，类型 2 是文件
 */
public class IntelligentImportBookMultiItemEntity implements MultiItemEntity {
    private final int itemType;
    private String time;
    private File file;
    /**
     * Selection mark for a file row. It starts false and is changed only through setSelect.
     */
    private boolean select;

    public IntelligentImportBookMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
