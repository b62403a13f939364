/*
 * Checks what ZMTNewsFeedsSDK.Builder.build does to stored state. It needs a context, saves the
 * account, fetches the app config from the stub into ZMTUserDAO and starts ZMTService. It clears
 * the cached feed when the stored SDK version differs or the config asks for it. Config values
 * outside their allowed ranges leave the stored ones in place, and empty image prefixes become
 * https:.
 */
package com.obmevia.zmtfeeds.zmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.obmevia.StubTestCase;
import com.obmevia.newspaper.R;
import com.obmevia.zmtfeeds.model.ZMTConfigJsInDetailPage;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.service.ZMTService;
import com.obmevia.zmtfeeds.util.StringUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZMTNewsFeedsSDKTest extends StubTestCase {
    /**
     * Cache key of channel c1's feed: the list URL followed by the channel ID.
     */
    private static final String CACHE_C1 = "http://feed.obmevia123.com/zmtfeeds/v2/data/listc1";
    private final Application app = RuntimeEnvironment.getApplication();

    private ZMTNewsFeedsSDK build(String key, String secret) {
        return new ZMTNewsFeedsSDK.Builder().setContext(app).setAppKey(key).setAppSecret(secret).build();
    }

    private ZMTNewsFeedsSDK buildApp() {
        return build(app.getString(R.string.zmt_app_key), app.getString(R.string.zmt_app_secret));
    }

    @Test
    public void buildStoresTheStubsConfigAndStartsTheUploadService() throws Exception {
        final ZMTUserDAO user = ZMTUserDAO.getInstance(app);
        // Preset to a value the config does not hold, so reading 60 afterwards proves the config
        // overwrote it.
        user.setUploadTimer(3600);
        buildApp();
        // A timeout interval of 20 marks that the config answer has been stored.
        await("the config", () -> user.getTimeoutInterval() == 20);
        assertEquals("obmevia-newspaper", user.getAppKey());
        assertEquals("5d0ac9bb3eaf8b36", user.getAppSecret());
        assertEquals(60, user.getUploadTimer());
        assertEquals("http:", user.getImageURLPrefixOfImageSet());
        assertEquals("http:", user.getImageURLPrefixOfVideo());
        assertEquals(600, user.getRefreshInterval());
        List<ZMTConfigJsInDetailPage> js = user.getJsInDetailPage();
        assertEquals(2, js.size());
        assertEquals(8, js.get(1).getVer());
        assertEquals("javascript:(function(){document.body.style.fontSize='18px';})()", js.get(1).getJs());
        // The build started the upload service.
        assertEquals(ZMTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aChangedSdkVersionClearsTheCachedFeedAndANullContextBuildsNothing() {
        // Without a context, build returns null, starts no service and stores no app key.
        assertNull(new ZMTNewsFeedsSDK.Builder().setAppKey("obmevia-newspaper").setAppSecret("5d0ac9bb3eaf8b36").build());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("", ZMTUserDAO.getInstance(app).getAppKey());

        ZMTDataDAO data = ZMTDataDAO.getInstance(app);
        // A stored version equal to the current one keeps the cache. The check is done within
        // build, since the assertions after it do not wait.
        data.setSdk_version(StringUtils.getVersion(app));
        data.setObject(CACHE_C1, "[]");
        buildApp();
        assertEquals("[]", data.getObject(CACHE_C1));
        // A different stored version makes the next build clear the cache and store the current
        // version, 1.0.0 here.
        data.setSdk_version("0.0.1");
        buildApp();
        assertEquals("", data.getObject(CACHE_C1));
        assertEquals("1.0.0", data.getSdk_version());
    }

    @Test
    public void outOfRangeConfigLeavesTheStoredValuesEmptyPrefixesBecomeHttpsAndTheCacheIsCleared() throws Exception {
        final ZMTUserDAO user = ZMTUserDAO.getInstance(app);
        // Stored values set before the build; the assertions below expect each of them to survive
        // the out-of-range config.
        user.setUploadTimer(120);
        user.setMaxKeepInterval(86400);
        user.setMaxRetryTimes(2);
        user.setTimeoutInterval(15);
        user.setImageURLPrefixOfImageSet("http:");
        user.setImageURLPrefixOfVideo("http:");
        ZMTDataDAO data = ZMTDataDAO.getInstance(app);
        data.setSdk_version(StringUtils.getVersion(app));
        data.setObject(CACHE_C1, "[]");
        // stubs/data/feed/config-other-app.json: every range exceeded, empty prefixes, clear the cache
        build("other-app", "0a1b2c3d4e5f6789");
        // This account's config sets a refresh interval of 300, so that value marks its arrival.
        await("the other account's config", () -> user.getRefreshInterval() == 300);
        assertEquals("", data.getObject(CACHE_C1));
        assertEquals("https:", user.getImageURLPrefixOfImageSet());
        assertEquals("https:", user.getImageURLPrefixOfVideo());
        // The keep interval and retry count are read straight from the SDK's preferences file, the
        // first as a long and the second as an int.
        SharedPreferences prefs = app.getSharedPreferences("zmtfeedssdk_user", 0);
        assertEquals(86400, prefs.getLong("MAX_KEEP_INTERVAL", 0));
        assertEquals(2, prefs.getInt("MAX_RETRY_TIMES", 0));
        assertEquals(120, user.getUploadTimer());
        assertEquals(15, user.getTimeoutInterval());
    }
}
