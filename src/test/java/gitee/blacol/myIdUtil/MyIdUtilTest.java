/*
 * Checks the UUID helpers: the no-argument forms return 15 characters, length arguments set the
 * size, and sub-ranges give a length or an empty string.
 */
package gitee.blacol.myIdUtil;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MyIdUtilTest {

    @Test
    void uuidIdsWithoutAndWithHyphens() {
        assertTrue(MyIdUtil.generateUUID().matches("[0-9a-f]{15}"));
        assertTrue(MyIdUtil.generateUUID(32).matches("[0-9a-f]{32}"));
        assertTrue(MyIdUtil.generateUUIDWithHyphen().matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]"));
        assertEquals(36, MyIdUtil.generateUUIDWithHyphen(36).length());
    }

    @Test
    void excludeFirstGivesLenOrLenPlusOne() {
        // With start 2 and length 4, true for the third argument yields 4 characters and false
        // yields 5.
        assertEquals(4, MyIdUtil.generateUUID(2, 4, true).length());
        assertEquals(5, MyIdUtil.generateUUID(2, 4, false).length());
        assertEquals(4, MyIdUtil.generateUUIDWithHyphen(2, 4, true).length());
        assertEquals(5, MyIdUtil.generateUUIDWithHyphen(2, 4, false).length());
    }

    @Test
    void rangePastTheEndGivesEmpty() {
        // Starting at 30 of 32 characters, or 34 of 36, leaves too few characters, and the result
        // is an empty string rather than an exception.
        assertEquals("", MyIdUtil.generateUUID(30, 4, true));
        assertEquals("", MyIdUtil.generateUUIDWithHyphen(34, 4, true));
    }
}
