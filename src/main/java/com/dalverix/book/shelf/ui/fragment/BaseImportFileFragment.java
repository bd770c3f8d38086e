/*
 * Shared base for screens where the user picks local text files and adds them to the bookshelf. A
 * subclass passes a file list to analysisFiles, which builds a flat list of date header rows (type
 * 1) and file rows (type 2) and hands it to the adapter. Row clicks and isSelectAll fill
 * selectData, and the bottom counter shows its size. addLocalToBookShelf turns the selection into
 * CollBookBean records, saves them through BookRepository and posts UP_BOOK_SHELF on RxBus.
 * Subclasses must assign mAdapter before analysisFiles or isSelectAll runs.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.WeiHuIntelligentImportBookAdapter;
import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseImportFileFragment extends WeiHuBaseLazyFragment {
    @BindView(R2.id.tv_local_book_bottom_all)
    TextView mTvLocalBookBottomAll;
    @BindView(R2.id.tv_local_book_bottom_add_num)
    TextView mTvLocalBookBottomAddNum;
    /**
     * Filled by row clicks in subclasses and by isSelectAll. Emptied by analysisFiles and by
     * isSelectAll(false).
     */
    protected List<IntelligentImportBookMultiItemEntity> selectData = new ArrayList<>();

    protected WeiHuIntelligentImportBookAdapter mAdapter;
    // 本地txt 文件列表
    protected List<IntelligentImportBookMultiItemEntity> mData;

    /**
     * Each file's day is compared only with the previous file's day, so input order decides the
     * headers. Files A and B from one day followed by C from another give header, A, B, header, C,
     * but the order A, C, B gives three headers. The old selection is cleared because its rows
     * belong to the list being replaced.
     */
    protected void analysisFiles(List<File> list) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<IntelligentImportBookMultiItemEntity> mData = new ArrayList<>();
        String date = null;
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            String time = TimeUtils.millis2String(file.lastModified(), sdf);
            if (i == 0) {
                setDataTime(mData, time, file);
                setDateContent(mData, file);
            } else if (time.equals(date)) { // 如果是同一天
                setDateContent(mData, file);
            } else {
                setDataTime(mData, time, file);
                setDateContent(mData, file);
            }
            date = time;
        }
        this.mData = mData;
        selectData.clear();
        mAdapter.setNewData(this.mData);
    }

    /**
     * A header carries only a label: the today string if the file was modified today, otherwise
     * the yyyy-MM-dd text passed in.
     */
    protected void setDataTime(List<IntelligentImportBookMultiItemEntity> arrayList, String time, File file) {
        IntelligentImportBookMultiItemEntity time1 = new IntelligentImportBookMultiItemEntity(1);
        time1.setTime(TimeUtils.isToday(file.lastModified()) ? getString(R.string.today) : time);
        arrayList.add(time1);
    }

    protected void setDateContent(List<IntelligentImportBookMultiItemEntity> arrayList, File file) {
        IntelligentImportBookMultiItemEntity content = new IntelligentImportBookMultiItemEntity(2);
        content.setFile(file);
        arrayList.add(content);
    }

    /**
     * Skips header rows, directories and files flagged by NovelFileUtils.isImportLocal. getSelect
     * is checked first so a row already picked by a click is not added twice. Deselecting empties
     * the whole list. The label set here is read back by subclasses to decide which way the next
     * toggle goes.
     */
    protected void isSelectAll(boolean isSelectAll) {
        if (this.mData == null) {
            return;
        }
        for (IntelligentImportBookMultiItemEntity temp : this.mData) {
            if (temp.getItemType() == 2 && temp.getFile().isFile()) {
                if (NovelFileUtils.isImportLocal(temp.getFile())) {
                    continue;
                }
                if (isSelectAll && !temp.getSelect()) {
                    selectData.add(temp);
                }
                temp.setSelect(isSelectAll);
            }
        }
        if (!isSelectAll) {
            selectData.clear();
            mTvLocalBookBottomAll.setText(getString(R.string.select_all));
        } else {
            mTvLocalBookBottomAll.setText(getString(R.string.cancel_select));
        }
        mAdapter.notifyDataSetChanged();
        changeBottomNumVew();
    }

    /**
     * 更改底部添加数量
     */
    protected void changeBottomNumVew() {
        // Three selected rows show as "(3)".
        int selectNum = selectData.size();
        mTvLocalBookBottomAddNum.setText("(" + selectNum + ")");
    }

    /**
     * 将itemEntity转换为收藏书籍
     */
    private List<CollBookBean> convertCollBook(List<IntelligentImportBookMultiItemEntity> intelligentTxtImport) {
        // Files deleted since the list was built are skipped, so the result can be shorter than
        // the input.
        List<CollBookBean> itemEntities = new ArrayList<>(intelligentTxtImport.size());
        // 本地文件使用 path的 MD5 进行加密
        for (IntelligentImportBookMultiItemEntity temp : intelligentTxtImport) {
            File file = temp.getFile();
            if (!file.exists()) {
                continue;
            }
            CollBookBean collBookBean = new CollBookBean();
            // The id is the MD5 hex string of the absolute path, so the same file always gets the
            // same book id.
            collBookBean.setBookId(EncryptUtils.encryptMD5ToString(file.getAbsolutePath()));
            // replace removes every ".txt" in the name, not only the suffix: "notes.txt draft.txt"
            // becomes "notes draft".
            collBookBean.setTitle(file.getName().replace(".txt", ""));
            collBookBean.setAuthor("");
            collBookBean.setShortIntro("无");
            collBookBean.setCover(file.getAbsolutePath());
            collBookBean.setIsLocal(true);
            collBookBean.setIsCollect(true);
            collBookBean.setLastChapter("开始阅读");
            collBookBean.setUpdated(NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            collBookBean.setLastRead(NovelFileUtils.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            itemEntities.add(collBookBean);
        }
        return itemEntities;
    }

    /**
     * 将本地文件 添加到书架中
     */
    protected void addLocalToBookShelf() {
        // With nothing selected there is nothing to save, and no toast or bus event is sent.
        if (selectData.size() == 0) {
            return;
        }
        List<CollBookBean> collBookBeans = convertCollBook(selectData);
        BookRepository.getInstance().saveCollBooks(collBookBeans);
        // Clears every row's flag, empties selectData and restores the select-all label, so the
        // counter then shows "(0)".
        isSelectAll(false);
        changeBottomNumVew();
        mAdapter.notifyDataSetChanged();
        ToastUtils.showShort(R.string.success_import_book);
        RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_SHELF);
    }
}
