package g.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The runtime's two string-search functions. */
public class StringSearchTest {

    private static void assertFound(int index, int length, g.c_2 found) {
        assertEquals(index, found.b);
        assertEquals(length, found.c);
    }

    @Test
    public void findsFirstOfSeveralStringsFromStartIndex() {
        List<String> strings = Arrays.asList("cd", "AB");
        assertFound(4, 2, new g_2(strings, false).b("xxabcdAB", 0));
        assertFound(2, 2, new g_2(strings, true).b("xxabcdAB", -3));
        assertFound(6, 2, new g_2(strings, false).b("xxabcdAB", 5));
        assertFound(2, 2, new g_2(strings, true).b(new StringBuilder("xxabcd"), 1));
        assertNull(new g_2(strings, false).b("xxab", 0));
        assertFound(3, 3, new g_2(List.of("cde"), false).b("cdecde", 1));
    }

    @Test
    public void substringOfRangeIncludesBothEnds() {
        assertEquals("world", new h_2("hello world").c(new g.o.c_2(6, 10)));
        assertEquals("h", new h_2(new StringBuilder("hello")).c(new g.o.c_2(0, 0)));
    }
}
