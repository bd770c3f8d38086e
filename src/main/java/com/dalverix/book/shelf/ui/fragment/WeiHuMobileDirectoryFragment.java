/*
 * Lets the user browse external storage one folder at a time and import .txt files from it.
 * toggleFileTree lists a folder's visible, non-empty subfolders and non-empty .txt files, sorts
 * them with folders first, and passes them to analysisFiles. Opening a subfolder pushes the
 * current path label, rows and scroll offset onto mFileStack. The back button pops that snapshot
 * to restore the earlier view. Selection and import go through the base class.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.reader.FileStack;
import com.dalverix.book.shelf.ui.adapter.WeiHuIntelligentImportBookAdapter;
import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WeiHuMobileDirectoryFragment extends BaseImportFileFragment {

    @BindView(R2.id.rv_mobile_directory)
    RecyclerView mRecycleView;
    @BindView(R2.id.tv_mobile_directory_head_back)
    TextView mTvBack;
    @BindView(R2.id.tv_mobile_directory_head_path)
    TextView mTvPath;

    /**
     * Holds one snapshot for each folder level opened, so each pop goes back one level.
     */
    private FileStack mFileStack;

    private void toggleFileTree(File currentFile) {
        // backPath later restores this exact label text from the snapshot.
        mTvPath.setText(getString(R.string.file_path, currentFile.getPath()));
        // listFiles returns null when the directory can't be read
        File[] files = currentFile.listFiles(new WeiHuMobileDirectoryFragment.SimpleFileFilter());
        List<File> file = files == null ? new ArrayList<File>() : Arrays.asList(files);
        // After this sort, analysisFiles' day headers follow name order, so files from the same
        // day share a header only when they end up next to each other.
        Collections.sort(file, new WeiHuMobileDirectoryFragment.FileComparator());

        // analysisFiles empties selectData, and the counter refresh that follows shows "(0)".
        analysisFiles(file);
        changeBottomNumVew();
    }

    @Override
    public void doLazyBusiness() {
        // Browsing starts at the external storage root with an empty stack.
        File sd = Environment.getExternalStorageDirectory();
        toggleFileTree(sd);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wei_hu_mobile_directory;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mFileStack = new FileStack();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WeiHuIntelligentImportBookAdapter(mData, getContext());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntelligentImportBookMultiItemEntity itemEntity = (IntelligentImportBookMultiItemEntity) adapter.getData().get(position);
                File file = itemEntity.getFile();
                // Folder rows are also type 2, so the isImportLocal check runs on folders too,
                // before the directory test.
                if (itemEntity.getItemType() != 2 || NovelFileUtils.isImportLocal(file)) {
                    return;
                }
                if (file.isDirectory()) { // 如果是文件夹 则点击打开
                    FileStack.FileSnapshot fileSnapshot = new FileStack.FileSnapshot();
                    fileSnapshot.filePath = mTvPath.getText().toString();
                    // The current rows are copied so backPath can show them again after
                    // analysisFiles replaces the adapter's data.
                    fileSnapshot.files = new ArrayList<>(mAdapter.getData());
                    fileSnapshot.scrollOffset = mRecycleView.computeVerticalScrollOffset();
                    mFileStack.push(fileSnapshot);
                    toggleFileTree(file);
                } else { // 选中 文件
                    if (itemEntity.getSelect()) { // 选中
                        itemEntity.setSelect(false);
                        selectData.remove(itemEntity);
                    } else {
                        itemEntity.setSelect(true);
                        selectData.add(itemEntity);
                    }
                    mAdapter.notifyItemChanged(position);
                    changeBottomNumVew();
                }
            }

        });
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
    }

    @OnClick({R2.id.tv_local_book_bottom_all, R2.id.rl_local_book_bottom_add, R2.id.tv_mobile_directory_head_back})
    @Override
    protected void onWidgetClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_local_book_bottom_all) {
            boolean isSelectAll = mTvLocalBookBottomAll.getText().equals(getString(R.string.select_all));
            isSelectAll(isSelectAll);
        } else if (i == R.id.rl_local_book_bottom_add) {
            addLocalToBookShelf();
        } else if (i == R.id.tv_mobile_directory_head_back) {
            backPath();
        }
    }

    /**
     * 返回上一次状态
     */
    private void backPath() {
        FileStack.FileSnapshot fileSnapshot = mFileStack.pop();
        // The offset is read before the rows are swapped back. With a saved offset of 600 and a
        // current one of 150, scrollBy moves down by 450.
        int y = mRecycleView.computeVerticalScrollOffset();

        // An empty stack means the user is at the starting folder, so back does nothing.
        if (fileSnapshot == null) {
            return;
        }
        mTvPath.setText(fileSnapshot.filePath);
        mAdapter.setNewData(fileSnapshot.files);
        mRecycleView.scrollBy(0, fileSnapshot.scrollOffset - y);
    }

    public class SimpleFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            // Hidden entries, whose names start with a dot, are rejected first.
            if (file.getName().startsWith(".")) {
                return false;
            }
            // A folder is shown only if it lists at least one entry. An unreadable folder, where
            // list returns null, is hidden too.
            if (file.isDirectory()) {
                String[] names = file.list();
                if (names == null || names.length == 0) {
                    return false;
                }
            }
            // Files must be non-empty and end in ".txt". endsWith is case-sensitive, so "Book.TXT"
            // is left out.
            return file.isDirectory() || (file.length() != 0 && file.getName().endsWith(".txt"));
        }
    }

    /**
     * Puts folders before files and otherwise compares names ignoring case, so "alpha" comes
     * before "Beta", and any folder comes before "aaa.txt".
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file, File newFile) {
            if (file.isDirectory() && newFile.isFile()) {
                return -1;
            }
            if (newFile.isDirectory() && file.isFile()) {
                return 1;
            }
            return file.getName().compareToIgnoreCase(newFile.getName());
        }
    }
}
