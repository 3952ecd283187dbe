package app.ui.binding;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of one layout, each assigned once in the constructor and never reassigned.
 * NonNull on the fields is a lint hint only, with no run-time check.
 */
public final class DetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * This is a nested binding rather than a view. The toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group groupFour;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView noteText;

  /**
   * Arguments map by position to the same-named fields. Nine are TextView, seven ConstraintLayout,
   * four MaterialButton, four Group and four ImageView, so swapped arguments of the same type
   * compile silently. Keep call sites in this order.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ToolbarBinding toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout footerLayout, @NonNull Group groupOne, @NonNull ImageView iconOne,
      @NonNull TextView hintText, @NonNull MaterialButton firstButton,
      @NonNull RecyclerView itemList, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull RecyclerView gridList, @NonNull ImageView iconTwo,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView footnoteText,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull SurfaceView previewView,
      @NonNull SwitchMaterial toggleSwitch, @NonNull Group groupTwo,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull Group groupThree, @NonNull ImageView iconThree,
      @NonNull ConstraintLayout summaryLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull Group groupFour, @NonNull ImageView iconFour,
      @NonNull TextView noteText) {
    // Only stores references. No view is inflated, found or checked here.
    this.rootView = rootView;
    this.adView = adView;
    this.bodyLayout = bodyLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.footerLayout = footerLayout;
    this.groupOne = groupOne;
    this.iconOne = iconOne;
    this.hintText = hintText;
    this.firstButton = firstButton;
    this.itemList = itemList;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.gridList = gridList;
    this.iconTwo = iconTwo;
    this.headerLayout = headerLayout;
    this.footnoteText = footnoteText;
    this.statusLayout = statusLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.previewView = previewView;
    this.toggleSwitch = toggleSwitch;
    this.groupTwo = groupTwo;
    this.messageText = messageText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.groupThree = groupThree;
    this.iconThree = iconThree;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.groupFour = groupFour;
    this.iconFour = iconFour;
    this.noteText = noteText;
  }
}
