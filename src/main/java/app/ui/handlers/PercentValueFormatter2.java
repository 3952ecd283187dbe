/*
 * Builds a two-line label: the value formatted with "#,##0.##" and a full-width percent sign, then
 * a line break and the entry's k; a null entry prints "null".
 */
package app.ui.handlers;

import app.format.Formatting;

public final class PercentValueFormatter2 extends z1.c.a.a.e.d {
   @Override
   public String c(float value, z1.c.a.a.d.s entry) {
      Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
      StringBuilder stringBuilder = new StringBuilder();
      String str = formatUtils.formatDecimal(value, "#,##0.##");
      stringBuilder.append(str);
      stringBuilder.append("％\n");
      stringBuilder.append(entry != null ? entry.k : null);
      return stringBuilder.toString();
   }
}
