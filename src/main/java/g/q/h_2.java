package g.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class h_2 extends Lambda<String> implements Function1<IntRange, String> {
   public final CharSequence b;

   public h_2(CharSequence text) {
      super(1);
      this.b = text;
   }

   /**
    * A null range never returns normally; otherwise the held text is cut to the range.
    */
   @Override
   public String invoke(IntRange range) {
      if (range != null) {
         return StringsKt.substring(this.b, range);
      } else {
         Intrinsics.checkNotNullParameter(range, "it");
         throw null;
      }
   }
}
