/*
 * Repeats the general log upload every upload period from onCreate until onDestroy. Each run sends
 * the upload and at once schedules the next, without waiting for the reply; onDestroy removes the
 * pending run so none fires after the service ends.
 */
package com.obmevia.zmtfeeds.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;

/**
 * 定时上报通用日志：每隔上报周期（ZMTUserDAO 的 uploadTimer 秒）上传一次列表页和详情页的计数
 */
public class ZMTService extends Service {

    private Handler handler = new Handler();

    private Runnable upload = new Runnable() {
        @Override
        public void run() {
            // Both callbacks ignore the result, so a failed upload simply waits for the next
            // period.
            new ZMTFeedsModelImpl().netGeneralLogReturn(ZMTService.this, new ZMTNetResponseListener<String>() {
                @Override
                public void onFailure(int statusCode, String errorMsg) {
                }

                @Override
                public void onSuccess(String s) {
                }
            });
            schedule();
        }
    };

    private void schedule() {
        // The period is read again on every run, so a new upload timer applies from the next run;
        // a value of 30 gives 30000 ms.
        handler.postDelayed(upload, ZMTUserDAO.getInstance(this).getUploadTimer() * 1000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        schedule();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(upload);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
