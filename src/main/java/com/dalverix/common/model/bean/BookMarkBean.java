package com.dalverix.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalverix.common.model.gen.BookChapterMarkBeanDao;
import com.dalverix.common.model.gen.BookMarkBeanDao;
import com.dalverix.common.model.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.ToMany;

//书签  书
@Entity
public class BookMarkBean implements Parcelable {
    @Id
    private String _id;
    private String cover;
    private boolean isLocal = false;//本地书

    @ToMany(referencedJoinProperty = "bookId")
    private List<BookChapterMarkBean> bookChapterMarkBeans;

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 1351120355)
    private transient BookMarkBeanDao myDao;

    @Override
    public String toString() {
        return "BookMarkBean{" +
                "_id='" + _id + '\'' +
                ", cover='" + cover + '\'' +
                ", isLocal=" + isLocal +
                ", bookChapterMarkBeans=" + bookChapterMarkBeans +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    @Keep
    public BookMarkBean() {
    }

    protected BookMarkBean(Parcel in) {
        this._id = in.readString();
        this.cover = in.readString();
        this.isLocal = in.readByte() != 0;
        this.bookChapterMarkBeans = new ArrayList<BookChapterMarkBean>();
        in.readList(this.bookChapterMarkBeans, BookChapterMarkBean.class.getClassLoader());
    }

    @Keep
    public BookMarkBean(String _id, String cover, boolean isLocal) {
        this._id = _id;
        this.cover = cover;
        this.isLocal = isLocal;
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.cover);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeList(this.bookChapterMarkBeans);
    }

    public static final Creator<BookMarkBean> CREATOR = new Creator<BookMarkBean>() {
        @Override
        public BookMarkBean createFromParcel(Parcel source) {
            return new BookMarkBean(source);
        }

        @Override
        public BookMarkBean[] newArray(int size) {
            return new BookMarkBean[size];
        }
    };

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1870863710)
    public List<BookChapterMarkBean> getBookChapterMarkBeans() {
        if (bookChapterMarkBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterMarkBeanDao targetDao = daoSession.getBookChapterMarkBeanDao();
            List<BookChapterMarkBean> bookChapterMarkBeansNew = targetDao._queryBookMarkBean_BookChapterMarkBeans(_id);
            synchronized (this) {
                if (bookChapterMarkBeans == null) {
                    bookChapterMarkBeans = bookChapterMarkBeansNew;
                }
            }
        }
        return bookChapterMarkBeans;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 983678133)
    public synchronized void resetBookChapterMarkBeans() {
        bookChapterMarkBeans = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 1547506320)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookMarkBeanDao() : null;
    }
}
