/*
 * Binds one InvoiceItem row: prize numbers spread over separate fields are gathered, filtered by
 * length and passed as single strings, and duPrize plus the three prize counts decide the flags
 * for the prize and chart layouts. setupPieChart runs once per chart with that chart's count
 * against the sum of the other two, and picks label and color by the chart's view id, so the ids
 * used in j and the ids tested there must stay in step.
 */
package app.ui.adapter;

import android.view.View;

import com.github.mikephil.charting.charts.PieChart;

import io.jalnevik.moneyio.R;

import java.util.ArrayList;
import java.util.List;

import app.account.model.InvoiceItem;
import app.format.Formatting;

public final class InvoicePrizeAdapter extends z1.b.a.c.a.d {
    @Override
    public void j(z1.b.a.c.a.g helper, Object obj) {
        int i;
        InvoiceItem invoiceItem = (InvoiceItem) obj;
        a2.p.c.j.e(helper, "helper");
        a2.p.c.j.e(invoiceItem, "item");
        String string = this.u.getString(R.string.c_month_prize);
        a2.p.c.j.d(string, "mContext.getString(R.string.c_month_prize)");
        String monthText = a2.u.h.p(string, "_m", Formatting.FormatUtils.quarterLabel(invoiceItem.ipMonth), false, 4);
        // The fields are joined with commas only to be split back into pieces; the test below
        // looks at length alone, so any 8-character piece passes and a piece of another length,
        // such as an empty one, is dropped.
        Iterable split = a2.u.h.q(invoiceItem.ipSpecial1 + "," + invoiceItem.ipSpecial2 + "," + invoiceItem.ipSpecial3, new String[]{","}, false, 0, 6);
        ArrayList arrayList = new ArrayList();
        // keep only the 8-digit numbers
        for (Object obj2 : split) {
            if (((String) obj2).length() == 8) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                arrayList.add(obj2);
            }
        }
        String specialText = a2.l.g.h(arrayList, "\n", null, null, 0, null, null, 62);
        Iterable split2 = a2.u.h.q(invoiceItem.ipFirst1 + "," + invoiceItem.ipFirst2 + "," + invoiceItem.ipFirst3 + "," + invoiceItem.ipFirst4 + "," + invoiceItem.ipFirst5 + "," + invoiceItem.ipFirst6 + "," + invoiceItem.ipFirst7 + "," + invoiceItem.ipFirst8 + "," + invoiceItem.ipFirst9, new String[]{","}, false, 0, 6);
        ArrayList arrayList2 = new ArrayList();
        // First-prize pieces from nine fields follow the same 8-character rule as the special
        // ones.
        for (Object obj3 : split2) {
            if (((String) obj3).length() == 8) {
                arrayList2.add(obj3);
            }
        }
        String firstText = a2.l.g.h(arrayList2, "\n", null, null, 0, null, null, 62);
        Iterable split3 = a2.u.h.q(invoiceItem.ipSix1 + "," + invoiceItem.ipSix2 + "," + invoiceItem.ipSix3 + "," + invoiceItem.ipSix4 + "," + invoiceItem.ipSix5 + "," + invoiceItem.ipSix6, new String[]{","}, false, 0, 6);
        ArrayList arrayList3 = new ArrayList();
        // keep only the 3-digit numbers
        for (Object obj4 : split3) {
            if (((String) obj4).length() == 3) {
                arrayList3.add(obj4);
            }
        }
        // The 3-character list gets U+3001, the ideographic comma, as separator instead of the
        // newline that the 8-character lists get.
        String sixText = a2.l.g.h(arrayList3, "\u3001", null, null, 0, null, null, 62);
        helper.C(R.id.ip_month, monthText);
        helper.C(R.id.ip_super, invoiceItem.ipSuper);
        helper.C(R.id.ip_special, specialText);
        helper.C(R.id.ip_first, firstText);
        helper.C(R.id.ip_six, sixText);
        String str = invoiceItem.duPrize;
        // z is true when duPrize is null or empty; ip_sy_layout receives z and the four
        // prize-number layouts receive its negation, so the two sides always get opposite flags.
        boolean z = str == null || str.length() == 0;
        // The three counts must sum above zero; for example 0, 0 and 0 give false for
        // ip_ch_layout.
        boolean hasCounts = invoiceItem.ihPrizeX + invoiceItem.ihPrizeY + invoiceItem.ihPrizeN > 0;
        helper.B(R.id.ip_su_layout, !z);
        helper.B(R.id.ip_sp_layout, !z);
        helper.B(R.id.ip_fi_layout, !z);
        helper.B(R.id.ip_si_layout, !z);
        helper.B(R.id.ip_sy_layout, z);
        helper.B(R.id.ip_ch_layout, hasCounts);
        View xChart = helper.y(R.id.ip_x_chart);
        a2.p.c.j.d(xChart, "helper.getView(R.id.ip_x_chart)");
        // Each chart pairs its own count with the rest: for X=2, Y=3, N=5 the x chart gets 2 and
        // 8, the y chart 3 and 7, and the n chart 5 and 5.
        setupPieChart((PieChart) xChart, invoiceItem.ihPrizeX, invoiceItem.ihPrizeY + invoiceItem.ihPrizeN);
        View yChart = helper.y(R.id.ip_y_chart);
        a2.p.c.j.d(yChart, "helper.getView(R.id.ip_y_chart)");
        setupPieChart((PieChart) yChart, invoiceItem.ihPrizeY, invoiceItem.ihPrizeX + invoiceItem.ihPrizeN);
        View nChart = helper.y(R.id.ip_n_chart);
        a2.p.c.j.d(nChart, "helper.getView(R.id.ip_n_chart)");
        setupPieChart((PieChart) nChart, invoiceItem.ihPrizeN, invoiceItem.ihPrizeX + invoiceItem.ihPrizeY);
        helper.w(R.id.api_layout);
        helper.w(R.id.ip_x_chart_mask);
        helper.w(R.id.ip_y_chart_mask);
    }

    /**
     * Builds a two-slice chart from i and i2 with hole radius 70 around the center label; the
     * chart's id decides the label and the first slice's color, and an id other than the three
     * known ones keeps "NA" and color_surface_light.
     */
    public final void setupPieChart(PieChart pieChart, int i, int i2) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().a_3 = false;
        pieChart.getLegend().a_3 = false;
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(this.u.getColor(R.color.color_surface));
        pieChart.setHoleRadius(70.0f);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterTextSize(12.0f);
        pieChart.setCenterTextColor(this.u.getColor(R.color.color_on_surface));
        int id = pieChart.getId();
        String str = "NA";
        // Only the x chart has two labels: x1 when i is above zero, x0 when it is zero or below.
        if (id != R.id.ip_n_chart) {
            if (id != R.id.ip_x_chart) {
                if (id == R.id.ip_y_chart) {
                    str = this.u.getString(R.string.l_invoice_prize_y);
                }
            } else if (i > 0) {
                str = this.u.getString(R.string.l_invoice_prize_x1);
            } else {
                str = this.u.getString(R.string.l_invoice_prize_x0);
            }
        } else {
            str = this.u.getString(R.string.l_invoice_prize_n);
        }
        a2.p.c.j.d(str, "when (chart.id) {\n      \u2026lse -> \"NA\"\n            }");
        pieChart.setCenterText(a2.u.h.p(str, "_p", String.valueOf(i), false, 4));
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        // Entry order fixes slice order: the chart's own count comes first and the remainder
        // second, matching the order of the two colors added below.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new z1.c.a.a.d.s(i));
        arrayList2.add(new z1.c.a.a.d.s(i2));
        z1.c.a.a.d.r dataSet = new z1.c.a.a.d.r(arrayList2, this.u.getString(R.string.s_category_code));
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        int id2 = pieChart.getId();
        int color;
        if (id2 != R.id.ip_n_chart) {
            if (id2 != R.id.ip_x_chart) {
                if (id2 != R.id.ip_y_chart) {
                    color = this.u.getColor(R.color.color_surface_light);
                } else {
                    color = this.u.getColor(R.color.color_secondary_light);
                }
            } else {
                color = this.u.getColor(R.color.color_primary);
            }
        } else {
            color = this.u.getColor(R.color.icon_h);
        }
        arrayList3.add(Integer.valueOf(color));
        // The remainder slice always takes color_surface_light, so with an unknown id both slices
        // share that color.
        arrayList3.add(Integer.valueOf(this.u.getColor(R.color.color_surface_light)));
        dataSet.a_3 = arrayList3;
        pieChart.setData(new z1.c.a.a.d.q(dataSet));
        pieChart.getData().j(0.0f);
        pieChart.A.animateY(500);
        pieChart.invalidate();
    }

    public InvoicePrizeAdapter(int i, List<InvoiceItem> list) {
        super(i, list);
    }
}
