/*
 * Feeds LoadCacheResponsehandler the raw bodies and errors an HTTP client would pass it, recording
 * what reaches the wrapped LoadDatahandler. Bodies that cannot be read as the expected JSON, on
 * both the failure path and the success path, must end as exactly one failure with code 700 per
 * call.
 */
package com.obmevia.newspaper.model.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.StubTestCase;
import com.obmevia.newspaper.model.common.BaseResult;
import com.obmevia.newspaper.model.common.ErrorBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.junit.Test;

public class LoadCacheResponsehandlerTest extends StubTestCase {

    @Test
    public void anUnreadableOrMissingErrorBodyFailsOnceWithCode700() {
        final List<ErrorBean> got = new ArrayList<>();
        // Only onFailure is overridden; LoadDatahandler must supply the other callbacks itself.
        LoadCacheResponsehandler handler = new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                got.add(errorBean);
            }
        });
        // An HTML error page in place of a JSON error body.
        handler.onFailure(502, null, "<html>Bad gateway</html>".getBytes(), null);
        assertEquals(1, got.size());
        // No body at all, only the exception from a refused connection.
        handler.onFailure(0, null, null, new IOException("connection refused"));
        assertEquals(2, got.size());
        assertEquals("700", got.get(0).code);
        assertEquals("700", got.get(1).code);
    }

    @Test
    public void anEmptyOrMalformedSuccessBodyThatTheHandlerCannotParseFailsOnceWithCode700() {
        final List<String> calls = new ArrayList<>();
        LoadCacheResponsehandler handler = new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onSuccess(int statusCode, String data, String head) {
                // Records that the success path was reached before the body is parsed.
                calls.add("success " + statusCode);
                // as LoginModelImpl reads a body
                BaseResult<String> result = new Gson().fromJson(data, new TypeToken<BaseResult<String>>() {
                }.getType());
                // Neither call in this test reaches this line. A null body yields a null result
                // from Gson, and HTML is not valid JSON, so the parse fails first. The expected
                // record shows the handler then reporting failure 700 in place of the exception.
                calls.add(result.data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                calls.add("failure " + errorBean.code);
            }
        });
        handler.onSuccess(204, new Header[0], null);
        handler.onSuccess(200, new Header[0], "<html>Logged out</html>".getBytes());
        // Each call must give exactly one success followed by one failure, in call order.
        assertEquals(Arrays.asList("success 204", "failure 700", "success 200", "failure 700"), calls);
    }
}
