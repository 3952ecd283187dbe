/*
 * Inflates activity_report_code and holds its summary list, type and sort toggles, pie, pie filter
 * and rank list in final fields, looked up once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import io.jalnevik.moneyio.R;

/** The views of activity_report_code that ReportCodeActivity names: the summary row, the type and sort toggles, the pie with its filter chip, the ranking. */
public final class ReportCodeBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final View rcType;
    public final View rcSort;
    public final PieChart rcPie;
    public final View rcPieFilter;
    public final RecyclerView rcRankList;

    /**
     * rcType and rcSort come from the ids rc_type_toggle and rc_sort_toggle; an id absent from the
     * layout leaves its field null.
     */
    private ReportCodeBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.rcType = root.findViewById(R.id.rc_type_toggle);
        this.rcSort = root.findViewById(R.id.rc_sort_toggle);
        this.rcPie = root.findViewById(R.id.rc_pie);
        this.rcPieFilter = root.findViewById(R.id.rc_pie_filter);
        this.rcRankList = root.findViewById(R.id.rc_rank_list);
    }

    public static ReportCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Any ViewGroup root passes the cast, including the parent that inflate returns when
        // attach is true and parent is non-null.
        return new ReportCodeBinding((ViewGroup) inflater.inflate(R.layout.activity_report_code, parent, attach));
    }
}
