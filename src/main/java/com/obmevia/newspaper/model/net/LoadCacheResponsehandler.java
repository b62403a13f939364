/*
 * Adapts AsyncHttpResponseHandler callbacks to a LoadDatahandler: start and finish pass straight
 * through, success bodies are decoded as UTF-8 text with an optional paging offset, and failures
 * are turned into one ErrorBean. An error body that cannot be read or parsed becomes a code 700
 * ErrorBean with a fixed message and title.
 */
package com.obmevia.newspaper.model.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obmevia.newspaper.model.common.BaseErrorResult;
import com.obmevia.newspaper.model.common.ErrorBean;

import org.apache.http.Header;

public class LoadCacheResponsehandler extends AsyncHttpResponseHandler {

    private LoadDatahandler mHandler;

    public LoadCacheResponsehandler(LoadDatahandler handler) {
        mHandler = handler;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.onStart();
    }


    @Override
    public void onFinish() {
        super.onFinish();
        mHandler.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        String strError = "";
        try {
            // A null body throws here and takes the code 700 path; an empty one leaves strError
            // empty for the parse below.
            if (responseBody.length > 0) {
                strError = new String(responseBody, "UTF-8");
            }
        } catch (Exception e) {

            ErrorBean errorBean = new ErrorBean();
            errorBean.code = "700";
            errorBean.msg = "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!";
            errorBean.title = "\u7cfb\u7edf\u5f02\u5e38";
            mHandler.onFailure(errorBean);
            return;
        }

        try {

            // Expects a JSON object whose error field holds the ErrorBean; a body Gson rejects, or
            // one that yields no result, ends in the code 700 fallback.
            BaseErrorResult<ErrorBean> errorBaseErrorResult = new Gson().fromJson(strError, new TypeToken<BaseErrorResult<ErrorBean>>() {
            }.getType());

            mHandler.onFailure(errorBaseErrorResult.error);

        } catch (Exception e) {

            ErrorBean errorBean = new ErrorBean();
            errorBean.code = "700";
            errorBean.msg = "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!";
            errorBean.title = "\u7cfb\u7edf\u5f02\u5e38";
            mHandler.onFailure(errorBean);
        }


    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] content) {

        String strContent = "";
        String strHeader = "";
        try {

            // A 204 reply has no body, so the data and header strings stay empty.
            if (statusCode == 204) {
                mHandler.onSuccess(statusCode, strContent, strHeader);
            } else {

                strContent = new String(content, "UTF-8");

                // Only these four codes reach the LoadDatahandler; any other success code is
                // dropped without a callback.
                switch (statusCode) {
                    case 200:
                    case 201:
                    case 202:
                    case 206: // 分页 用
                        // Takes the value of the first response header named exactly Range;
                        // setting i to the length ends the loop.
                        for (int i = 0; i < headers.length; i++) {
                            if (headers[i].getName().equals("Range")) {
                                strHeader = headers[i].getValue();
                                i = headers.length;
                            }
                        }

                        // Strips the label so only the offset remains, e.g. "next-Offset: 50"
                        // becomes "50".
                        if (strHeader.contains("next-Offset: ")) {
                            strHeader = strHeader.replaceAll("next-Offset: ", "");
                        }

                        mHandler.onSuccess(statusCode, strContent, strHeader);
                        break;
                }

            }


        } catch (Exception e) {

            // A body that can't be read or handled fails as one without a body does: code 700.
            onFailure(statusCode, headers, null, e);
            e.printStackTrace();
        }

    }
}
