/*
 * Inflates the invoice content layout and wraps its views in fields named by type and position,
 * then exposes them under role names through getters. inflate passes each lookup to the slot whose
 * field the matching getter returns, so the lookup order in inflate and the field each getter
 * reads must stay in step. The constructor only stores what it receives. The nested
 * SortItemBinding is built from the view with id summarize_top_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import io.jalnevik.moneyio.R;

public final class ScrollPanelBinding {
  public final ConstraintLayout constraintLayout1;

  public final AdView adView;

  public final ConstraintLayout constraintLayout2;

  public final SortItemBinding includedBinding;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout constraintLayout8;

  public final RecyclerView recyclerView1;

  public final ConstraintLayout constraintLayout9;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final MaterialButton materialButton1;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final MaterialButton materialButton2;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final MaterialButton materialButton3;

  public final MaterialButton materialButton4;

  public final TextView textView15;

  public final TextView textView16;

  public final MaterialButton materialButton5;

  public final NestedScrollView nestedScrollView;

  public final TextView textView17;

  public ScrollPanelBinding(ConstraintLayout constraintLayout1, AdView adView,
      ConstraintLayout constraintLayout2, SortItemBinding includedBinding,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
      RecyclerView recyclerView1, ConstraintLayout constraintLayout9,
      TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, MaterialButton materialButton1,
      TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, MaterialButton materialButton2,
      TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14,
      MaterialButton materialButton3, MaterialButton materialButton4,
      TextView textView15, TextView textView16,
      MaterialButton materialButton5, NestedScrollView nestedScrollView,
      TextView textView17) {
    // Plain copies in declaration order. Which role each field plays is decided by inflate's
    // argument order, not here.
    this.constraintLayout1 = constraintLayout1;
    this.adView = adView;
    this.constraintLayout2 = constraintLayout2;
    this.includedBinding = includedBinding;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.recyclerView1 = recyclerView1;
    this.constraintLayout9 = constraintLayout9;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.materialButton1 = materialButton1;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.materialButton2 = materialButton2;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.materialButton3 = materialButton3;
    this.materialButton4 = materialButton4;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.materialButton5 = materialButton5;
    this.nestedScrollView = nestedScrollView;
    this.textView17 = textView17;
  }

  /** Inflates layout activity_invoice_content, the invoice content screen's. */
  public static ScrollPanelBinding inflate(LayoutInflater inflater) {
    // With no parent, the call returns the layout's own root, unattached. The next line casts it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_invoice_content, null, false);
    // Text slots alternate label then value for each header item. For example, ih_month_assist
    // goes to textView1 (slot 13) and ih_month to textView2 (slot 14), which getIhMonth returns.
    // Buttons break the run: ih_edit at slot 17 becomes materialButton1 for getIhEdit.
    // findViewById adapts to each slot's type, so two TextView lookups swapped here compile and
    // run, but a getter then returns the label instead of the value.
    return new ScrollPanelBinding((ConstraintLayout) root, root.findViewById(R.id.ic_ad),
        root.findViewById(R.id.ic_summarize), SortItemBinding.bind(root.findViewById(R.id.summarize_top_layout)),
        root.findViewById(R.id.ic_group1), root.findViewById(R.id.ic_group2), root.findViewById(R.id.ic_group3),
        root.findViewById(R.id.ic_group4), root.findViewById(R.id.ic_group5), root.findViewById(R.id.ic_group6),
        root.findViewById(R.id.ic_items), root.findViewById(R.id.ic_bar),
        root.findViewById(R.id.ih_month_assist), root.findViewById(R.id.ih_month),
        root.findViewById(R.id.ih_no_assist), root.findViewById(R.id.ih_no), root.findViewById(R.id.ih_edit),
        root.findViewById(R.id.ih_date_assist), root.findViewById(R.id.ih_date),
        root.findViewById(R.id.ih_time_assist), root.findViewById(R.id.ih_time), root.findViewById(R.id.ih_remove),
        root.findViewById(R.id.ih_amount_assist), root.findViewById(R.id.ih_amount),
        root.findViewById(R.id.ih_random_assist), root.findViewById(R.id.ih_random),
        root.findViewById(R.id.ih_retail_id_assist), root.findViewById(R.id.ih_retail_id),
        root.findViewById(R.id.ih_split), root.findViewById(R.id.ih_sync),
        root.findViewById(R.id.ih_retail_name_assist), root.findViewById(R.id.ih_retail_name),
        root.findViewById(R.id.ii_sync), root.findViewById(R.id.ic_scroll), root.findViewById(R.id.ih_retail_address));
  }

  // The invoice content screen's handlers name the views by what they show.
  public SortItemBinding getAppSummarizeLayout() { return includedBinding; }
  /**
   * The snackbar host is the root layout itself.
   */
  public ConstraintLayout getSnackbarHost() { return constraintLayout1; }
  /**
   * constraintLayout9 receives ic_bar, slot 12 in inflate.
   */
  public ConstraintLayout getSnackbarAnchor() { return constraintLayout9; }
  /**
   * textView1 next to it holds ih_month_assist and has no getter.
   */
  public TextView getIhMonth() { return textView2; }
  public TextView getIhNo() { return textView4; }
  public TextView getIhDate() { return textView6; }
  public TextView getIhTime() { return textView8; }
  /**
   * Value getters read the even-numbered text views 2 through 16. Each odd-numbered one before it
   * holds the matching _assist lookup and has no getter.
   */
  public TextView getIhAmount() { return textView10; }
  public TextView getIhRandom() { return textView12; }
  public TextView getIhRetailId() { return textView14; }
  public TextView getIhRetailName() { return textView16; }
  /**
   * textView17 breaks the pattern. ih_retail_address has no assist lookup and is the last
   * argument, after ic_scroll.
   */
  public TextView getIhRetailAddress() { return textView17; }
  /**
   * The four ih buttons come from ih_edit, ih_remove, ih_split and ih_sync, at slots 17, 22, 29
   * and 30.
   */
  public MaterialButton getIhEdit() { return materialButton1; }
  public MaterialButton getIhRemove() { return materialButton2; }
  public MaterialButton getIhSplit() { return materialButton3; }
  public MaterialButton getIhSync() { return materialButton4; }
  /**
   * ii_sync is slot 33, the last button, just before the scroll view slot.
   */
  public MaterialButton getIiSync() { return materialButton5; }
}
