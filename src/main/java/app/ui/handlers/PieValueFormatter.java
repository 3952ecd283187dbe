/*
 * Formats a pie value with "#,##0.##" and a percent sign, then a new line and the entry's k field,
 * or "null".
 */
package app.ui.handlers;

import app.format.Formatting;

/**
 * 饼状图数据格式化器
 * Pie Chart Data Formatter
 */
public final class PieValueFormatter extends z1.c.a.a.e.d {
    @Override
    public String c(float value, z1.c.a.a.d.s entry) {
        return Formatting.FormatUtils.formatDecimal(value, "#,##0.##") + "％\n" + (entry != null ? entry.k : null);
    }
}
