/*
 * Walks LoginModelImpl through the newspaper stub in one sequence, since each step depends on the
 * one before. The sequence is: latest version, a refused login, a good login, the app
 * configuration, logout, and a configuration request that fails once the token is gone. Each call
 * reports through a Got listener, and answer blocks until that listener has been called.
 */
package com.obmevia.newspaper.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obmevia.StubTestCase;
import com.obmevia.newspaper.model.common.ErrorBean;
import com.obmevia.newspaper.model.common.UserDAO;
import com.obmevia.newspaper.model.listener.GetNetDataListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.NewspaperStub;

public class LoginModelImplTest extends StubTestCase {

    /**
     * Keeps the last success value or error and counts callbacks, so a request that reports twice,
     * or reports both success and failure, shows up in the count.
     */
    static class Got<T> implements GetNetDataListener<T> {
        T data;
        ErrorBean error;
        int calls;

        public void onFailure(ErrorBean e) { error = e; calls++; }

        public void onSuccess(T t) { data = t; calls++; }
    }

    /**
     * Waits for the first callback, then requires that exactly one happened by that moment.
     */
    private static <T> Got<T> answer(Got<T> got) throws Exception {
        await("the newspaper server", () -> got.calls > 0);
        assertEquals(1, got.calls);
        return got;
    }

    @Test
    public void walksVersionLoginConfigurationLogoutAndFailsWithTheServersErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginModelImpl model = new LoginModelImpl();
        Got<VersionResponse> version = new Got<>();
        model.netLatestVersion(context, version);
        assertEquals("1.2.0", answer(version).data.getVersion());

        Got<LoginResponse> wrong = new Got<>();
        model.netLogin(context, "reader@newspaper.example", "nope", wrong);
        // A refused login reports only through onFailure, carrying the server's code and message,
        // and leaves data null.
        assertNull(answer(wrong).data);
        assertEquals("40102", wrong.error.code);
        assertEquals("Wrong email or password", wrong.error.msg);

        Got<LoginResponse> login = new Got<>();
        model.netLogin(context, "reader@newspaper.example", "secret123", login);
        String token = answer(login).data.getToken();
        // The token must be 32 characters and stored in UserDAO, and the stub must hold exactly
        // one live token for it.
        assertEquals(32, token.length());
        assertEquals(token, UserDAO.getInstance(context).getToken());
        assertEquals(1, NewspaperStub.liveTokenCount());

        Got<AppConfigurationInfo> config = new Got<>();
        model.netAppConfiguration(context, config);
        assertEquals(1, answer(config).data.getShop_type());
        assertEquals("1.2.0", config.data.getVersionResponse().getVersion());
        // The configuration carries the same version object as the version request, along with the
        // download URL.
        assertEquals("http://api.newspaper.example:19001/download/newspaper.apk", config.data.getDownload());

        Got<String> logout = new Got<>();
        model.netLoginOut(context, logout);
        assertEquals("Logged out", answer(logout).data);
        // Logout empties the stored token to an empty string rather than null, and the stub drops
        // its live token.
        assertEquals("", UserDAO.getInstance(context).getToken());
        assertEquals(0, NewspaperStub.liveTokenCount());

        Got<AppConfigurationInfo> after = new Got<>();
        model.netAppConfiguration(context, after);
        // The same configuration call that succeeded before now fails with the stub's
        // not-logged-in error.
        assertNull(answer(after).data);
        assertEquals("40103", after.error.code);
        assertEquals("Not logged in", after.error.msg);
    }
}
