/*
 * Holds typed references to the views of a report screen that pairs a combined chart with a pie
 * chart and adds a header icon, period and sort views, two RecyclerView lists and two loading
 * areas, so callers reach each view without lookups or casts. One constructor fills every public
 * final field from its arguments and runs nothing else, so the object carries no state besides
 * those references.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Has the same fields as BarReportBinding, except that the bar chart slot is a CombinedChart with
 * its own TextView, the header gains an ImageView, and the summary holds a Group instead of an
 * ImageView.
 */
public final class ChartReportBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * rootView and coordinator are both CoordinatorLayout; nothing but the field name separates
   * them.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView headerIcon;

  /**
   * The charting library's CombinedChart draws several data kinds, such as bars and lines, on one
   * set of axes, unlike the single-kind BarChart in the sibling bindings.
   */
  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final TextView combinedChartText;

  @NonNull
  public final ConstraintLayout combinedChartLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView summaryText;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so summaryGroup can show or hide several views in one call.
   */
  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final TextView pieChartText;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ConstraintLayout pieChartLayout;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageView periodIcon;

  @NonNull
  public final ConstraintLayout periodLayout;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView listHeaderText;

  @NonNull
  public final ImageView listHeaderIcon;

  @NonNull
  public final TextView listFooterText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondaryHeaderText;

  @NonNull
  public final RecyclerView secondaryRecycler;

  @NonNull
  public final ImageView chartLoadingIcon;

  @NonNull
  public final ConstraintLayout chartLoadingLayout;

  @NonNull
  public final ProgressBar chartLoadingProgress;

  @NonNull
  public final ImageView listLoadingIcon;

  @NonNull
  public final ConstraintLayout listLoadingLayout;

  @NonNull
  public final ProgressBar listLoadingProgress;

  /**
   * Parameters follow field declaration order. With eight ConstraintLayout, nine TextView and six
   * ImageView parameters, a swap between same-typed neighbours compiles and shows only as the
   * wrong view changing at run time; summaryGroup sits between summaryText and pieChartText, where
   * BarReportBinding has summaryIcon.
   */
  public ChartReportBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView headerText,
      @NonNull ImageView headerIcon, @NonNull CombinedChart combinedChart,
      @NonNull TextView combinedChartText, @NonNull ConstraintLayout combinedChartLayout,
      @NonNull ConstraintLayout summaryLayout, @NonNull TextView summaryText,
      @NonNull Group summaryGroup, @NonNull TextView pieChartText, @NonNull PieChart pieChart,
      @NonNull ConstraintLayout pieChartLayout, @NonNull TextView periodText,
      @NonNull ImageView periodIcon, @NonNull ConstraintLayout periodLayout,
      @NonNull TextView sortText, @NonNull ImageView sortIcon, @NonNull ConstraintLayout sortLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView listHeaderText,
      @NonNull ImageView listHeaderIcon, @NonNull TextView listFooterText,
      @NonNull NestedScrollView scrollView, @NonNull TextView secondaryHeaderText,
      @NonNull RecyclerView secondaryRecycler, @NonNull ImageView chartLoadingIcon,
      @NonNull ConstraintLayout chartLoadingLayout, @NonNull ProgressBar chartLoadingProgress,
      @NonNull ImageView listLoadingIcon, @NonNull ConstraintLayout listLoadingLayout,
      @NonNull ProgressBar listLoadingProgress) {
    // @NonNull is an annotation for tools; no check runs here, so a null argument is stored
    // unchanged and surfaces only when its field is dereferenced later.
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.headerText = headerText;
    this.headerIcon = headerIcon;
    this.combinedChart = combinedChart;
    this.combinedChartText = combinedChartText;
    this.combinedChartLayout = combinedChartLayout;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.summaryGroup = summaryGroup;
    this.pieChartText = pieChartText;
    this.pieChart = pieChart;
    this.pieChartLayout = pieChartLayout;
    this.periodText = periodText;
    this.periodIcon = periodIcon;
    this.periodLayout = periodLayout;
    this.sortText = sortText;
    this.sortIcon = sortIcon;
    this.sortLayout = sortLayout;
    this.recyclerList = recyclerList;
    this.listHeaderText = listHeaderText;
    this.listHeaderIcon = listHeaderIcon;
    this.listFooterText = listFooterText;
    this.scrollView = scrollView;
    this.secondaryHeaderText = secondaryHeaderText;
    this.secondaryRecycler = secondaryRecycler;
    this.chartLoadingIcon = chartLoadingIcon;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartLoadingProgress = chartLoadingProgress;
    this.listLoadingIcon = listLoadingIcon;
    this.listLoadingLayout = listLoadingLayout;
    this.listLoadingProgress = listLoadingProgress;
  }
}
