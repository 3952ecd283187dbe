/*
 * Holds typed references to the views of a report screen built around a bar chart and a pie chart,
 * with period and sort views, two RecyclerView lists and two loading areas, so callers reach each
 * view without lookups or casts. The single constructor stores every argument in a public final
 * field and does nothing else, so the object keeps no state beyond those references and needs no
 * call order once built.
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
 * Both the class and its fields are final, so a built binding keeps the same view objects for its
 * whole life, while the views themselves stay mutable through these references.
 */
public final class BarReportBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A second CoordinatorLayout besides rootView; since both have the same type, only the field
   * name tells them apart.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView headerText;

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

  /**
   * Period and sort each come as a TextView, an ImageView and a ConstraintLayout that share a name
   * prefix.
   */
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

  /**
   * The chart and list loading areas are separate ImageView, ConstraintLayout and ProgressBar
   * trios, so code can address each area on its own.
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
   * Parameters follow field declaration order. Eight are ConstraintLayout, eight TextView and six
   * ImageView, with two CoordinatorLayout and two RecyclerView, so swapping two neighbours of the
   * same type still compiles and shows up only at run time as the wrong view changing.
   */
  public BarReportBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView headerText,
      @NonNull BarChart barChart, @NonNull ConstraintLayout barChartLayout,
      @NonNull ConstraintLayout summaryLayout, @NonNull TextView summaryText,
      @NonNull ImageView summaryIcon, @NonNull TextView pieChartText, @NonNull PieChart pieChart,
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
    // The @NonNull marks are annotations for tools and run no check, so a null argument is stored
    // as given and fails only when that field is later used.
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.headerText = headerText;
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
