/*
 * Inflates activity_report_account and looks up several of its views once into final fields: the
 * summary list, the toggles, the pie with its title, currency and filter, the mixed chart with its
 * titles and layout, and the rank list. Callers reach them only through the instance that inflate
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

import io.jalnevik.moneyio.R;

/**
 * The views of activity_report_account that ReportAccountActivity and AttachAsyncDataToView name: the summary row,
 * the type and sort buttons, the pie (title, currency, filter chip), the mixed chart of the balance, the ranking.
 */
public final class ReportAccountBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final View raType;
    public final View raSort;
    public final ViewGroup raPieLayout;
    public final TextView raPieTitle;
    public final TextView raPieCurrency;
    public final PieChart raPie;
    public final View raPieFilter;
    public final View raMixTitleGroup;
    public final TextView raMixTitle;
    public final View raMixLayout;
    public final CombinedChart raMix;
    public final TextView raRankTitle;
    public final RecyclerView raRankList;

    /**
     * Field names drop the ids' toggle suffix: raType holds ra_type_toggle and raSort holds
     * ra_sort_toggle. The toggles and the filter are typed only as View, so no widget type is
     * checked for them; the charts and text views are cast to their field types and throw
     * ClassCastException on a mismatch.
     */
    private ReportAccountBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.raType = root.findViewById(R.id.ra_type_toggle);
        this.raSort = root.findViewById(R.id.ra_sort_toggle);
        this.raPieLayout = root.findViewById(R.id.ra_pie_layout);
        this.raPieTitle = root.findViewById(R.id.ra_pie_title);
        this.raPieCurrency = root.findViewById(R.id.ra_pie_currency);
        this.raPie = root.findViewById(R.id.ra_pie);
        this.raPieFilter = root.findViewById(R.id.ra_pie_filter);
        this.raMixTitleGroup = root.findViewById(R.id.ra_mix_title_group);
        this.raMixTitle = root.findViewById(R.id.ra_mix_title);
        this.raMixLayout = root.findViewById(R.id.ra_mix_layout);
        this.raMix = root.findViewById(R.id.ra_mix);
        this.raRankTitle = root.findViewById(R.id.ra_rank_title);
        this.raRankList = root.findViewById(R.id.ra_rank_list);
    }

    public static ReportAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Casting only to ViewGroup accepts any container as the layout root.
        return new ReportAccountBinding((ViewGroup) inflater.inflate(R.layout.activity_report_account, parent, attach));
    }
}
