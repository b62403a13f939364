/*
 * Wraps one shared AsyncHttpClient: each set*Header method adds the ZMT-Auth headers for a kind of
 * request, and post or get then sends through that client. All three header methods build an auth
 * parameter from the current time in seconds and a random nonce, and take its first 24 characters
 * as secretKey. Because the client is static and every constructor replaces it, headers must be
 * set and the request sent on the instance just built.
 */
package com.obmevia.newspaper.model.net;

import android.content.Context;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obmevia.newspaper.model.common.UserDAO;
import com.obmevia.newspaper.model.util.AESUtils;
import com.obmevia.newspaper.model.util.DecriptUtil;
import com.obmevia.newspaper.model.util.StringCompartor;
import com.obmevia.newspaper.model.util.StringUtils;

import java.util.Arrays;

import org.apache.http.HttpEntity;

public class RequstClient {

    /**
     * First 24 characters of the latest ZMT-Auth-Param value; null until a header method runs.
     */
    private String secretKey;

    public RequstClient() {

        mClient = new AsyncHttpClient();
        mClient.setTimeout(60 * 1000);

        // Up to 2 retries, waiting 60000 ms between them, on top of the 60 s timeout set above.
        mClient.setMaxRetriesAndTimeout(2, 60000);
        
    }

    private static AsyncHttpClient mClient;


    public void setLoginHeader() {


        long lNow = System.currentTimeMillis() / 1000;
        String strNonce = StringUtils.getRandom();

        String zMTAuthParam = String.format("t=%s,n=%s", "" + lNow, strNonce);

        // With a 10-digit time the key is "t=", the digits, ",n=" and the first 9 nonce
        // characters, so the nonce needs at least 9 characters or substring throws.
        secretKey = zMTAuthParam.substring(0, 24);
        String sign = getLoginSign("" + lNow, strNonce, secretKey);

        // Base64.DEFAULT breaks lines, so newlines are stripped before the value goes into the
        // header.
        String zmtAuth = Base64.encodeToString(sign.getBytes(), Base64.DEFAULT);

        mClient.addHeader("ZMT-Auth", zmtAuth.replaceAll("\n", ""));
        mClient.addHeader("Accept", "application/json");
        mClient.addHeader("ZMT-Auth-Param", zMTAuthParam);
    }

    public void setCommonHeader(Context context) {

        UserDAO userDAO = UserDAO.getInstance(context);

        long lNow = System.currentTimeMillis() / 1000;
        String strNonce = StringUtils.getRandom();

        String zMTAuthParam = String.format("t=%s,n=%s", "" + lNow, strNonce);

        secretKey = zMTAuthParam.substring(0, 24);
        // Sends the stored token as it is, unlike setCommonRangeHeader, which encrypts it with
        // secretKey.
        String zmtAuth = userDAO.getToken();

        String strClientVer = String.format("platform=%s,ver=%s", "android", StringUtils.getLocalVersionName(context));

        mClient.addHeader("ZMT-Auth", zmtAuth.replaceAll("\n", ""));
        mClient.addHeader("Accept", "application/json");
        mClient.addHeader("ZMT-Auth-Param", zMTAuthParam);
        mClient.addHeader("Client-VersionResponse", strClientVer);

    }

    public void setCommonRangeHeader(Context context, int iOffset) {

        UserDAO userDAO = UserDAO.getInstance(context);

        long lNow = System.currentTimeMillis() / 1000;
        String strNonce = StringUtils.getRandom();

        String zMTAuthParam = String.format("t=%s,n=%s", "" + lNow, strNonce);

        secretKey = zMTAuthParam.substring(0, 24);
        String strToken = userDAO.getToken();
        String zmtAuth = AESUtils.encrypt(secretKey, strToken);

        // Asks for pages of 50 starting at iOffset, e.g. offset 100 gives "max=50,offset=100";
        // LoadCacheResponsehandler reads the next offset from the Range response header.
        String strRange = String.format("max=%s,offset=%s", "50", "" + iOffset);

        mClient.addHeader("ZMT-Auth", zmtAuth.replaceAll("\n", ""));
        mClient.addHeader("Accept", "application/json");
        mClient.addHeader("ZMT-Auth-Param", zMTAuthParam);
        mClient.addHeader("Range", strRange);

    }

    // 将非可见 ASCII 字符转义为 unicode 形式
    private String encodeHeadInfo(String headInfo) {

        StringBuffer stringBuffer = new StringBuffer();
        final int length = headInfo.length();
        for (int i = 0; i < length; i++) {
            char c = headInfo.charAt(i);
            if (c > 0x1F && c < 0x7F) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        return stringBuffer.toString();
    }

    public String getSecretKey() {
        return secretKey;
    }

    protected String getLoginSign(String t, String n, String secretKey) {

        String[] parts = {t, n, secretKey};

        String strAuth = "";

        // Sorts the three parts in String.compareTo order before joining, so the signature does
        // not depend on argument order; the time digits always sort before secretKey, which starts
        // with "t=".
        Arrays.sort(parts, new StringCompartor());

        for (int i = 0; i < parts.length; i++) {
            strAuth += parts[i];
        }

        return DecriptUtil.SHA1(strAuth);
    }


    public AsyncHttpClient getClient() {
        return mClient;
    }

    public void post(String url, AsyncHttpResponseHandler handler) {

        post(url, null, handler);

    }


    public void post(String url, RequestParams params,
                     AsyncHttpResponseHandler handler) {

        mClient.post(url, params, handler);

    }


    public void postjson(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {

        mClient.post(context, url, entity, "application/json", responseHandler);

    }


    public void get(String url, AsyncHttpResponseHandler handler) {

        get(url, null, handler);

    }

    public void get(String url, RequestParams params,
                    AsyncHttpResponseHandler handler) {

        mClient.get(url, params, handler);

    }


}
