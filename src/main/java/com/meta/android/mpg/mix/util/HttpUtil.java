package com.meta.android.mpg.mix.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.callback.ResultCallback;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the account service, whose base URL is the string resource mpg_server_url. A request is
 * a form post; the answer is a JSON object whose "code" is 200 on success and whose "msg" tells an
 * error.
 */
public class HttpUtil {

    /**
     * One thread: requests run one at a time in call order, and their answers reach the main
     * thread in that order.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();

    /**
     * Posts the name and value pairs to path off the main thread, and answers on the main thread:
     * onSuccess with the answer read as type, or onFailure with the error code and message (-1
     * when the service can't be reached).
     */
    public static <T> void post(final String path, final Class<T> type, final ResultCallback<T> callback,
                                final String... params) {
        // The base URL is read on the caller's thread, before the request is queued.
        final String url = ResourceUtil.getText("mpg_server_url") + path;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                T result = null;
                try {
                    StringBuilder form = new StringBuilder();
                    // Pairs of name and value: "idNo","1","name","A b" give idNo=1&name=A+b. Only
                    // values are URL-encoded; an odd trailing parameter is dropped.
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    // Connect and read each wait up to 5 seconds; a timeout lands in the catch as
                    // code -1.
                    connection.setReadTimeout(5000);
                    // Enabling output makes HttpURLConnection send a POST.
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        JsonObject answer = GSON.fromJson(in, JsonObject.class);
                        // An answer without "code" throws here and is reported as -1; an HTTP
                        // error status throws at getInputStream, with the same result.
                        code = answer.get("code").getAsInt();
                        msg = answer.has("msg") ? answer.get("msg").getAsString() : null;
                        // The whole answer is read as type, so its fields must sit at the top
                        // level, beside code and msg.
                        result = GSON.fromJson(answer, type);
                    }
                } catch (Exception e) {
                    code = -1;
                    // A fixed prefix followed by the exception's message.
                    msg = "网络错误：" + e.getMessage();
                }
                final int answerCode = code;
                final String answerMsg = msg;
                final T answerResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answerCode == 200) {
                            callback.onSuccess(answerResult);
                        } else {
                            callback.onFailure(answerCode, answerMsg);
                        }
                    }
                });
            }
        });
    }
}
