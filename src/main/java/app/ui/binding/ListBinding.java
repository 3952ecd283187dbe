/*
 * Holds final references to a list screen's views, including a nested ToolbarBinding kept as the
 * toolbar field. Every reference is set once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public final class ListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This field is a binding rather than a view, and unlike in FormBinding the toolbar binding is
   * kept, so its views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView emptyTitleText;

  /**
   * Each RecyclerView shows nothing until it has an adapter and a layout manager, and primaryList
   * and secondaryList are configured separately.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Same-typed neighbours, such as emptyHintText and emptyTitleText or the two RecyclerView
   * arguments, are told apart only by their position.
   */
  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarBinding toolbar,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyHintText,
      @NonNull TextView emptyTitleText, @NonNull RecyclerView primaryList,
      @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView secondaryList,
      @NonNull ImageView iconView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.emptyLayout = emptyLayout;
    this.emptyHintText = emptyHintText;
    this.emptyTitleText = emptyTitleText;
    this.primaryList = primaryList;
    this.footerLayout = footerLayout;
    this.secondaryList = secondaryList;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
