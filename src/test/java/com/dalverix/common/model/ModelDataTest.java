/*
 * Exercises the data layer under Robolectric. One test writes a book with its chapters, chapter
 * text, cache status, reading record and bookmarks through the BookRepository singleton, reads
 * each back, and ends by deleting the book. The other turns JSON envelopes into Result objects
 * with JsonConverter and passes them to WeiHuSingleObserver, recording which callbacks each one
 * reaches and in what order. The repository counts asserted assume an empty store at the start.
 */
package com.dalverix.common.model;

import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.dalverix.common.model.bean.BookMarkBean;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.model.rxhttp.JsonConverter;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.BookManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer: BookRepository through greenDAO and the chapter files, and the answer envelope
 * through JsonConverter and WeiHuSingleObserver.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelDataTest {

    /**
     * Sets only id and name. The owning book id is left empty, and the repository test shows
     * saving the book fills it in.
     */
    private static BookChapterBean chapter(String id, String name) {
        BookChapterBean bean = new BookChapterBean();
        bean.setSection_id(id);
        bean.setSection_name(name);
        return bean;
    }

    @Test
    public void repositoryStoresAndReadsBack() throws IOException {
        BookRepository repository = BookRepository.getInstance();
        CollBookBean book = new CollBookBean();
        book.setBookId("1001");
        book.setTitle("青岚剑歌");
        book.setIsCollect(true);
        book.setBookChapters(Arrays.asList(chapter("1001-1", "第一章"), chapter("1001-2", "第二章")));
        // Saving the book also stores the chapter list attached to it.
        repository.saveCollBook(book);

        CollBookBean stored = repository.getCollBook("1001");
        assertEquals("青岚剑歌", stored.getTitle());
        assertEquals(1, repository.getCollBooks().size());
        // blockingGet waits for the Single so the chapters can be checked synchronously.
        List<BookChapterBean> chapters = repository.getBookChaptersInRx("1001").blockingGet();
        assertEquals(Arrays.asList("第一章", "第二章"), Arrays.asList(chapters.get(0).getSection_name(), chapters.get(1).getSection_name()));
        // chapter() never set a book id, so this value comes from saveCollBook linking each
        // chapter to its book.
        assertEquals("1001", chapters.get(1).getBookId());
        assertEquals(2, stored.getBookChapters().size());

        repository.saveChapterInfo("1001", "1001-1", "第一章 正文");
        // The chapter text is written to the file whose path BookManager derives from the book and
        // chapter ids, and is read back as UTF-8.
        File text = new File(BookManager.getBookPath("1001", "1001-1"));
        assertEquals("第一章 正文", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
        assertTrue(BookManager.isBookCached("1001"));

        repository.setCollBooksCacheStatus("1001", 2);
        assertEquals(2, repository.getCollBook("1001").getCacheStatus());

        // The page position 3 is the last constructor argument, as the getPagePos check below
        // shows.
        repository.saveBookRecord(new BookRecordBean("1001", "第二章", "2026-12-17 21:00:00", "", "青岚剑歌", false, 1, 3));
        assertEquals(3, repository.getBookRecord("1001").getPagePos());
        assertEquals(1, repository.getBookRecords().size());
        repository.deleteBookRecords(Arrays.asList("1001"));
        assertNull(repository.getBookRecord("1001"));

        repository.saveBookMark(new BookMarkBean("1001", "", false));
        // A chapter mark for chapter 1001-2 of book 1001. The book's mark bean then lists it,
        // giving a count of 1.
        repository.saveBookChaptersMark(new BookChapterMarkBean("1001-2", "1001", "2026-12-17", "正文", "第二章", 1));
        assertEquals(1, repository.getBookMarkBean("1001").getBookChapterMarkBeans().size());
        repository.deleteBookChapterMarkBean("1001", "1001-2");
        assertNull(repository.getBookChapterMark("1001", "1001-2"));

        // Deleting the book also removes its stored chapters, so the chapter query returns an
        // empty list rather than null.
        repository.deleteCollBook(stored);
        assertNull(repository.getCollBook("1001"));
        assertEquals(0, repository.getBookChaptersInRx("1001").blockingGet().size());
    }

    /**
     * convertResponse takes a full OkHttp Response, so the JSON is wrapped in a 200 reply with a
     * fixed request.
     */
    private static <T> T convert(JsonConverter<T> converter, String json) throws Throwable {
        Response response = new Response.Builder().request(new Request.Builder().url("http://203.0.113.10/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        return converter.convertResponse(response);
    }

    @Test
    public void observerFollowsStatus() throws Throwable {
        List<String> calls = new ArrayList<>();
        // Each callback appends a line, so the final list records both which branch ran and the
        // order of the calls.
        WeiHuSingleObserver<Result<List<BookChapterBean>>> observer = new WeiHuSingleObserver<Result<List<BookChapterBean>>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
            }

            @Override
            public void doSuccess(Result<List<BookChapterBean>> result) {
                calls.add("success " + result.getData().get(0).getSection_name());
            }

            @Override
            public void doFailStatus(int status) {
                calls.add("status " + status);
            }

            @Override
            public void doFail(String errorMsg) {
                calls.add("fail " + errorMsg);
            }
        };
        // An anonymous subclass keeps the full generic type in its own class declaration, where it
        // can be read at runtime.
        JsonConverter<Result<List<BookChapterBean>>> converter = new JsonConverter<Result<List<BookChapterBean>>>() {
        };
        observer.onSuccess(convert(converter, "{\"status\":0,\"msg\":\"\",\"data\":[{\"section_id\":\"1\",\"section_name\":\"第一章\"}]}"));
        // Status 1 reaches doFailStatus and then doFail with the message, which is why both lines
        // appear in that order.
        observer.onSuccess(convert(converter, "{\"status\":1,\"msg\":\"已达上限\"}"));
        observer.onError(new IOException("HTTP 500"));
        // A user is logged in first so that the logout caused by status 10 can be observed.
        UserInfoUtil.setUserInfo(new Gson().fromJson("{\"uid\":7,\"token\":\"abc\"}", LoginBean.class));
        observer.onSuccess(convert(converter, "{\"status\":10,\"msg\":\"登录已失效\"}"));
        assertFalse(UserInfoUtil.isLogin());
        assertEquals(Arrays.asList("success 第一章", "status 1", "fail 已达上限", "fail HTTP 500", "status 10", "fail 登录已失效"), calls);
    }
}
