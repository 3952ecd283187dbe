/*
 * Binds a list of ListItem values to rows. For each item, j derives a sign from item.keType and
 * then switches on item.cyLayout. IH fills a retail-name title and an assist line built from the
 * note and date. II fills a name and a signed real amount. KH and IF pass only layout flags to B.
 * Each of these four codes passes a flag for all six sub-layout ids (he, gp, ih, ii, cr, fo). Only
 * the IH and II paths load the theme's selectableItemBackground through the context in u; every
 * other path passes null to setForeground. The constructor hands its layout id and list to the
 * superclass.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.account.model.ListItem;
import app.format.Formatting;

import io.jalnevik.moneyio.R;

import java.util.List;

/**
 * Binds one ListItem per row by choosing which row layouts apply from item.cyLayout and setting the
 * row foreground. Every path through j sets the foreground, either to the theme's selectable
 * background or to null. A view bound earlier therefore never keeps a foreground from a previous
 * item.
 */
public final class ItemAdapter extends z1.b.a.c.a.d {
    /**
     * The item must be a ListItem, or the cast below throws ClassCastException.
     */
    @Override
    public void j(z1.b.a.c.a.g baseViewHolder, Object object) {
        ListItem item = (ListItem) object;
        Drawable drawable;
        a2.p.c.j.e(baseViewHolder, "helper");
        a2.p.c.j.e(item, "item");
        String para = item.keType;
        // Sign applied to the shown real amount, chosen by the record code
        int sign = 0;
        // hashCode selects a case and equals confirms it, because different strings can share a
        // hash. Example: "AT" hashes to 65*31+84 = 2099. AT and KIN give 1, KEX gives -1, and any
        // other code, or null, leaves 0.
        if (para != null) {
            switch (para.hashCode()) {
                case 2099:
                    if (para.equals("AT")) {
                        sign = 1;
                        break;
                    }
                    break;
                case 74302:
                    if (para.equals("KEX")) {
                        sign = -1;
                        break;
                    }
                    break;
                case 74416:
                    if (para.equals("KIN")) {
                        sign = 1;
                        break;
                    }
                    break;
            }
        }
        String para2 = item.cyLayout;
        if (para2 != null) {
            // The same hash-then-equals dispatch is used on cyLayout. IF hashes to 2333, IH to
            // 2335, II to 2336 and KH to 2397. IH and II are handled in the inner switch, while KH
            // and IF are handled in the if-else arms around it.
            int switchingValue = para2.hashCode();
            if (switchingValue != 2333) {
                if (switchingValue != 2397) {
                    switch (switchingValue) {
                        case 2335: {
                            if (para2.equals("IH")) {
                                String str = item.ihRetailName;
                                int nameEmpty;
                                // A null or empty retail name counts as missing, and the title
                                // falls back to the s_retail_name_empty string.
                                if (str == null || str.length() == 0) {
                                    nameEmpty = 1;
                                } else {
                                    nameEmpty = 0;
                                }
                                String title;
                                if (nameEmpty == 1) {
                                    title = this.u.getString(R.string.s_retail_name_empty);
                                } else if (nameEmpty != 0) {
                                    throw new a2.d();
                                } else {
                                    title = item.ihRetailName;
                                }
                                String date;
                                // ihDate is compared with today() using ==, so the month-day-week
                                // form is used only for an exact match. Any other date, earlier or
                                // later, gets the form with the year.
                                if (item.ihDate == Formatting.FormatUtils.today()) {
                                    date = Formatting.FormatUtils.globalShortMonthDayWeek(item.ihDate);
                                } else {
                                    date = Formatting.FormatUtils.globalShortYearMonthDayWeek(item.ihDate);
                                }
                                String str3 = item.note;
                                int noteEmpty;
                                // The assist text is built only when note is non-empty, so the
                                // formatted date appears only next to a note. A null or empty note
                                // yields "", and the date is not shown.
                                if (str3 != null) {
                                    if (str3.length() == 0) {
                                        noteEmpty = 1;
                                    } else {
                                        noteEmpty = 0;
                                    }
                                } else {
                                    noteEmpty = 1;
                                }
                                CharSequence assist;
                                if (noteEmpty == 1) {
                                    assist = "";
                                } else if (noteEmpty == 0) {
                                    assist = Formatting.FormatUtils.formatMonthSeparator(item.note, false) + ", " + date;
                                } else {
                                    throw new a2.d();
                                }
                                baseViewHolder.C(R.id.ih_retail_name, title);
                                baseViewHolder.C(R.id.ih_assist, assist);
                                // This flag is true exactly when assist is non-empty, which by the
                                // steps above means the note was non-empty.
                                baseViewHolder.B(R.id.ih_assist, assist.length() > 0);
                                baseViewHolder.B(R.id.ih_real_amount, false);
                                // The IH path passes false for he, gp, ii, cr and fo. ih_layout
                                // itself gets false when j.a(item.iiSplit, "NB") is true.
                                baseViewHolder.B(R.id.he_layout, false);
                                baseViewHolder.B(R.id.gp_layout, false);
                                baseViewHolder.B(R.id.ih_layout, !a2.p.c.j.a(item.iiSplit, "NB"));
                                baseViewHolder.B(R.id.ii_layout, false);
                                baseViewHolder.B(R.id.cr_layout, false);
                                baseViewHolder.B(R.id.fo_layout, false);
                                TypedValue typedValue = new TypedValue();
                                Context context = this.u;
                                a2.p.c.j.d(context, "mContext");
                                // The attribute is resolved against the theme of the context in u.
                                // Passing true asks resolveAttribute to follow references, so
                                // resourceId names the final drawable loaded on the next lines.
                                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                                View view = baseViewHolder.a_3;
                                a2.p.c.j.d(view, "helper.itemView");
                                drawable = this.u.getDrawable(typedValue.resourceId);
                                view.setForeground(drawable);
                                break;
                            }
                            View view = baseViewHolder.a_3;
                            a2.p.c.j.d(view, "helper.itemView");
                            drawable = null;
                            view.setForeground(drawable);
                            break;
                        }
                        case 2336: {
                            if (para2.equals("II")) {
                                String s2 = String.valueOf(item.iiName);
                                String string = this.u.getString(R.string.s_amount_diff);
                                a2.p.c.j.d(string, "mContext.getString(R.string.s_amount_diff)");
                                String name = a2.u.h.p(s2, "fixAmountDiff", string, false, 4);
                                // showItem reduces to two cases: j.a(iiType, "F") is false, or
                                // iiRealAmount is non-zero and iiAmountItem is positive. Example:
                                // with j.a true, a real amount of 0.0 or an item count of 0 gives
                                // false.
                                boolean showItem = !a2.p.c.j.a(item.iiType, "F") || (a2.p.c.j.a(item.iiType, "F") && item.iiRealAmount != 0.0 && item.iiAmountItem > 0);
                                // showRealAmount is false only when j.a(iiType, "N") is true and
                                // iiRealAmount equals 0.0. In Java -0.0 != 0.0 is false, so -0.0
                                // also counts as zero.
                                boolean showRealAmount = !a2.p.c.j.a(item.iiType, "N") || item.iiRealAmount != 0.0;
                                baseViewHolder.C(R.id.ii_name, name);
                                // The shown amount is sign times iiRealAmount. A KEX item with
                                // 12.5 is formatted from -12.5, and an item whose keType is not
                                // AT, KIN or KEX is formatted from 0.0.
                                baseViewHolder.C(R.id.ii_real_amount, Formatting.FormatUtils.formatDecimal(((double) sign) * item.iiRealAmount, "#,##0.##"));
                                ((TextView) baseViewHolder.y(R.id.ii_name)).setSingleLine(!a2.p.c.j.a(item.iiType, "N"));
                                baseViewHolder.B(R.id.ii_assist, false);
                                baseViewHolder.B(R.id.ii_real_amount, showRealAmount);
                                baseViewHolder.B(R.id.he_layout, false);
                                baseViewHolder.B(R.id.gp_layout, false);
                                baseViewHolder.B(R.id.ih_layout, false);
                                baseViewHolder.B(R.id.ii_layout, showItem);
                                // cr_layout follows the same j.a(iiType, "F") test that gates
                                // showItem. cr_layout and ii_layout both get true only when that
                                // test holds and the amount and count conditions above are met.
                                baseViewHolder.B(R.id.cr_layout, a2.p.c.j.a(item.iiType, "F"));
                                baseViewHolder.B(R.id.fo_layout, false);
                                TypedValue typedValue = new TypedValue();
                                Context context = this.u;
                                a2.p.c.j.d(context, "mContext");
                                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                                View view = baseViewHolder.a_3;
                                a2.p.c.j.d(view, "helper.itemView");
                                drawable = this.u.getDrawable(typedValue.resourceId);
                                view.setForeground(drawable);
                                break;
                            }
                            // This point is reached only when a string shares II's hash without
                            // being "II". No B or C calls are made, and the foreground is cleared.
                            View view = baseViewHolder.a_3;
                            a2.p.c.j.d(view, "helper.itemView");
                            drawable = null;
                            view.setForeground(drawable);
                            break;
                        }
                        // A cyLayout whose hash matches none of the four codes makes no B calls
                        // for the layout ids. Only the foreground is set, to null.
                        default: {
                            View view = baseViewHolder.a_3;
                            a2.p.c.j.d(view, "helper.itemView");
                            drawable = null;
                            view.setForeground(drawable);
                            break;
                        }
                    }
                } else {
                    // KH passes true for he and gp and false for the other four, and sets no text.
                    if (para2.equals("KH")) {
                        baseViewHolder.B(R.id.he_layout, true);
                        baseViewHolder.B(R.id.gp_layout, true);
                        baseViewHolder.B(R.id.ih_layout, false);
                        baseViewHolder.B(R.id.ii_layout, false);
                        baseViewHolder.B(R.id.cr_layout, false);
                        baseViewHolder.B(R.id.fo_layout, false);
                    }
                    // Reached both after the KH setup and when a string only shares KH's hash. In
                    // either case the foreground is null.
                    View view = baseViewHolder.a_3;
                    a2.p.c.j.d(view, "helper.itemView");
                    drawable = null;
                    view.setForeground(drawable);
                }
            } else {
                // IF passes true only for fo_layout. Like KH, it sets no text and ends with a null
                // foreground.
                if (para2.equals("IF")) {
                    baseViewHolder.B(R.id.he_layout, false);
                    baseViewHolder.B(R.id.gp_layout, false);
                    baseViewHolder.B(R.id.ih_layout, false);
                    baseViewHolder.B(R.id.ii_layout, false);
                    baseViewHolder.B(R.id.cr_layout, false);
                    baseViewHolder.B(R.id.fo_layout, true);
                }
                View view = baseViewHolder.a_3;
                a2.p.c.j.d(view, "helper.itemView");
                drawable = null;
                view.setForeground(drawable);
            }
        } else {
            // A null cyLayout takes the same route as an unknown one: no B or C calls and a null
            // foreground. The sign computed above goes unused here.
            View view = baseViewHolder.a_3;
            a2.p.c.j.d(view, "helper.itemView");
            drawable = null;
            view.setForeground(drawable);
        }
    }

    /**
     * The class stores nothing itself. i and list go unchanged to the superclass constructor,
     * which Java requires to run first, so the j.e call on list comes after it.
     */
    public ItemAdapter(int i, List list) {
        super(i, list);
        a2.p.c.j.e(list, "data");
    }
}
