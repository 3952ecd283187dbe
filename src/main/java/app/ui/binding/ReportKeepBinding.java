package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import io.jalnevik.moneyio.R;

/**
 * The views of activity_report_keep that ReportKeepActivity and its handlers name: the summary row, the timeline
 * chart with its filter chip, the add and sort buttons, the ranking in its scroll container and the date overlay.
 */
public final class ReportKeepBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final LineChart rkChart;
    public final View rkBarFilter;
    public final View rkAdd;
    public final View rkSort;
    public final NestedScrollView rkScroll;
    public final RecyclerView rkRankList;
    public final View scrollGroup;
    public final TextView scrollYy;
    public final TextView scrollMd;

    private ReportKeepBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.rkChart = root.findViewById(R.id.rk_chart);
        this.rkBarFilter = root.findViewById(R.id.rk_bar_filter);
        this.rkAdd = root.findViewById(R.id.rk_add);
        this.rkSort = root.findViewById(R.id.rk_sort);
        this.rkScroll = root.findViewById(R.id.rk_scroll);
        this.rkRankList = root.findViewById(R.id.rk_rank_list);
        this.scrollGroup = root.findViewById(R.id.scroll_group);
        this.scrollYy = root.findViewById(R.id.scroll_yy);
        this.scrollMd = root.findViewById(R.id.scroll_md);
    }

    public static ReportKeepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ReportKeepBinding((ViewGroup) inflater.inflate(R.layout.activity_report_keep, parent, attach));
    }
}
