/*
 * Formats a value with the pattern "#,##0.##", then adds a full-width percent sign, a line break
 * and the entry's k, which reads "null" when there is no entry.
 */
package app.ui.handlers;

import app.format.Formatting;

public final class PercentValueFormatter extends z1.c.a.a.e.d {
	@Override
	public String c(float value, z1.c.a.a.d.s entry) {
		StringBuilder builder = new StringBuilder().append(Formatting.FormatUtils.formatDecimal(value, "#,##0.##")).append("％\n");
		builder.append(entry != null ? entry.k : null);
		return builder.toString();
	}
}
