/*
 * Holds final references to the views of a home-style layout. Each reference is assigned once in
 * the constructor from its own argument, without checks. Alongside single views it keeps three
 * ConstraintLayout Group fields, and changing a group's visibility reaches every view that group
 * references.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public final class HomeBinding {
  /**
   * Each field is set from its own constructor argument rather than being looked up inside
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Google Mobile Ads AdView shows nothing until loadAd is called on it, and it offers pause,
   * resume and destroy for its host's lifecycle.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final TextView hintTwo;

  /**
   * A RecyclerView displays nothing until it has both an adapter and a layout manager, and
   * itemList and gridList each need their own.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A Group reapplies its visibility to the views it references during layout, so visibility set
   * directly on one of those views can be undone by the group.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * An indeterminate ProgressBar ignores setProgress; the mode comes from the layout or from
   * setIndeterminate.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView noteText;

  /**
   * All 37 parameters map one to one onto the fields. Because neighbours such as textOne, textTwo
   * and textThree share a type, a swapped pair compiles and binds the wrong view.
   */
  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull TextView footnoteText, @NonNull TextView headerText,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull TextView hintOne, @NonNull TextView hintTwo,
      @NonNull RecyclerView itemList, @NonNull TextView infoText, @NonNull TextView labelText,
      @NonNull MaterialButton fourthButton, @NonNull MaterialButton fifthButton,
      @NonNull TextView messageText, @NonNull RecyclerView gridList,
      @NonNull ConstraintLayout footerLayout, @NonNull Group groupOne, @NonNull ImageView iconOne,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull ConstraintLayout loadingLayout, @NonNull ImageView iconTwo,
      @NonNull ConstraintLayout panelLayout, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull Group groupTwo, @NonNull ImageView iconThree,
      @NonNull ConstraintLayout summaryLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull Group groupThree, @NonNull ImageView iconFour,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.adView = adView;
    this.footnoteText = footnoteText;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.itemList = itemList;
    this.infoText = infoText;
    this.labelText = labelText;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.messageText = messageText;
    this.gridList = gridList;
    this.footerLayout = footerLayout;
    this.groupOne = groupOne;
    this.iconOne = iconOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.loadingLayout = loadingLayout;
    this.iconTwo = iconTwo;
    this.panelLayout = panelLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.groupTwo = groupTwo;
    this.iconThree = iconThree;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.groupThree = groupThree;
    this.iconFour = iconFour;
    this.noteText = noteText;
  }
}
