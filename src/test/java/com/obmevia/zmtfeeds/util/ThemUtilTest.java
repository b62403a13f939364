/*
 * Traces ThemUtil.build: each of the eight colours is kept only when it is six or eight hex
 * digits, in either case. Otherwise it falls back to its own default.
 */
package com.obmevia.zmtfeeds.util;

import static org.junit.Assert.assertEquals;

import com.obmevia.StubTestCase;

import org.junit.Test;

public class ThemUtilTest extends StubTestCase {

    @Test
    public void keepsSixOrEightHexDigitsAndDefaultsTheRest() {
        // Rejected here: a leading '#', non-hex letters, empty, null and five digits.
        ThemUtil.getInstance().build("123456", "89ABCDEF", "#00FF00", "GGGGGG", "", null, "12345", "abcdef");
        ThemBean them = ThemUtil.getInstance().getThemBean();
        assertEquals("123456", them.getChannelBGColor());
        assertEquals("89ABCDEF", them.getChannelNameCommonColor());
        assertEquals("00B6FA", them.getChannelNameSelectedColor());
        assertEquals("00B6FA", them.getChannelBarSepratorColor());
        assertEquals("FFFFFF", them.getRowBGColor());
        assertEquals("000000", them.getRowTitleColor());
        assertEquals("A4A7B0", them.getRowAddtionalInfoColor());
        assertEquals("abcdef", them.getRowSeperatorColor());
    }
}
