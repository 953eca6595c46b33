/*
 * Lazily created singleton that sends requests with OkHttp and delivers callbacks on the main
 * thread. post_json serialises a map to a JSON body, and post_file builds a multipart form. Both
 * go through request, which calls onBeforeRequest on the caller's thread. When the call fails,
 * request then calls only onFailure. Otherwise it calls onResponse and then exactly one of onError
 * or onSuccess. A reply is accepted only when its HTTP status is 2xx and its JSON "result", if
 * present, is "0".
 */
package com.dorrivik.nnxy.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.nnxy.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：参数以 json 提交，回调在主线程；result 不为 "0" 时提示 resultNote 并走 onError
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    /**
     * Connect timeout 10 s, read timeout 30 s. The one client and its connection pool are shared
     * by every call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public void post_json(Context context, String url, Map<String, Object> params, BaseCallback callback) {
        // By Gson's default settings, map entries with null values are left out of the body.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public void post_file(Context context, String url, Map<String, List<File>> params, BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file in a key's list becomes its own part under that key. {"img":[a.jpg,b.jpg]}
        // sends two parts named img.
        for (Map.Entry<String, List<File>> entry : params.entrySet()) {
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // OkHttp refuses to build a multipart body with no parts, so a blank "file" field is added
        // when there are no entries.
        if (params.isEmpty()) {
            builder.addFormDataPart("file", "");
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    @SuppressWarnings("unchecked")
    private void request(Request request, BaseCallback callback) {
        // SpotsCallBack shows its dialog here, so request should be started from the main thread.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts reach only onFailure. onResponse, onError and
                // onSuccess are not called.
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the worker thread because string() blocks and the body can be read only
                // once. A missing body gives "", which later fails as a JSON object and goes to
                // onError.
                String text = response.body() != null ? response.body().string() : "";
                handler.post(() -> {
                    callback.onResponse(response);
                    // A non-2xx status goes to onError with a null exception, and the body is
                    // ignored.
                    if (!response.isSuccessful()) {
                        callback.onError(response, response.code(), null);
                        return;
                    }
                    Object bean;
                    try {
                        JsonElement json = JsonParser.parseString(text);
                        JsonObject object = json.getAsJsonObject();
                        // {"result":"1","resultNote":"x"} shows a toast of x and then goes to
                        // onError. A reply with result "0", or with no result key, goes on to
                        // decoding.
                        if (object.has("result") && !"0".equals(object.get("result").getAsString())) {
                            if (object.has("resultNote")) {
                                ToastUtil.show(object.get("resultNote").getAsString());
                            }
                            callback.onError(response, response.code(), null);
                            return;
                        }
                        // Decodes into the callback's captured type. Only fields whose names match
                        // are filled.
                        bean = gson.fromJson(json, callback.mType);
                    } catch (RuntimeException e) {
                        callback.onError(response, response.code(), e);
                        return;
                    }
                    // This sits outside the try, so an exception thrown by the callback's own
                    // onSuccess is not turned into onError.
                    callback.onSuccess(response, bean);
                });
            }
        });
    }
}
