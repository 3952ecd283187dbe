/*
 * Holds typed references to the views of a report screen around a line chart, with a subtitle, a
 * period area split into begin, divider and end TextViews, two RecyclerView lists, emptyText with
 * emptyGroup, and one loading area. The constructor copies each argument into a public final field
 * and does nothing more, so the object holds no state beyond those references.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Fields are final, so each reference stays fixed after construction while the views behind it
 * remain mutable.
 */
public final class LineReportBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ConstraintLayout lineChartLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView summaryIcon;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageView periodIcon;

  /**
   * beginText, dividerText and endText are three separate TextViews, so each part of the period
   * text is set on its own.
   */
  @NonNull
  public final TextView beginText;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ConstraintLayout periodLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView listHeaderText;

  @NonNull
  public final ImageView listHeaderIcon;

  @NonNull
  public final TextView listFooterText;

  @NonNull
  public final TextView emptyText;

  /**
   * emptyGroup is a ConstraintLayout Group: it draws nothing, and a visibility change on it
   * applies to every view it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondaryHeaderText;

  @NonNull
  public final TextView secondaryFooterText;

  @NonNull
  public final RecyclerView secondaryRecycler;

  /**
   * Unlike the other report bindings, this one holds a single loading trio of ImageView,
   * ConstraintLayout and ProgressBar rather than separate chart and list trios.
   */
  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Parameters follow field order. Here summaryLayout comes after summaryText and summaryIcon, the
   * reverse of the other report bindings, and thirteen parameters are TextViews, so an argument
   * list copied from a sibling or a swap between TextViews compiles yet binds the wrong views.
   */
  public LineReportBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView headerText,
      @NonNull TextView subtitleText, @NonNull LineChart lineChart,
      @NonNull ConstraintLayout lineChartLayout, @NonNull TextView summaryText,
      @NonNull ImageView summaryIcon, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView periodText, @NonNull ImageView periodIcon, @NonNull TextView beginText,
      @NonNull TextView dividerText, @NonNull TextView endText,
      @NonNull ConstraintLayout periodLayout, @NonNull RecyclerView recyclerList,
      @NonNull TextView listHeaderText, @NonNull ImageView listHeaderIcon,
      @NonNull TextView listFooterText, @NonNull TextView emptyText, @NonNull Group emptyGroup,
      @NonNull TextView noteText, @NonNull NestedScrollView scrollView,
      @NonNull TextView secondaryHeaderText, @NonNull TextView secondaryFooterText,
      @NonNull RecyclerView secondaryRecycler, @NonNull ImageView loadingIcon,
      @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar loadingProgress) {
    // @NonNull only informs tools; with no runtime check here, a null argument is kept as given
    // and fails at the first later use of its field.
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.lineChart = lineChart;
    this.lineChartLayout = lineChartLayout;
    this.summaryText = summaryText;
    this.summaryIcon = summaryIcon;
    this.summaryLayout = summaryLayout;
    this.periodText = periodText;
    this.periodIcon = periodIcon;
    this.beginText = beginText;
    this.dividerText = dividerText;
    this.endText = endText;
    this.periodLayout = periodLayout;
    this.recyclerList = recyclerList;
    this.listHeaderText = listHeaderText;
    this.listHeaderIcon = listHeaderIcon;
    this.listFooterText = listFooterText;
    this.emptyText = emptyText;
    this.emptyGroup = emptyGroup;
    this.noteText = noteText;
    this.scrollView = scrollView;
    this.secondaryHeaderText = secondaryHeaderText;
    this.secondaryFooterText = secondaryFooterText;
    this.secondaryRecycler = secondaryRecycler;
    this.loadingIcon = loadingIcon;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
  }
}
