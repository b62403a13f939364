/*
 * Checks how ZMTBaseModelImpl turns failures into SDK error codes in two ways. One test loads
 * channels end to end with an SDK built on this secret and expects the bad-account code. The other
 * calls setError directly with a spread of status codes.
 */
package com.obmevia.zmtfeeds.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obmevia.StubTestCase;
import com.obmevia.newspaper.R;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZNFErrorCode;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZMTBaseModelImplTest extends StubTestCase {

    @Test
    public void aWrongAppSecretGivesBadAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZMTNewsFeedsSDK sdk = new ZMTNewsFeedsSDK.Builder().setContext(app).setAppKey(app.getString(R.string.zmt_app_key))
                .setAppSecret("0000000000000000").build();
        // A one-element array lets the anonymous listener write the result. 0 means no answer yet,
        // and success stores -1, so an answer of either kind ends the wait below.
        final int[] code = {0};
        sdk.loadChannelsWithBlock(new ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }

            @Override
            public void onSuccess(ArrayList<ZMTNFChannelInfo> channels) {
                code[0] = -1;
            }
        });
        // The answer arrives off the test thread, so the test waits for the code to change before
        // comparing it.
        await("the channel answer", () -> code[0] != 0);
        assertEquals(ZNFErrorCode.ZNFBadAccountError.value(), code[0]);
    }

    @Test
    public void setErrorMapsServerCodesToSdkErrors() {
        final List<Integer> codes = new ArrayList<>();
        final List<String> msgs = new ArrayList<>();
        ZMTNetResponseListener<String> listener = new ZMTNetResponseListener<String>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                codes.add(statusCode);
                msgs.add(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
            }
        };
        ZMTBaseModelImpl model = new ZMTBaseModelImpl();
        // Trace: 400 and 401 map to ZNFSDKError, 403 to ZNFBadAccountError, 500 and 501 to
        // ZNFServerError, and 599 to ZNFNoMoreNewsError. 418, which none of these cover, reaches
        // the listener unchanged.
        for (int code : new int[] {400, 401, 403, 500, 501, 599, 418}) {
            model.setError(listener, code, "teapot");
        }
        // A null listener must be tolerated: this call may not throw and adds nothing, which is
        // why the list holds seven codes, not eight.
        model.setError(null, 403, "nobody listens");
        int sdk = ZNFErrorCode.ZNFSDKError.value(), server = ZNFErrorCode.ZNFServerError.value();
        assertEquals(Arrays.asList(sdk, sdk, ZNFErrorCode.ZNFBadAccountError.value(), server, server,
                ZNFErrorCode.ZNFNoMoreNewsError.value(), 418), codes);
        // The message is passed through as given, for the unmapped code too.
        assertEquals("teapot", msgs.get(6));
    }
}
