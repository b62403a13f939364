/*
 * Round-trips ActionsEntity rows through ActionsDao: inserting two rows, reading one back by a
 * selection with all its fields, and updating the status flags of one row only. It finishes by
 * deleting one row and checking that it is gone and the other remains.
 */
package com.obmevia.zmtfeeds.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obmevia.StubTestCase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ActionsDaoTest extends StubTestCase {

    /**
     * Every row gets item type 2, the same action time, and a show-tracking URL that contains its
     * own item id.
     */
    private static ActionsEntity row(String requestId, String itemId, int action) {
        ActionsEntity e = new ActionsEntity();
        e.setRequestId(requestId);
        e.setItemType(2);
        e.setItemId(itemId);
        e.setAction(action);
        e.setActionTime(1700000000L);
        e.setWinnotice("[{\"url\":\"http://feed.feedsapi.example/track/show/" + itemId + "\"}]");
        return e;
    }

    @Test
    public void insertsQueriesUpdatesAndDeletesRowsThroughTheProvider() {
        ActionsDao dao = new ActionsDao(RuntimeEnvironment.getApplication());
        // Insert takes a whole list in one call.
        dao.insert(new ArrayList<>(Arrays.asList(row("r1", "n101", 0), row("r2", "i101", 1))));
        // All-null arguments select every row.
        assertEquals(2, dao.query(null, null, null, null).size());

        // getOne applies a selection with ? arguments; the null first argument matches the null
        // passed to query above.
        ActionsEntity got = dao.getOne(null, "itemId = ?", new String[]{"i101"});
        assertEquals("r2", got.getRequestId());
        assertEquals(2, got.getItemType());
        assertEquals(1, got.getAction());
        assertEquals(1700000000L, got.getActionTime());
        assertEquals("[{\"url\":\"http://feed.feedsapi.example/track/show/i101\"}]", got.getWinnotice());

        got.setLogStatus(1);
        got.setIsLocked(1);
        // Only the row matched by the selection is changed.
        dao.update(got, "requestId = ?", new String[]{"r2"});
        ActionsEntity updated = dao.getOne(null, "requestId = ?", new String[]{"r2"});
        assertEquals(1, updated.getLogStatus());
        assertEquals(1, updated.getIsLocked());
        // The other row still reads 0, the value a row has before any status is set.
        assertEquals(0, dao.getOne(null, "requestId = ?", new String[]{"r1"}).getLogStatus());

        dao.delete("requestId = ?", new String[]{"r1"});
        // getOne returns null when no row matches.
        assertNull(dao.getOne(null, "requestId = ?", new String[]{"r1"}));
        assertEquals(1, dao.query(null, null, null, null).size());
    }
}
