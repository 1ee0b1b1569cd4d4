/*
 * Turns ReportRequest and MonitorUrlRequest into OkHttp calls. post serialises the params into a
 * JSON body and fire builds a plain GET, and both go through send, which enqueues on one shared
 * client. Results arrive on OkHttp's callback thread: transport errors become code -1 with the
 * exception, non-2xx replies carry the HTTP code and message with no exception, and 2xx replies
 * pass the body text.
 */
package adsdk.core.core.core.net;

import java.io.IOException;

import org.json.JSONObject;

import adsdk.core.core.core.request.MonitorUrlRequest;
import adsdk.core.core.core.request.ReportRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The report sender: sends requests off the caller's thread and tells the request's listener. */
public final class ReportSender {

    /** Hears how a request went, on the sender's thread. */
    public interface ResultListener {
        void onSuccess(String result);

        void onFailure(int errorCode, String errorMessage, Throwable exception);
    }

    /**
     * One client for every call, so all reports share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private ReportSender() {
    }

    /** POSTs the request's params as one JSON object to its URL. */
    public static void post(ReportRequest request) {
        // The map becomes JSON here, on the caller's thread and before enqueueing, so changes made
        // to it after post returns never reach this body.
        String body = new JSONObject(request.params).toString();
        send(new Request.Builder().url(request.url).post(RequestBody.create(body, JSON)).build(), request.listener);
    }

    /** Fires a monitor URL with a GET. */
    public static void fire(MonitorUrlRequest request) {
        send(new Request.Builder().url(request.url).build(), request.listener);
    }

    private static void send(Request request, ResultListener listener) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // -1 is not an HTTP status, so it marks a transport failure apart from an
                    // error reply.
                    listener.onFailure(-1, e.getMessage(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and closed even without a listener, so every response is
                // released.
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (listener == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        listener.onSuccess(text);
                    } else {
                        listener.onFailure(response.code(), response.message(), null);
                    }
                }
            }
        });
    }
}
