/*
 * Holds typed references to the views of a report screen with a bar chart, a pie chart, a
 * subtitle, period and sort views, two RecyclerView lists and two loading areas, so callers reach
 * each view without lookups or casts. Its single constructor stores every argument in a public
 * final field and runs no other code, so the object keeps no state besides those references.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Matches BarReportBinding field for field, except that it adds subtitleText after headerText and
 * has no listFooterText, so code that touches either of those fields compiles against one binding
 * but not the other.
 */
public final class PieBarReportBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * rootView and coordinator share the CoordinatorLayout type; only their names keep them apart.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  /**
   * barChart and pieChart come from the charting library, and each has its own ConstraintLayout
   * field.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout barChartLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView summaryIcon;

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

  /**
   * recyclerList and secondaryRecycler are both RecyclerViews; the field name is the only thing
   * separating the two lists.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView listHeaderText;

  @NonNull
  public final ImageView listHeaderIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondaryHeaderText;

  @NonNull
  public final RecyclerView secondaryRecycler;

  /**
   * The chart and list loading areas are ImageView, ConstraintLayout and ProgressBar trios held in
   * separate fields.
   */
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
   * Parameters follow field declaration order. With eight ConstraintLayout, eight TextView and six
   * ImageView parameters, exchanging two same-typed neighbours, for example summaryText and
   * pieChartText, compiles and surfaces only at run time as text landing in the wrong view.
   */
  public PieBarReportBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView headerText,
      @NonNull TextView subtitleText, @NonNull BarChart barChart,
      @NonNull ConstraintLayout barChartLayout, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView summaryText, @NonNull ImageView summaryIcon,
      @NonNull TextView pieChartText, @NonNull PieChart pieChart,
      @NonNull ConstraintLayout pieChartLayout, @NonNull TextView periodText,
      @NonNull ImageView periodIcon, @NonNull ConstraintLayout periodLayout,
      @NonNull TextView sortText, @NonNull ImageView sortIcon, @NonNull ConstraintLayout sortLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView listHeaderText,
      @NonNull ImageView listHeaderIcon, @NonNull NestedScrollView scrollView,
      @NonNull TextView secondaryHeaderText, @NonNull RecyclerView secondaryRecycler,
      @NonNull ImageView chartLoadingIcon, @NonNull ConstraintLayout chartLoadingLayout,
      @NonNull ProgressBar chartLoadingProgress, @NonNull ImageView listLoadingIcon,
      @NonNull ConstraintLayout listLoadingLayout, @NonNull ProgressBar listLoadingProgress) {
    // @NonNull marks are for tools and nothing checks them here; a null argument is stored as is
    // and fails only when that field is later used.
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.barChart = barChart;
    this.barChartLayout = barChartLayout;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.summaryIcon = summaryIcon;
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
