/*
 * Checks that CASE_BY_ORDINAL maps ordinals 0 to 3 to cases 1 to 4, in order.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ContactKindSwitchMapTest {
    @Test
    public void ordinals() {
        assertArrayEquals(new int[] {1, 2, 3, 4}, ContactKindSwitchMap.CASE_BY_ORDINAL);
    }
}
