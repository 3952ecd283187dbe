/*
 * Holds final references to the views of one screen layout, including a nested SortItemBinding, so
 * callers reach each view through a field instead of looking it up. The constructor is the only
 * place these fields are set, and it stores each argument as given, without checks. After
 * construction none of the references can change.
 */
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

public final class DetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Unlike the other fields this holds another binding, not a view; the nested layout's views are
   * reached through its own fields.
   */
  @NonNull
  public final SortItemBinding appSummarizeLayout;

  @NonNull
  public final ConstraintLayout scanLayout;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so views
   * constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * hiding groupOne hides all of those views together.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialButton ihNext;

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
  public final ConstraintLayout promptInfoLayout;

  @NonNull
  public final TextView promptInfoText;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * A SurfaceView draws on a separate surface that exists only between its holder's surfaceCreated
   * and surfaceDestroyed callbacks.
   */
  @NonNull
  public final SurfaceView scanPreview;

  @NonNull
  public final SwitchMaterial siKeep;

  /**
   * As with groupOne, this group's visibility is pushed onto the views it references and can
   * override visibility set on those views individually.
   */
  @NonNull
  public final Group siKeepGroup;

  @NonNull
  public final TextView siKeepMask;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView scanLog;

  @NonNull
  public final Group waitGroup;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ConstraintLayout waitLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView waitText;

  @NonNull
  public final Group groupFour;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView scanNotice;

  /**
   * Arguments are matched by position only, and many neighbouring parameters share a type, such as
   * the TextView or MaterialButton runs. A swapped pair therefore still compiles but binds the
   * wrong view.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout mainLayout, @NonNull SortItemBinding appSummarizeLayout,
      @NonNull ConstraintLayout scanLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bottomBar, @NonNull Group groupOne, @NonNull ImageView iconOne,
      @NonNull TextView hintText, @NonNull MaterialButton ihNext,
      @NonNull RecyclerView itemList, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull RecyclerView gridList, @NonNull ImageView iconTwo,
      @NonNull ConstraintLayout promptInfoLayout, @NonNull TextView promptInfoText,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull SurfaceView scanPreview,
      @NonNull SwitchMaterial siKeep, @NonNull Group siKeepGroup,
      @NonNull TextView siKeepMask, @NonNull TextView titleText, @NonNull TextView scanLog,
      @NonNull Group waitGroup, @NonNull ImageView iconThree,
      @NonNull ConstraintLayout waitLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView waitText, @NonNull Group groupFour, @NonNull ImageView iconFour,
      @NonNull TextView scanNotice) {
    this.rootView = rootView;
    this.adView = adView;
    this.mainLayout = mainLayout;
    this.appSummarizeLayout = appSummarizeLayout;
    this.scanLayout = scanLayout;
    this.barrier = barrier;
    this.bottomBar = bottomBar;
    this.groupOne = groupOne;
    this.iconOne = iconOne;
    this.hintText = hintText;
    this.ihNext = ihNext;
    this.itemList = itemList;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.gridList = gridList;
    this.iconTwo = iconTwo;
    this.promptInfoLayout = promptInfoLayout;
    this.promptInfoText = promptInfoText;
    this.statusLayout = statusLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.scanPreview = scanPreview;
    this.siKeep = siKeep;
    this.siKeepGroup = siKeepGroup;
    this.siKeepMask = siKeepMask;
    this.titleText = titleText;
    this.scanLog = scanLog;
    this.waitGroup = waitGroup;
    this.iconThree = iconThree;
    this.waitLayout = waitLayout;
    this.progressBar = progressBar;
    this.waitText = waitText;
    this.groupFour = groupFour;
    this.iconFour = iconFour;
    this.scanNotice = scanNotice;
  }
}
