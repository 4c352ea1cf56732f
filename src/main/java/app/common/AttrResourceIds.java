/*
 * Holds two fixed arrays of resource ids, one with two entries and one with three, built once when
 * the class loads.
 */
package app.common;

public final class AttrResourceIds {
   public static final int[] pairAttrIds;
   public static final int[] tripleAttrIds;

   static {
      int[] ids = new int[]{2130968635, 2130968636};
      pairAttrIds = ids;
      ids = new int[]{2130968629, 2130969110, 2130969211};
      tripleAttrIds = ids;
   }
}
