/*
 * Holds typed references to the child views of a ConstraintLayout-rooted layout and builds them
 * from an inflated view through bind. bind looks up each required child by resource id in a fixed
 * order, stops at the first one not found and throws with that id's resource name. Only when all
 * nineteen are present does it cast the root and call the constructor, which itself only stores
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import io.jalnevik.moneyio.R;

public final class SortItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ascIcon;

  /**
   * A ConstraintLayout Group draws nothing; a visibility change on dateGroup applies to every view
   * it references.
   */
  @NonNull
  public final Group dateGroup;

  @NonNull
  public final TextView dateMask;

  @NonNull
  public final ImageView descIcon;

  @NonNull
  public final TextView mdBegin;

  @NonNull
  public final TextView mdDivider;

  @NonNull
  public final TextView mdEnd;

  @NonNull
  public final ImageView promptIcon;

  /**
   * A Barrier draws nothing and sits at the outermost edge of its referenced views, so anything
   * constrained to sortBarrier follows the farthest of them.
   */
  @NonNull
  public final Barrier sortBarrier;

  @NonNull
  public final TextView stBoUuid;

  @NonNull
  public final ImageView stHome;

  @NonNull
  public final ImageView stIcon;

  @NonNull
  public final TextView stMask;

  @NonNull
  public final TextView stTitle;

  @NonNull
  public final ConstraintLayout summarizeDateLayout;

  @NonNull
  public final ConstraintLayout summarizeTitleLayout;

  @NonNull
  public final ConstraintLayout summarizeTopLayout;

  @NonNull
  public final TextView yyBegin;

  @NonNull
  public final TextView yyEnd;

  public SortItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ascIcon,
      @NonNull Group dateGroup, @NonNull TextView dateMask, @NonNull ImageView descIcon,
      @NonNull TextView mdBegin, @NonNull TextView mdDivider, @NonNull TextView mdEnd,
      @NonNull ImageView promptIcon, @NonNull Barrier sortBarrier, @NonNull TextView stBoUuid,
      @NonNull ImageView stHome, @NonNull ImageView stIcon, @NonNull TextView stMask,
      @NonNull TextView stTitle, @NonNull ConstraintLayout summarizeDateLayout,
      @NonNull ConstraintLayout summarizeTitleLayout, @NonNull ConstraintLayout summarizeTopLayout,
      @NonNull TextView yyBegin, @NonNull TextView yyEnd) {
    this.rootView = rootView;
    this.ascIcon = ascIcon;
    this.dateGroup = dateGroup;
    this.dateMask = dateMask;
    this.descIcon = descIcon;
    this.mdBegin = mdBegin;
    this.mdDivider = mdDivider;
    this.mdEnd = mdEnd;
    this.promptIcon = promptIcon;
    this.sortBarrier = sortBarrier;
    this.stBoUuid = stBoUuid;
    this.stHome = stHome;
    this.stIcon = stIcon;
    this.stMask = stMask;
    this.stTitle = stTitle;
    this.summarizeDateLayout = summarizeDateLayout;
    this.summarizeTitleLayout = summarizeTitleLayout;
    this.summarizeTopLayout = summarizeTopLayout;
    this.yyBegin = yyBegin;
    this.yyEnd = yyEnd;
  }

  /**
   * The root passed in must itself be a ConstraintLayout holding all nineteen ids; any absent id
   * throws before construction, so a returned binding has no null field.
   */
  @NonNull
  public static SortItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // still set. The label and the later String local can share the name missingId because labels
    // have their own namespace.
    missingId: {
      // id is set before each lookup, so a failed null check leaves it naming that view. The order
      // fixes what is reported: if md_begin and st_home are both absent, md_begin is named because
      // it is checked first.
      id = R.id.asc_icon;
      // findViewById matches the root itself as well as its descendants; a view found under this
      // id but of another class throws ClassCastException here instead of reaching the missing-id
      // message.
      ImageView ascIcon = (ImageView) rootView.findViewById(id);
      if (ascIcon == null) {
        break missingId;
      }

      id = R.id.date_group;
      Group dateGroup = (Group) rootView.findViewById(id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.date_mask;
      TextView dateMask = (TextView) rootView.findViewById(id);
      if (dateMask == null) {
        break missingId;
      }

      id = R.id.desc_icon;
      ImageView descIcon = (ImageView) rootView.findViewById(id);
      if (descIcon == null) {
        break missingId;
      }

      id = R.id.md_begin;
      TextView mdBegin = (TextView) rootView.findViewById(id);
      if (mdBegin == null) {
        break missingId;
      }

      id = R.id.md_divider;
      TextView mdDivider = (TextView) rootView.findViewById(id);
      if (mdDivider == null) {
        break missingId;
      }

      id = R.id.md_end;
      TextView mdEnd = (TextView) rootView.findViewById(id);
      if (mdEnd == null) {
        break missingId;
      }

      id = R.id.prompt_icon;
      ImageView promptIcon = (ImageView) rootView.findViewById(id);
      if (promptIcon == null) {
        break missingId;
      }

      id = R.id.sort_barrier;
      Barrier sortBarrier = (Barrier) rootView.findViewById(id);
      if (sortBarrier == null) {
        break missingId;
      }

      id = R.id.st_bo_uuid;
      TextView stBoUuid = (TextView) rootView.findViewById(id);
      if (stBoUuid == null) {
        break missingId;
      }

      id = R.id.st_home;
      ImageView stHome = (ImageView) rootView.findViewById(id);
      if (stHome == null) {
        break missingId;
      }

      id = R.id.st_icon;
      ImageView stIcon = (ImageView) rootView.findViewById(id);
      if (stIcon == null) {
        break missingId;
      }

      id = R.id.st_mask;
      TextView stMask = (TextView) rootView.findViewById(id);
      if (stMask == null) {
        break missingId;
      }

      id = R.id.st_title;
      TextView stTitle = (TextView) rootView.findViewById(id);
      if (stTitle == null) {
        break missingId;
      }

      id = R.id.summarize_date_layout;
      ConstraintLayout summarizeDateLayout = (ConstraintLayout) rootView.findViewById(id);
      if (summarizeDateLayout == null) {
        break missingId;
      }

      id = R.id.summarize_title_layout;
      ConstraintLayout summarizeTitleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (summarizeTitleLayout == null) {
        break missingId;
      }

      id = R.id.summarize_top_layout;
      ConstraintLayout summarizeTopLayout = (ConstraintLayout) rootView.findViewById(id);
      if (summarizeTopLayout == null) {
        break missingId;
      }

      id = R.id.yy_begin;
      TextView yyBegin = (TextView) rootView.findViewById(id);
      if (yyBegin == null) {
        break missingId;
      }

      id = R.id.yy_end;
      TextView yyEnd = (TextView) rootView.findViewById(id);
      if (yyEnd == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast comes last, so a root that
      // is not a ConstraintLayout throws ClassCastException only once every child has been found.
      return new SortItemBinding((ConstraintLayout) rootView, ascIcon, dateGroup, dateMask,
          descIcon, mdBegin, mdDivider, mdEnd, promptIcon, sortBarrier, stBoUuid, stHome, stIcon,
          stMask, stTitle, summarizeDateLayout, summarizeTitleLayout, summarizeTopLayout, yyBegin,
          yyEnd);
    }
    // getResourceName gives the package:type/entry form, so an absent md_begin yields a name
    // ending in id/md_begin.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so bind declares no throws clause, and a layout that lacks a
    // view fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
