/*
 * Gson-based converter whose target type is captured from the generic argument of an anonymous
 * subclass. This is why it is abstract and must be created as new JsonConverter<Result<X>>() {}.
 */
package com.dalverix.common.model.rxhttp;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 Gson 把整个返回体解析成 T（一般是 Result&lt;X&gt;）。以匿名子类创建，T 取自子类的泛型参数
 */
public abstract class JsonConverter<T> implements Converter<T> {
    /**
     * Computed once per instance. A raw subclass without a type argument fails here, because
     * getGenericSuperclass then returns a plain Class.
     */
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body yields null rather than an exception. charStream lets Gson read the body
        // without first copying it into a String.
        return body == null ? null : new Gson().<T>fromJson(body.charStream(), type);
    }
}
