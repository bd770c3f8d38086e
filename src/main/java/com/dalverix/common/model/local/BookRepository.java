/*
 * Wraps the greenDAO session from DaoDbHelper in a lazily created singleton. It serves shelf
 * books, their chapter lists, chapter bookmarks, one bookmark per book and the reading history.
 * Books and chapters are linked by bookId: saving a book that has chapters replaces its old
 * chapter rows in one transaction, and deleting a network book removes its chapters before the
 * book row. Chapter text never enters the database; saveChapterInfo writes it to a UTF-8 file
 * instead. Most calls run synchronously on the caller's thread; only getBookChaptersInRx and
 * saveCollBookWithAsync defer their work.
 */
package com.dalverix.common.model.local;

import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.dalverix.common.model.bean.BookMarkBean;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.gen.BookChapterBeanDao;
import com.dalverix.common.model.gen.BookChapterMarkBeanDao;
import com.dalverix.common.model.gen.BookRecordBeanDao;
import com.dalverix.common.model.gen.CollBookBeanDao;
import com.dalverix.common.model.gen.DaoSession;
import com.dalverix.common.whutils.readutil.BookManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import io.reactivex.Single;

/**
 * 书籍数据库：书架、章节（内容存为文件）、书签和阅读记录
 */
public class BookRepository {
    /**
     * volatile, so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BookRepository sInstance;
    private DaoSession mSession;
    private CollBookBeanDao mCollBookDao;
    private BookChapterBeanDao mChapterDao;
    private BookChapterMarkBeanDao mChapterMarkDao;

    /**
     * Takes DaoDbHelper's shared session, so the first use also opens the database. The bookmark
     * and reading-record DAOs are not cached here; each call fetches them from the session.
     */
    private BookRepository() {
        mSession = DaoDbHelper.getInstance().getSession();
        mCollBookDao = mSession.getCollBookBeanDao();
        mChapterDao = mSession.getBookChapterBeanDao();
        mChapterMarkDao = mSession.getBookChapterMarkBeanDao();
    }

    public static BookRepository getInstance() {
        // Checks for null before taking the lock as a fast path, then checks again inside it. Two
        // threads racing on first use therefore create only one repository.
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /******************************************* 书架 *******************************************/

    /**
     * 书架上的一本书，带上已存的章节列表；不在书架上为 null
     */
    public CollBookBean getCollBook(String bookId) {
        // load is a primary-key lookup, so bookId is the key of CollBookBean.
        CollBookBean bean = mCollBookDao.load(bookId);
        if (bean != null) {
            // The chapter list comes from a separate query on every call. A shelf book with no
            // saved chapters gets an empty list.
            bean.setBookChapters(getBookChapters(bookId));
        }
        return bean;
    }

    /**
     * 书架上的书，最近阅读的在前
     */
    public List<CollBookBean> getCollBooks() {
        return mCollBookDao.queryBuilder().orderDesc(CollBookBeanDao.Properties.LastRead).list();
    }

    /**
     * 存书，有章节列表时一并替换该书已存的章节
     */
    public void saveCollBook(CollBookBean bean) {
        // One transaction covers the book row and its chapter rows. If an insert throws, the
        // deletion of the old chapters is rolled back as well.
        mSession.runInTx(() -> {
            mCollBookDao.insertOrReplace(bean);
            List<BookChapterBean> chapters = bean.getBookChapters();
            // A null or empty chapter list leaves the stored chapters untouched, so saving only a
            // book's fields keeps its chapters.
            if (chapters != null && chapters.size() > 0) {
                // Old rows are deleted first because insertOrReplace only overwrites rows whose
                // keys match. Without the delete, chapters missing from the new list would stay in
                // the table.
                deleteBookChapters(bean.getBookId());
                for (BookChapterBean chapter : chapters) {
                    // Stamps every chapter with the owning bookId so that getBookChapters, which
                    // filters on BookId, finds it even if the incoming list lacked the id.
                    chapter.setBookId(bean.getBookId());
                }
                mChapterDao.insertOrReplaceInTx(chapters);
            }
        });
    }

    public void saveCollBookWithAsync(CollBookBean bean) {
        // Queues the save on greenDAO's async session and returns at once. Nothing here waits for
        // or reports the outcome.
        mSession.startAsyncSession().runInTx(() -> saveCollBook(bean));
    }

    public void saveCollBooks(List<CollBookBean> beans) {
        // The outer transaction writes the whole list as one unit, with each nested saveCollBook
        // running inside it.
        mSession.runInTx(() -> {
            for (CollBookBean bean : beans) {
                saveCollBook(bean);
            }
        });
    }

    public void deleteCollBook(CollBookBean bean) {
        mSession.runInTx(() -> {
            // Chapters go before the book row, inside the same transaction, so a failure cannot
            // leave a book without its chapters or chapters without a book.
            deleteBookChapters(bean.getBookId());
            mCollBookDao.deleteByKey(bean.getBookId());
        });
    }

    /**
     * 删除本地书
     */
    public void deleteCollBooks(List<String> bookIds) {
        // Removes only the book rows. Chapter rows with these ids remain, unlike in
        // deleteCollBooksIns.
        mCollBookDao.deleteByKeyInTx(bookIds);
    }

    /**
     * 删除网络书和它们的章节
     */
    public void deleteCollBooksIns(List<String> bookIds) {
        // All chapter deletions and the batch book deletion commit together or not at all.
        mSession.runInTx(() -> {
            for (String bookId : bookIds) {
                deleteBookChapters(bookId);
            }
            mCollBookDao.deleteByKeyInTx(bookIds);
        });
    }

    /**
     * 缓存状态：0 无 1 下载中或中断 2 已缓存 3 出错
     */
    public void setCollBooksCacheStatus(String bookId, int cacheStatus) {
        // Does nothing when bookId is not on the shelf. Otherwise it loads the row, changes one
        // field and writes the whole row back.
        CollBookBean bean = mCollBookDao.load(bookId);
        if (bean != null) {
            bean.setCacheStatus(cacheStatus);
            mCollBookDao.update(bean);
        }
    }

    /******************************************* 章节 *******************************************/

    /**
     * 已存的章节列表，按存入的顺序
     */
    public Single<List<BookChapterBean>> getBookChaptersInRx(String bookId) {
        // fromCallable defers the query until subscription, so the caller chooses the thread with
        // subscribeOn.
        return Single.fromCallable(() -> getBookChapters(bookId));
    }

    private List<BookChapterBean> getBookChapters(String bookId) {
        // Orders by SQLite rowid, where T is greenDAO's table alias. saveCollBook deletes and
        // reinserts a book's chapters as one batch, so rowid order is the order of the list last
        // saved.
        return mChapterDao.queryBuilder().where(BookChapterBeanDao.Properties.BookId.eq(bookId)).orderRaw("T.rowid").list();
    }

    private void deleteBookChapters(String bookId) {
        // Deletes in SQL without detaching entities from greenDAO's identity scope, so chapter
        // objects already loaded stay in memory.
        mChapterDao.queryBuilder().where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 把章节内容写入 BookManager.getBookPath 的文件
     */
    public void saveChapterInfo(String bookId, String sectionId, String content) {
        // With null content nothing is written, and any earlier file for that chapter stays as it
        // was.
        if (content == null) {
            return;
        }
        File file = new File(BookManager.getBookPath(bookId, sectionId));
        // Creates the book's directory on the first write. The return value is ignored because the
        // directory may already exist.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when writing fails. The charset is fixed at
        // UTF-8, so readers of these files must decode them the same way.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write deletes the partial file, so no truncated chapter text is left on
            // disk.
            file.delete();
        }
    }

    /******************************************* 书签 *******************************************/

    public BookMarkBean getBookMarkBean(String bookId) {
        // Keyed by bookId, so each book has one bookmark and saveBookMark overwrites it.
        return mSession.getBookMarkBeanDao().load(bookId);
    }

    public void saveBookMark(BookMarkBean bean) {
        mSession.getBookMarkBeanDao().insertOrReplace(bean);
    }

    public BookChapterMarkBean getBookChapterMark(String bookId, String sectionId) {
        // unique() returns null when no mark matches, and greenDAO throws if more than one row
        // matches. Id here is compared with sectionId.
        return mChapterMarkDao.queryBuilder().where(BookChapterMarkBeanDao.Properties.BookId.eq(bookId),
                BookChapterMarkBeanDao.Properties.Id.eq(sectionId)).unique();
    }

    /**
     * 一本书的书签，按章节顺序
     */
    public List<BookChapterMarkBean> getBookChaptersMark(String bookId) {
        // Pos sets the order, not insertion, so a mark saved later for an earlier chapter still
        // sorts first.
        return mChapterMarkDao.queryBuilder().where(BookChapterMarkBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(BookChapterMarkBeanDao.Properties.Pos).list();
    }

    public void saveBookChaptersMark(BookChapterMarkBean bean) {
        mChapterMarkDao.insertOrReplace(bean);
    }

    public void deleteBookChapterMarkBean(String bookId, String sectionId) {
        // Looks the mark up first, so asking to delete a missing mark does nothing.
        BookChapterMarkBean bean = getBookChapterMark(bookId, sectionId);
        if (bean != null) {
            mChapterMarkDao.delete(bean);
        }
    }

    /******************************************* 阅读记录 *******************************************/

    public BookRecordBean getBookRecord(String bookId) {
        return mSession.getBookRecordBeanDao().load(bookId);
    }

    /**
     * 阅读记录，最近的在前
     */
    public List<BookRecordBean> getBookRecords() {
        // Ordered by SaveTime descending, so the most recently saved record comes first.
        return mSession.getBookRecordBeanDao().queryBuilder().orderDesc(BookRecordBeanDao.Properties.SaveTime).list();
    }

    public void saveBookRecord(BookRecordBean bean) {
        mSession.getBookRecordBeanDao().insertOrReplace(bean);
    }

    public void deleteBookRecords(List<String> bookIds) {
        // Deletes only the reading records; shelf books and chapters with the same ids are
        // untouched.
        mSession.getBookRecordBeanDao().deleteByKeyInTx(bookIds);
    }
}
