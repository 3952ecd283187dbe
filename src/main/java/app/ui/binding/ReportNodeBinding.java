/*
 * Inflates activity_report_node and holds its summary list, type and sort toggles, pie, pie filter
 * and rank list in final fields, looked up once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import io.jalnevik.moneyio.R;

/** The views of activity_report_node that ReportNodeActivity names: the summary row, the type and sort toggles, the pie with its filter chip, the ranking. */
public final class ReportNodeBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final View rnType;
    public final View rnSort;
    public final PieChart rnPie;
    public final View rnPieFilter;
    public final RecyclerView rnRankList;

    /**
     * rnType and rnSort come from the ids rn_type_toggle and rn_sort_toggle; an id absent from the
     * layout leaves its field null.
     */
    private ReportNodeBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.rnType = root.findViewById(R.id.rn_type_toggle);
        this.rnSort = root.findViewById(R.id.rn_sort_toggle);
        this.rnPie = root.findViewById(R.id.rn_pie);
        this.rnPieFilter = root.findViewById(R.id.rn_pie_filter);
        this.rnRankList = root.findViewById(R.id.rn_rank_list);
    }

    public static ReportNodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Any ViewGroup root passes the cast, including the parent that inflate returns when
        // attach is true and parent is non-null.
        return new ReportNodeBinding((ViewGroup) inflater.inflate(R.layout.activity_report_node, parent, attach));
    }
}
