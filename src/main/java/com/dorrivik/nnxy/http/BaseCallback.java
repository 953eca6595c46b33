/*
 * Base for HTTP callbacks that records its own type argument at construction. OkHttpHelper hands
 * that type to Gson, which decodes the reply into it.
 */
package com.dorrivik.nnxy.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调，T 为返回的 json 解析成的类型
 */
public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        // Subclasses must fix T. For example, new SpotsCallBack<ResultBean>(ctx){...} yields
        // ResultBean.
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Climbs the class chain until it finds a parameterized superclass, so a subclass of a
        // subclass that names T still resolves.
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
