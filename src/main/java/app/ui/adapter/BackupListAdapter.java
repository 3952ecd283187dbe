/*
 * Renders one ShipmentRecord backup entry in list_backup. Five resource templates are each passed
 * to a2.u.h.p with a token and a formatted value: creation time, uuid, row count, version with
 * versionCode, and currency. The results go through y1.b.k.j.e.d0 before reaching the row, and the
 * selected field picks the background.
 */
package app.ui.adapter;

import android.view.View;

import app.account.model.ShipmentRecord;
import a2.p.c.Intrinsics;
import app.format.Formatting;
import io.jalnevik.moneyio.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class BackupListAdapter extends z1.b.a.c.a.b {
    public BackupListAdapter(List<ShipmentRecord> data) {
        super(R.layout.list_backup, data);
    }

    @Override
    public void j(z1.b.a.c.a.g helper, Object item) {
        ShipmentRecord item2 = (ShipmentRecord) item;
        Intrinsics.checkNotNull(item2);
        // createdAt is read as epoch milliseconds into a calendar for the default locale, which is
        // then formatted with the gsyMdtm pattern.
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(item2.createdAt);
        String escapeCreateDate = this.u.getString(R.string.s_backup_create_cdata);
        String escapeCreateDate2 = a2.u.h.p(escapeCreateDate, "_t", Formatting.FormatUtils.formatCalendar(c, "gsyMdtm"), false, 4);
        String escapeUuid = this.u.getString(R.string.s_bo_uuid_cdata);
        String escapeUuid2 = a2.u.h.p(escapeUuid, "_u", String.valueOf(item2.uuid), false, 4);
        String escapeRowCount = this.u.getString(R.string.s_row_count_cdata);
        String escapeRowCount2 = a2.u.h.p(escapeRowCount, "_r", Formatting.FormatUtils.formatAmount(item2.rowCount, "#,##0"), false, 4);
        String escapeVersion = this.u.getString(R.string.s_version_cdata);
        // version and versionCode are joined with a hyphen, so 2.1 and 45 give 2.1-45.
        String escapeVersion2 = a2.u.h.p(escapeVersion, "_v", item2.version + "-" + item2.versionCode, false, 4);
        String escapeCurrencyDate = item2.currency;
        // A null or empty currency replaces the template with an empty string, so only records
        // that have a currency get the s_currency_someone_cdata text.
        String escapeCurrencyDate2 = escapeCurrencyDate == null || escapeCurrencyDate.length() == 0 ? "" : this.u.getString(R.string.s_currency_someone_cdata);
        String escapeCurrencyDate3 = a2.u.h.p(escapeCurrencyDate2, "_c", String.valueOf(item2.currency), false, 4);
        helper.C(R.id.ba_name, item2.name);
        helper.C(R.id.ba_date, y1.b.k.j.e.d0(escapeCreateDate2, 0));
        helper.C(R.id.ba_author, y1.b.k.j.e.d0(escapeUuid2, 0));
        helper.C(R.id.ba_row, y1.b.k.j.e.d0(escapeRowCount2, 0));
        helper.C(R.id.ba_version, y1.b.k.j.e.d0(escapeVersion2, 0));
        helper.C(R.id.bo_currency, y1.b.k.j.e.d0(escapeCurrencyDate3, 0));
        View view = helper.a_3;
        // selected equal to 1 picks shape_card_active_start; any other value keeps
        // shape_card_normal.
        view.setBackground(item2.selected != 1 ? this.u.getDrawable(R.drawable.shape_card_normal) : this.u.getDrawable(R.drawable.shape_card_active_start));
    }
}
