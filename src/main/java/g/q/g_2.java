package g.q;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Function of a char sequence and a start index; the result is null when none of the strings
 * occur.
 */
public final class g_2 extends g.n.b.e_2 implements g.n.a.c_2<CharSequence, Integer, g.c_2<? extends Integer, ? extends Integer>> {
   public final List b;
   public final boolean c;

   public g_2(List strings, boolean ignoreCase) {
      super(2);
      this.b = strings;
      this.c = ignoreCase;
   }

   // Finds the first of the strings at or after the start index and returns its index and length.
   @Override
   public g.c_2 b(Object receiver, Object startIndexArg) {
      CharSequence text = (CharSequence) receiver;
      int startIndex = ((Number) startIndexArg).intValue();
      g.c_2 result = null;
      // A null receiver never reaches the search.
      if (text == null) {
         g.n.b.d_2.e("$receiver");
         throw null;
      }
      List strings = this.b;
      boolean ignoreCase = this.c;
      g.c_2 match;
      search: {
         // With one case-sensitive string, a single direct search from startIndex replaces the
         // scan of every position.
         if (!ignoreCase && strings.size() == 1) {
            int size = strings.size();
            if (size == 0) {
               throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
               throw new IllegalArgumentException("List has more than one element.");
            }
            String string = (String) strings.get(0);
            int index = e_2.j(text, string, startIndex, false, 4);
            if (index >= 0) {
               Integer foundIndex = index;
               match = new g.c_2<>(foundIndex, string);
            } else {
               match = null;
            }
         } else {
            // A negative start is clamped to 0 before scanning; the single-string path passes it
            // on unchanged.
            if (startIndex < 0) {
               startIndex = 0;
            }
            // Positions are tried in order up to last, so the earliest position wins; at one
            // position the first string in list order wins, not the longest.
            g.o.a indices = new g.o.c_2(startIndex, text.length());
            // String receivers go through e_2.o and other sequences through e_2.p; both loops must
            // stay in step.
            if (text instanceof String) {
               int last = indices.c;
               int step = indices.d;
               // An empty range yields no match without scanning.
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
                     } while (!e_2.o(string, 0, (String) text, startIndex, string.length(), ignoreCase));
                     String found = (String) candidate;
                     if (found != null) {
                        Integer foundIndex = startIndex;
                        match = new g.c_2<>(foundIndex, found);
                        break search;
                     }
                     // The equality check ends the loop exactly at last, so stepping never runs
                     // past it.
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
               int last = indices.c;
               int step = indices.d;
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
                     } while (!e_2.p(string, 0, text, startIndex, string.length(), ignoreCase));
                     String found = (String) candidate;
                     if (found != null) {
                        Integer foundIndex = startIndex;
                        match = new g.c_2<>(foundIndex, found);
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
      // The matched string becomes its length: "ab" found at 3 gives index 3 and length 2.
      if (match != null) {
         Object index = match.b;
         Integer length = ((String) match.c).length();
         result = new g.c_2<>(index, length);
      }
      return result;
   }
}
