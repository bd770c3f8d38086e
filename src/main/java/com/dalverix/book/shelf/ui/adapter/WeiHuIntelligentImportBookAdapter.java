/*
 * Binds a two-type list for the smart book-import screen: type 1 rows show only a time string, and
 * type 2 rows show one File. convert dispatches on the item type. For content rows, checkData
 * picks the folder or file branch, then initCheckBox draws the selection icon from the entity's
 * select flag. Folder rows show a child count and collapse the size, type, imported label and
 * selection icon. File rows show size and type, and swap the selection icon for an imported label
 * when NovelFileUtils reports the file as already imported locally. The Context is kept only to
 * format string resources.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class WeiHuIntelligentImportBookAdapter extends BaseMultiItemQuickAdapter<IntelligentImportBookMultiItemEntity, BaseViewHolder> {
    private Context context;
    /**
     * The type codes 1 and 2 registered here must match what the entities return from getItemType,
     * because convert switches on the same numbers to choose how to fill the row.
     */
    public WeiHuIntelligentImportBookAdapter(List<IntelligentImportBookMultiItemEntity> data,Context context) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.item_only_time);
        addItemType(2, R.layout.item_intelligent_import_book_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntelligentImportBookMultiItemEntity intelligentImportBookMultiItemEntity) {
        switch (intelligentImportBookMultiItemEntity.getItemType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_item_time, intelligentImportBookMultiItemEntity.getTime());
                break;
            case 2:
                checkData(baseViewHolder, intelligentImportBookMultiItemEntity.getFile());
                initCheckBox(baseViewHolder,intelligentImportBookMultiItemEntity);
            default:
                break;
        }
    }

    /**
     * 设置勾选状态
     *
     * @param baseViewHolder
     * @param intelligentImportBookMultiItemEntity
     */
    private void initCheckBox(BaseViewHolder baseViewHolder, IntelligentImportBookMultiItemEntity intelligentImportBookMultiItemEntity) {
        // Runs after checkData for every content row, so folder rows also get an icon image set,
        // even though setFolder collapses that view.
        ImageView imageView=baseViewHolder.getView(R.id.iv_item_import_book_select);
        if (intelligentImportBookMultiItemEntity.getSelect()){
            imageView.setImageResource(R.mipmap.icon_circle_select);
        }else {
            imageView.setImageResource(R.mipmap.icon_circle_no_select);
        }
    }

    /**
     * Holders are reused between folder and file rows, so each branch sets the visibility of every
     * shared view explicitly instead of relying on layout defaults.
     */
    private void checkData(BaseViewHolder baseViewHolder, File file) {
        if (file.isDirectory()) {
            setFolder(baseViewHolder, file);
        } else {
            setFile(baseViewHolder, file);
        }
    }

    /**
     * 赋值文件
     *
     * @param baseViewHolder
     * @param file
     */
    private void setFile(BaseViewHolder baseViewHolder, File file) {
        // Resets what a recycled folder row may have changed: setGone with false collapses the
        // folder-only count, and setVisible with true shows the size and type again. The size
        // comes from FileUtils.getFileSize, formatted through the file_size string resource.
        baseViewHolder.setText(R.id.tv_item_import_book_name, file.getName())
                .setText(R.id.tv_item_import_book_size,context.getString(R.string.file_size, FileUtils.getFileSize(file)))
                .setImageResource(R.id.iv_item_import_book_type_pic, R.mipmap.icon_book_type)
                .setGone(R.id.tv_item_import_book_num, false)
                .setVisible(R.id.tv_item_import_book_size, true)
                .setVisible(R.id.tv_item_import_book_type, true);
        // An already-imported file shows the imported label and collapses the selection icon, so
        // no selection state is drawn for it. Otherwise the label collapses and the icon is shown.
        if (NovelFileUtils.isImportLocal(file)) {
            baseViewHolder.setVisible(R.id.tv_item_import_book_is_import, true)
                    .setGone(R.id.iv_item_import_book_select, false);
        } else {
            baseViewHolder.setGone(R.id.tv_item_import_book_is_import, false)
                    .setVisible(R.id.iv_item_import_book_select, true);

        }
    }

    /**
     * 设置文件夹
     *
     * @param baseViewHolder
     * @param file
     */
    private void setFolder(BaseViewHolder baseViewHolder, File file) {
        // File.list returns null when the path cannot be listed, so the count falls back to 0. A
        // folder holding 3 entries, files and subfolders alike, shows 3.
        String[] names = file.list();
        baseViewHolder.setText(R.id.tv_item_import_book_name, file.getName())
                .setImageResource(R.id.iv_item_import_book_type_pic,R.mipmap.icon_local_book_pic)
                .setText(R.id.tv_item_import_book_num, context.getString(R.string.file_num, names == null ? 0 : names.length))
                .setVisible(R.id.tv_item_import_book_num, true)
                .setGone(R.id.iv_item_import_book_select, false)
                .setGone(R.id.tv_item_import_book_size, false)
                .setGone(R.id.tv_item_import_book_type, false)
                .setGone(R.id.tv_item_import_book_is_import, false);
    }
}
