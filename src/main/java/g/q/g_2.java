/*
 * Kotlin function object that searches a text, from a start index, for the earliest position where
 * any string in a held list occurs. When the held flag is set, the search ignores case. It returns
 * a Pair of that position and the matched string's length, or null if none occurs. A
 * case-sensitive search with exactly one string uses a plain indexOf. Every other case walks the
 * positions one by one and tries the strings in list order, so the first listed string matching at
 * the earliest position wins.
 */
package g.q;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class g_2 extends Lambda<Pair<? extends Integer, ? extends Integer>> implements Function2<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
   public final List b;
   public final boolean c;

   public g_2(List strings, boolean ignoreCase) {
      super(2);
      this.b = strings;
      this.c = ignoreCase;
   }

   // Finds the first of the strings at or after the start index and returns its index and length.
   @Override
   public Pair invoke(CharSequence text, Integer startIndexArg) {
      int startIndex = startIndexArg;
      Pair result = null;
      // A null text never returns normally, because checkNotNullParameter throws before the search
      // starts.
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "$receiver");
         throw null;
      }
      List strings = this.b;
      boolean ignoreCase = this.c;
      Pair match;
      search: {
         if (!ignoreCase && strings.size() == 1) {
            int size = strings.size();
            if (size == 0) {
               throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
               throw new IllegalArgumentException("List has more than one element.");
            }
            String string = (String) strings.get(0);
            // Example: text "abcabc", string "bc", start 2 finds index 4; the last step then turns
            // this into Pair(4, 2).
            int index = StringsKt.indexOf(text, string, startIndex, false);
            if (index >= 0) {
               Integer foundIndex = index;
               match = new Pair<>(foundIndex, string);
            } else {
               match = null;
            }
         } else {
            // Negative starts are clamped to 0 only on this path. The range runs up to
            // text.length() inclusive, so an empty string in the list can still match at the very
            // end of the text.
            if (startIndex < 0) {
               startIndex = 0;
            }
            IntProgression indices = new IntRange(startIndex, text.length());
            // String receivers go through regionMatches and other sequences through regionMatchesImpl; both loops must
            // stay in step.
            if (text instanceof String) {
               int last = indices.getLast();
               int step = indices.getStep();
               // An IntRange always has step 1, so this reduces to startIndex <= last. It fails
               // only when the start is past the end of the text, and the result is then null.
               if (step >= 0 ? startIndex <= last : startIndex >= last) {
                  while (true) {
                     Iterator iterator = strings.iterator();
                     Object candidate;
                     String string;
                     do {
                        if (!iterator.hasNext()) {
                           candidate = null;
                           break;
                        }
                        candidate = iterator.next();
                        string = (String) candidate;
                     } while (!StringsKt.regionMatches(string, 0, (String) text, startIndex, string.length(), ignoreCase));
                     String found = (String) candidate;
                     // The inner loop leaves candidate null when no string matches at this
                     // position, which moves the scan to the next index.
                     if (found != null) {
                        Integer foundIndex = startIndex;
                        match = new Pair<>(foundIndex, found);
                        break search;
                     }
                     // Example: text "xaBc", strings ["bc", "ab"], ignoreCase true, start 0.
                     // Position 0 matches neither string. At position 1, "ab" matches "aB", giving
                     // index 1 before "bc" is ever tried at position 2.
                     if (startIndex == last) {
                        break;
                     }
                     startIndex += step;
                  }
                  match = null;
               } else {
                  match = null;
               }
            } else {
               int last = indices.getLast();
               int step = indices.getStep();
               // The loop below mirrors the String loop step for step; only the matching call
               // differs, so the two must stay in step.
               if (step >= 0 ? startIndex <= last : startIndex >= last) {
                  while (true) {
                     Iterator iterator = strings.iterator();
                     Object candidate;
                     String string;
                     do {
                        if (!iterator.hasNext()) {
                           candidate = null;
                           break;
                        }
                        candidate = iterator.next();
                        string = (String) candidate;
                     } while (!StringsKt.regionMatchesImpl(string, 0, text, startIndex, string.length(), ignoreCase));
                     String found = (String) candidate;
                     if (found != null) {
                        Integer foundIndex = startIndex;
                        match = new Pair<>(foundIndex, found);
                        break search;
                     }
                     if (startIndex == last) {
                        break;
                     }
                     startIndex += step;
                  }
                  match = null;
               } else {
                  match = null;
               }
            }
         }
      }
      // Only the matched string's length is passed on, not the string: Pair(1, "ab") becomes
      // Pair(1, 2).
      if (match != null) {
         Object index = match.getFirst();
         Integer length = ((String) match.getSecond()).length();
         result = new Pair<>(index, length);
      }
      return result;
   }
}
