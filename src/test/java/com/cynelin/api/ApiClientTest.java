/*
 * Sends requests through the app's request classes and checks what reaches a ParsedCallback.
 * Recorder keeps the answer or the error, plus whether onStart came first, and await waits through
 * TestApp.await until one of them is set. The tests cover a server error code and a refused
 * connection, a MapRequest whose id travels only in its body, a Taiwan locale converting the home
 * answer to traditional characters, and escape handling in TextSubscriber. The default locale is
 * saved per test instance and put back after each test.
 */
package com.cynelin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cynelin.api.error.ErrorInfo;
import com.cynelin.config.ApiUrls;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.api.model.base.ApiResponse;
import com.cynelin.net.request.MapRequest;
import com.cynelin.net.subscriber.TextSubscriber;
import com.cytero.cookbook.TestApp;
import com.cytero.cookbook.detail.request.DetailRequest;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.request.DefaultRequest;
import com.cytero.cookbook.zt.request.ZtListRequest;
import com.solrovia.commonlib.utils.UnicodeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Requests sent through the app's request classes to the stand-in recipe server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Every use subclasses it with a concrete type argument, either anonymously with {} or as
     * HomeRecorder.
     */
    static class Recorder<T extends ApiResponse> extends ParsedCallback<T> {
        T data;
        ErrorInfo error;
        boolean started;
        /** Whether onStart came before the answer. */
        boolean startedFirst;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onSuccess(T data) {
            // Copied when the answer arrives, so it is true only if onStart ran before onSuccess
            // or onFailure.
            startedFirst = started;
            this.data = data;
        }

        @Override
        public void onFailure(ErrorInfo error) {
            startedFirst = started;
            this.error = error;
        }

        void await() throws Exception {
            TestApp.await(() -> data != null || error != null);
        }
    }

    static class HomeRecorder extends Recorder<ResultTypes.CategoryResult> {
    }

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void errorsReachOnFailureWithTheirCodes() throws Exception {
        Recorder<ResultTypes.DetailResult> unknown = new Recorder<ResultTypes.DetailResult>() {
        };
        new DetailRequest("999999").send(unknown);
        unknown.await();
        assertEquals(1, unknown.error.code);
        assertNotNull(unknown.error.message);

        int closedPort;
        // Binding port 0 lets the system pick a free port; the try block closes it again, so a
        // connection there is refused, which must arrive as code -1002.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<ResultTypes.TopicListResult> refused = new Recorder<ResultTypes.TopicListResult>() {
        };
        new ZtListRequest(1, "http://127.0.0.1:" + closedPort + "/e/extend/api/index.php?m=zt&c=news").send(refused);
        refused.await();
        assertEquals(-1002, refused.error.code);
        // Both paths, a server error and a failed connection, must call onStart before the answer.
        assertTrue(unknown.startedFirst && refused.startedFirst);
    }

    @Test
    public void mapRequestPostsItsBodyParams() throws Exception {
        Recorder<ResultTypes.DetailResult> answer = new Recorder<ResultTypes.DetailResult>() {
        };
        // The id goes in the form body only, so the recipe is found only if the body was posted.
        new MapRequest<Recorder<ResultTypes.DetailResult>>(ApiUrls.COOKBOOK_DETAIL_URL) {
            @Override
            public LinkedHashMap<String, String> getParams() {
                return new LinkedHashMap<>();
            }

            @Override
            public LinkedHashMap<String, String> getBodyParams() {
                LinkedHashMap<String, String> body = new LinkedHashMap<>();
                body.put("id", "13");
                return body;
            }
        }.send(answer);
        answer.await();
        assertEquals("13", answer.data.getData().getId());
        assertTrue(answer.startedFirst);
    }

    @Test
    public void traditionalLocaleConvertsTheAnswer() throws Exception {
        HomeRecorder simplified = new HomeRecorder();
        new DefaultRequest().send(simplified);
        simplified.await();

        Locale.setDefault(Locale.TAIWAN);
        HomeRecorder traditional = new HomeRecorder();
        new DefaultRequest().send(traditional);
        traditional.await();

        String before = simplified.data.getData().getBanner().get(0).getTitle();
        String after = traditional.data.getData().getBanner().get(0).getTitle();
        // The titles must differ, so the title holds characters the conversion alters, and the
        // second must equal the first converted by opencc4j.
        assertFalse(before.equals(after));
        assertEquals(com.github.houbb.opencc4j.util.ZhConverterUtil.toTraditional(before), after);

        // Escapes of other characters are left to the parser; text before the first escape stays.
        Recorder<ApiResponse> escaped = new Recorder<ApiResponse>() {
        };
        // The Java literal holds backslash-u text, so escaped JSON goes straight to the callback
        // with no request; the asserts run right after, so deliver must call back synchronously.
        new TextSubscriber(escaped).deliver("{\"code\":0,\"msg\":\"caf\\u00e9 \\u83dc\"}");
        assertEquals("café 菜", escaped.data.getMsg());
        assertEquals("2014年", UnicodeUtils.unescapeUnicode("2014\\u5e74"));
    }
}
