/*
 * Sends the SDK's network calls to the feed service and reports each result through a
 * ZMTNetResponseListener. Every OkHttp-based method builds its own client, with connect, read and
 * write timeouts taken from ZMTUserDAO. It then posts a JSON body produced by an inherited body
 * helper, tagged with the SDK-Version header. The server replies inside a shared envelope, a
 * baseResponse object with code and msg. Code 200 leads to onSuccess, any other code goes to
 * setError with the server's code and msg, transport failures report -1, and parse or other
 * exceptions report ZNFSDKError. The news list call hands each item to the inherited parser for
 * its type, and the win-notice call alone uses a blocking HttpURLConnection on the caller's
 * thread.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFErrorCode;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMTFeedsModelImpl extends ZMTBaseParserModelImpl implements ZMTFeedsModel{

    /**
     * Reports one ad event, identified by the ad and an action value, to the particular-type log
     * endpoint. When getLogNewsBody yields an empty body nothing is sent, and the listener is
     * never called.
     */
    @Override
    public void netAdLogReturn(final Context context, final ZMTNFAdInfo ad, int action, final ZMTNetResponseListener<String> listListener) {

        // Reads the timeout from the shared DAO instance, while netAppConfig and netCatList
        // construct their own DAO.
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        // A new client is built on every call, so the timeout in effect is whatever the DAO holds
        // at that moment. For example, an interval of 10 gives 10 seconds each for connecting,
        // reading and writing.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .build();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String content = getLogNewsBody(context, ad, action);
        Log.d("ZMTFeedsSdk", "content = " + content);
        // This guard is the only case in which the method returns without any callback to the
        // listener.
        if (!CodeUtil.isEmpty(content)) {
            RequestBody body = RequestBody.create(mediaType, content);
            Request request = new Request.Builder()
                    .addHeader("SDK-Version", getVersion(context))
                    .url("http://feed.feedsapi.example/zmtfeeds/v1/log/return?type=particular")
                    .post(body)
                    .build();
            // enqueue returns at once, and OkHttp runs both callbacks on its own background
            // thread, so listeners must not touch UI directly.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // -1 marks a transport-level failure and cannot collide with the server's own
                    // codes such as 200.
                    setError(listListener, -1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // string() reads the whole body and closes it, so the body can be consumed
                        // only once per response.
                        String responseString = response.body().string();
                        JSONObject responseObject = new JSONObject(responseString);
                        // A missing baseResponse, code or msg makes the org.json getters throw,
                        // which lands in the catch below as ZNFSDKError.
                        JSONObject baseResponseObject = responseObject.getJSONObject("baseResponse");
                        int code = baseResponseObject.getInt("code");
                        String msg = baseResponseObject.getString("msg");
                        // On success the listener receives the server's msg text, not the full
                        // response.
                        if (code == 200) {
                            if (listListener != null)
                                listListener.onSuccess(msg);
                        } else {
                            setError(listListener, code, msg);
                        }
                    } catch (Exception e) {
                        // Any exception while reading or parsing is reduced to ZNFSDKError, and
                        // the original exception is dropped without logging.
                        setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
                    }
                }
            });
        }
    }

    /**
     * Fetches the app configuration and maps the whole response onto ZMTAppConfigInfo with Gson,
     * rather than walking it with org.json.
     */
    @Override
    public void netAppConfig(final Context context, final ZMTNetResponseListener<ZMTAppConfigInfo> listListener) {
        ZMTUserDAO userDAO = new ZMTUserDAO(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .build();

        String content = getConfigCommonBody(context);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, content);

        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://feed.feedsapi.example/zmtfeeds/v1/app/config")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                // "0" stands in the log where a server code would go, since a transport failure
                // has none.
                Log.e("ZMTFeedsSdk", "\u521d\u59cb\u5316\u9519\u8bef: " + "0" + " - "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseString = response.body().string();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body. The next line then throws a
                    // NullPointerException, which is caught below and reported as ZNFSDKError.
                    ZMTAppConfigInfo configInfo = gson.fromJson(responseString, new TypeToken<ZMTAppConfigInfo>() {}.getType());
                    // The envelope is read from the mapped object, so ZMTAppConfigInfo must map
                    // the baseResponse field for the code check to work.
                    ZMTBaseResponseInfo info = configInfo.getBaseResponse();
                    int code = info.getCode();
                    String msg = info.getMsg();
                    if (code == 200) {
                        if (listListener != null)
                            listListener.onSuccess(configInfo);
                    } else {
                        setError(listListener, code, msg);
                        Log.e("ZMTFeedsSdk", "\u521d\u59cb\u5316\u9519\u8bef: " + code + " - "+msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
                    Log.e("ZMTFeedsSdk", "\u521d\u59cb\u5316\u9519\u8bef: " + "0" + " - "+e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the channel list and turns each usable item into a ZMTNFChannelInfo holding an id
     * and a name.
     */
    @Override
    public void netCatList(final Context context, final ZMTNetResponseListener<ArrayList<ZMTNFChannelInfo>> listListener) {
        ZMTUserDAO userDAO = new ZMTUserDAO(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .build();

        String content = getCommonBody(context);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, content);

        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://feed.feedsapi.example/zmtfeeds/v1/cat/list")
                .post(body)
                .build()
                ;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                Log.e("ZMTFeedsSdk", "\u83b7\u53d6\u9891\u9053\u5217\u8868\u5931\u8d25\uff1a"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseString = response.body().string();
                    JSONObject responseObject = new JSONObject(responseString);
                    JSONObject baseResponseObject = responseObject.getJSONObject("baseResponse");
                    int code = baseResponseObject.getInt("code");
                    String msg = baseResponseObject.getString("msg");
                    if (code == 200) {
                        ArrayList<ZMTNFChannelInfo> list = new ArrayList<>();
                        // On code 200 an items array is required; if it is absent, getJSONArray
                        // throws and the whole call fails as ZNFSDKError.
                        JSONArray array = responseObject.getJSONArray("items");
                        for (int i=0; i<array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            // Items lacking id or name, or holding an empty value for either, are
                            // skipped without error. For example, [{id:"1",name:"A"},{id:"2"}]
                            // yields a single channel, and an array of only such items yields an
                            // empty list that is still passed to onSuccess.
                            if (itemObject.has("id") && itemObject.has("name")) {
                                String id = itemObject.getString("id");
                                String name = itemObject.getString("name");
                                if (!CodeUtil.isEmpty(id) && !CodeUtil.isEmpty(name)) {
                                    ZMTNFChannelInfo channelInfo = new ZMTNFChannelInfo();
                                    channelInfo.setChannelID(id);
                                    channelInfo.setChannelName(name);
                                    list.add(channelInfo);
                                }
                            }
                        }

                        Log.i("ZMTFeedsSdk", "\u83b7\u53d6\u9891\u9053\u5217\u8868\u6210\u529f\uff1a" + code + "");
                        if (listListener != null)
                            listListener.onSuccess(list);
                    } else {
                        setError(listListener, code, msg);
                        Log.e("ZMTFeedsSdk", "\u83b7\u53d6\u9891\u9053\u5217\u8868\u5931\u8d25\uff1a"+code+"-"+msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
                    Log.e("ZMTFeedsSdk", "\u83b7\u53d6\u9891\u9053\u5217\u8868\u5931\u8d25\uff1a"+e.getMessage());
                }
            }
        });
    }

    /**
     * Posts the general-type usage log. Unlike netAdLogReturn, the body is sent even when it is
     * empty.
     */
    @Override
    public void netGeneralLogReturn(final Context context, final ZMTNetResponseListener<String> listListener) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                .build();

        String content = getGeneralLogBody(context);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, content);

        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://feed.feedsapi.example/zmtfeeds/v1/log/return?type=general")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseString = response.body().string();
                    JSONObject responseObject = new JSONObject(responseString);
                    JSONObject baseResponseObject = responseObject.getJSONObject("baseResponse");
                    int code = baseResponseObject.getInt("code");
                    String msg = baseResponseObject.getString("msg");
                    if (code == 200) {
                        if (listListener != null)
                            listListener.onSuccess(msg);
                    } else {
                        setError(listListener, code, msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
                }
            }
        });
    }

    /**
     * Loads one page of the feed for a single channel and builds a mixed list of news, image,
     * video and ad entries. The outer try catches exceptions thrown while building the request,
     * for example a null channelInfo at getChannelID. Those errors reach the listener
     * synchronously on the caller's thread instead of from OkHttp's thread.
     */
    @Override
    public void netNewsList(final Context context, final int pageSize, final int pageNum, final ZMTNFChannelInfo channelInfo, final ZMTNetResponseListener<ArrayList<ZMTNFNews>> listListener) {
        try {
            ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .readTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                    .writeTimeout(userDAO.getTimeoutInterval(),TimeUnit.SECONDS)
                    .build();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            ArrayList<String> cats = new ArrayList<>();
            // The request body takes a list of channel ids, but only the given channel's id is
            // placed in it.
            cats.add(channelInfo.getChannelID());
            // pageSize and pageNum are passed through unchanged, and no range check is made on
            // them here.
            String content = getAdCommonBody(context, pageSize, pageNum, cats);
            RequestBody body = RequestBody.create(mediaType, content);
            Request request = new Request.Builder()
                    .addHeader("SDK-Version", getVersion(context))
                    .url("http://feed.feedsapi.example/zmtfeeds/v2/data/list")
                    .post(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    setError(listListener, -1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseObject = new JSONObject(responseString);
                        JSONObject baseResponseObject = responseObject.getJSONObject("baseResponse");
                        int code = baseResponseObject.getInt("code");
                        String msg = baseResponseObject.getString("msg");
                        if (code == 200) {
                            ArrayList<ZMTNFNews> newsList = new ArrayList<>();
                            // The requestId defaults to an empty string so that a response without
                            // one falls through the emptiness check below.
                            String requestIdString = "";
                            if (responseObject.has("requestId")) {
                                requestIdString = responseObject.getString("requestId");
                            }

                            // Without a non-empty requestId, every item is ignored and onSuccess
                            // still receives an empty list. When the requestId is present, it is
                            // handed to each parser so every parsed item carries it.
                            if (!CodeUtil.isEmpty(requestIdString)){
                                JSONArray itemArray = responseObject.getJSONArray("items");
                                // Items are dispatched by their type string; a missing, empty or
                                // unrecognised type drops the item. For example, types news, foo
                                // and video, with both parsers succeeding, give a two-entry list
                                // in response order.
                                for (int i = 0; i<itemArray.length(); i++) {
                                    JSONObject itemObject = itemArray.getJSONObject(i);
                                    String dataType = "";
                                    if (itemObject.has("type")) {
                                        dataType = itemObject.getString("type");
                                    }

                                    if (!CodeUtil.isEmpty(dataType)) {
                                        if (dataType.equals("news")) {
                                            ZMTNFNews zmtnfNews = new ZMTNFNews();
                                            // The show and click data are parsed into the wrapper
                                            // before the content is parsed. If the content parser
                                            // then returns false, the whole wrapper is discarded.
                                            parserShowAndClickDc(zmtnfNews, itemObject);
                                            ZMTNFNewsInfo zmtnfNewsInfo = new ZMTNFNewsInfo();
                                            boolean parserNewsData = parserNewsData(zmtnfNewsInfo, itemObject, requestIdString);
                                            if (parserNewsData) {
                                                zmtnfNews.setZmtnfNewInfo(zmtnfNewsInfo);
                                                // The type code is set alongside the matching info
                                                // object, so consumers can read the one info field
                                                // that is filled.
                                                zmtnfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_News.value());
                                                newsList.add(zmtnfNews);
                                            }
                                        }else if (dataType.equals("image")){
                                            ZMTNFNews zmtnfNews = new ZMTNFNews();
                                            parserShowAndClickDc(zmtnfNews, itemObject);
                                            ZMTNFImageInfo zmtnfImageInfo = new ZMTNFImageInfo();
                                            // The image and video parsers also receive the
                                            // context, while the news and ad parsers work from the
                                            // item and requestId alone.
                                            boolean parserImageData = parserImageData(zmtnfImageInfo, itemObject, requestIdString,context);
                                            if (parserImageData) {
                                                zmtnfNews.setZmtnfImageInfo(zmtnfImageInfo);
                                                zmtnfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Image.value());
                                                newsList.add(zmtnfNews);
                                            }
                                        }else if (dataType.equals("video")){
                                            ZMTNFNews zmtnfNews = new ZMTNFNews();
                                            parserShowAndClickDc(zmtnfNews, itemObject);
                                            ZMTNFVideoInfo zmtnfVideoInfo = new ZMTNFVideoInfo();
                                            boolean parserVideoData = parserVideoData(zmtnfVideoInfo, itemObject, requestIdString,context);
                                            if (parserVideoData) {
                                                zmtnfNews.setZmtnfVideoInfo(zmtnfVideoInfo);
                                                zmtnfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Video.value());
                                                newsList.add(zmtnfNews);
                                            }
                                        }else if (dataType.equals("ad")){
                                            ZMTNFNews zmtnfNews = new ZMTNFNews();
                                            parserShowAndClickDc(zmtnfNews, itemObject);
                                            ZMTNFAdInfo zmtnfAdInfo = new ZMTNFAdInfo();
                                            boolean parserAdData = parserAdData(zmtnfAdInfo, itemObject, requestIdString);
                                            if (parserAdData) {
                                                zmtnfNews.setZmtnfAdInfo(zmtnfAdInfo);
                                                zmtnfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Ad.value());
                                                newsList.add(zmtnfNews);
                                            }
                                        }
                                    }
                                }
                            }
                            Log.i("ZMTFeedsSdk", "\u83b7\u53d6\u4fe1\u606f\u6d41\u6210\u529f\uff1a"+code );
                            if (listListener != null)
                                listListener.onSuccess(newsList);
                        } else {
                            setError(listListener, code, msg);
                            Log.e("ZMTFeedsSdk", "\u83b7\u53d6\u4fe1\u606f\u6d41\u5931\u8d25\uff1a"+code+"-"+msg);
                        }
                    } catch (Exception e) {
                        // Unlike the other callbacks, this one logs the exception before reporting
                        // ZNFSDKError.
                        Log.e("ZMTFeedsSdk", "\u83b7\u53d6\u4fe1\u606f\u6d41\u89e3\u6790\u5931\u8d25\uff1a" + e);
                        setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only setup errors; failures during the request itself are handled
            // by the callbacks above.
            setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK \u5185\u90e8\u9519\u8bef");
        }
    }

    /**
     * Sends a blocking GET to the given URL and reports the HTTP status through onSuccess. Because
     * the call runs on the caller's thread, calling it from Android's main thread makes the
     * connection throw, and the catch reports -1.
     */
    @Override
    public void netPostWinNoticeUrlNews(Context context, String urlString, ZMTNetResponseListener<Integer> listListener) {
        Log.d("ZMTFeedsModelImpl", "url --> " + urlString);
        HttpURLConnection urlConn = null;
        // The DAO timeout is in seconds, so it is multiplied by 1000 for HttpURLConnection; an
        // interval of 10 becomes 10000 ms.
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        try {
            URL url=new URL(urlString);
            // 根据URL产品HTTP连接
            urlConn=(HttpURLConnection)url.openConnection();
            // 设置连接主机超时（单位：毫秒）
            urlConn.setConnectTimeout(userDAO.getTimeoutInterval()*1000);
            // 设置从主机读取数据超时（单位：毫秒）
            urlConn.setReadTimeout(userDAO.getTimeoutInterval()*1000);
            // 设置http连接请求方法
            urlConn.setRequestMethod("GET");
            // Redirects are not followed, so a 3xx reply is reported as its own status instead of
            // being chased.
            urlConn.setInstanceFollowRedirects(false);
            urlConn.setRequestProperty("Content-Type", "application/x-protobuf");
            // 连接
            urlConn.connect();
            // 获取返回代码
            if(urlConn.getResponseCode() >=200 && urlConn.getResponseCode() < 400 && listListener != null) {
                listListener.onSuccess(urlConn.getResponseCode());
            }

            if(urlConn.getResponseCode() >=400 && urlConn.getResponseCode() < 600 && listListener != null) {
                listListener.onSuccess(urlConn.getResponseCode());
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL, is reported as the status -1 through
            // onSuccess rather than through an error path.
            if (listListener != null) {
                listListener.onSuccess(-1);
            }
        } finally {
            // The connection is released in every case, and any failure while disconnecting is
            // ignored so it cannot replace the result already reported.
            if (urlConn != null){
                try {
                    urlConn.disconnect();
                } catch (Exception e) { }
            }
        }
    }
}
