/*
 * Supplies XUpdate's HTTP layer on top of one OkHttpClient. asyncGet turns the parameters into
 * query parameters, and asyncPost turns them into a form body. Both hand the built request to
 * enqueue, which runs it asynchronously and reports either the body text or an error to XUpdate's
 * callback.
 */
package com.pn.thirdpartlib;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate的网络请求，基于OkHttp
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * One client per service instance, reused by every request so that connections and threads are
     * pooled.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a URL that is not http or https or
        // cannot be parsed, before any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null"; the same holds for form
            // fields in asyncPost.
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, Callback callBack) {
        // OkHttp invokes these callbacks on its own worker thread, not on the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(body.string());
                    } else {
                        // A non-2xx status is reported as an error carrying only the code, e.g.
                        // "HTTP 404", and the body is closed unread.
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }
}
