package com.obmevia.newspaper.model.net;

import static org.junit.Assert.assertEquals;

import com.obmevia.StubTestCase;
import com.obmevia.newspaper.model.common.ErrorBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoadCacheResponsehandlerTest extends StubTestCase {

    @Test
    public void anUnreadableOrMissingErrorBodyFailsOnceWithCode700() {
        final List<ErrorBean> got = new ArrayList<>();
        LoadCacheResponsehandler handler = new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                got.add(errorBean);
            }
        });
        handler.onFailure(502, null, "<html>Bad gateway</html>".getBytes(), null);
        assertEquals(1, got.size());
        handler.onFailure(0, null, null, new IOException("connection refused"));
        assertEquals(2, got.size());
        assertEquals("700", got.get(0).code);
        assertEquals("700", got.get(1).code);
    }
}
