/*
 * Checks two runtime helpers. g_2, built from a list of strings and a flag, returns the index and
 * length of the earliest match at or after a start index, or null when none occurs. h_2 cuts a
 * CharSequence over an inclusive range.
 */
package g.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import org.junit.Test;

/** The runtime's two string-search functions. */
public class StringSearchTest {

    private static void assertFound(int index, int length, Pair found) {
        assertEquals(index, found.getFirst());
        assertEquals(length, found.getSecond());
    }

    @Test
    public void findsFirstOfSeveralStringsFromStartIndex() {
        List<String> strings = Arrays.asList("cd", "AB");
        assertFound(4, 2, new g_2(strings, false).invoke("xxabcdAB", 0));
        // With the flag true, "AB" matches "ab" at 2, and a start of -3 searches from 0.
        assertFound(2, 2, new g_2(strings, true).invoke("xxabcdAB", -3));
        // Starting at 5 skips "cd" at 4, so "AB" at 6 is found.
        assertFound(6, 2, new g_2(strings, false).invoke("xxabcdAB", 5));
        assertFound(2, 2, new g_2(strings, true).invoke(new StringBuilder("xxabcd"), 1));
        assertNull(new g_2(strings, false).invoke("xxab", 0));
        assertFound(3, 3, new g_2(List.of("cde"), false).invoke("cdecde", 1));
    }

    @Test
    public void substringOfRangeIncludesBothEnds() {
        // Range 6..10 includes index 10, giving five characters.
        assertEquals("world", new h_2("hello world").invoke(new IntRange(6, 10)));
        assertEquals("h", new h_2(new StringBuilder("hello")).invoke(new IntRange(0, 0)));
    }
}
