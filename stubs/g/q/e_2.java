// Stand-in for the bundled runtime's string functions used by g.q.g_2 and g.q.h_2: indexOf (j),
// regionMatches on strings (o) and on char sequences (p), substring by range (w).
package g.q;

public class e_2 {
    /**
     * Index of string in text at or after startIndex, or -1. Mask bit 2 defaults startIndex to 0
     * and bit 4 defaults ignoreCase to false.
     */
    public static int j(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(string, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i <= text.length(); i++) {
            if (p(string, 0, text, i, string.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether length chars of a from aOffset equal those of b from bOffset. */
    public static boolean o(String a, int aOffset, String b, int bOffset, int length, boolean ignoreCase) {
        return a.regionMatches(ignoreCase, aOffset, b, bOffset, length);
    }

    /** As o, for any char sequences; false when either region runs out of bounds. */
    public static boolean p(CharSequence a, int aOffset, CharSequence b, int bOffset, int length, boolean ignoreCase) {
        if (aOffset < 0 || bOffset < 0 || aOffset > a.length() - length || bOffset > b.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char x = a.charAt(aOffset + i);
            char y = b.charAt(bOffset + i);
            if (x != y && !(ignoreCase && (Character.toUpperCase(x) == Character.toUpperCase(y)
                    || Character.toLowerCase(x) == Character.toLowerCase(y)))) {
                return false;
            }
        }
        return true;
    }

    /** The chars of text from the range's first to its last index, both included. */
    public static String w(CharSequence text, g.o.c_2 range) {
        return text.subSequence(range.b, range.c + 1).toString();
    }
}
