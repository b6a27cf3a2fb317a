package com.valrira.supermath;

import com.valrira.supermath.net.TokenStore;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.login.LoginManager;
import app.login.LoginStateNotifier;
import butterknife.internal.DebouncingOnClickListener;
import netconfig.ApiUrlConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support (not a test): the app's API server as a MockWebServer answering by path, the app pointed at it,
 * no stored token, and the static state an earlier test may leave behind cleared (tabs of an undestroyed MainActivity
 * in LoginManager; ButterKnife's click guard, which reopens only on the next looper turn). Use as {@code @Rule public TestApi api = new TestApi();}. Unset paths answer 404.
 */
public class TestApi extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map, because the dispatcher thread of the server reads it while the test thread
     * adds replies.
     */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> skipped = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The same reply is served for every request to a path until it is replaced.
                MockResponse reply = replies.get(pathOf(request));
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ApiUrlConfig.baseUrl = server.url("/").toString();
        TokenStore.init(RuntimeEnvironment.getApplication());
        TokenStore.getTokenStore().setRefreshTokenData(null);
        Field listeners = LoginStateNotifier.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(LoginManager.getInstance())).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers {@code path} (e.g. "auth/login") with a success envelope around {@code data} (JSON). */
    public void ok(String path, String data) {
        // data is inserted raw and must be valid JSON, e.g. ok("auth/login", "{}").
        replies.put(path, new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /** Answers {@code path} with an error envelope. */
    public void fail(String path, int code, String msg) {
        // msg is inserted as is, so it must not contain quotes or backslashes.
        replies.put(path, new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}"));
    }

    /** The next request the app sent (waits up to 5 s). */
    public RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("the app sent no request");
        }
        return request;
    }

    /** The next request the app sent to {@code path}; requests to other paths stay for their own take(path). */
    public RecordedRequest take(String path) throws InterruptedException {
        // Requests set aside by earlier calls are checked first, oldest first.
        for (Iterator<RecordedRequest> it = skipped.iterator(); it.hasNext(); ) {
            RecordedRequest request = it.next();
            if (pathOf(request).equals(path)) {
                it.remove();
                return request;
            }
        }
        while (true) {
            RecordedRequest request = take();
            if (pathOf(request).equals(path)) {
                return request;
            }
            // Kept for a later take(path). take() without a path no longer sees it.
            skipped.add(request);
        }
    }

    private static String pathOf(RecordedRequest request) {
        // "/auth/login?x=1" becomes "auth/login": the leading slash and the query are dropped.
        return request.getPath().substring(1).split("\\?")[0];
    }

    /** Lets replies arrive and the main looper run what they posted, until no new request comes for a while. */
    public void settle() {
        // Ends after 15 polls in a row with no new request, about 300 ms of quiet, or after 250
        // polls, about 5 s.
        int stable = 0;
        // Starting at -1 means the first poll never counts as stable.
        int count = -1;
        for (int i = 0; i < 250 && stable < 15; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            stable = server.getRequestCount() == count ? stable + 1 : 0;
            count = server.getRequestCount();
        }
        // A last idle runs whatever the final reply posted.
        shadowOf(getMainLooper()).idle();
    }
}
