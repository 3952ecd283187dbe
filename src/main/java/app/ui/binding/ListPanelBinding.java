/*
 * Inflates the invoice list layout and wraps its views, including a nested
 * SubtotalDiscountBinding, in a holder of final fields. inflate does every lookup by id and passes
 * the results to the constructor in declaration order. The constructor only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

public final class ListPanelBinding {
  public final ConstraintLayout constraintLayout1;

  public final AdView adView;

  public final ConstraintLayout constraintLayout2;

  public final SubtotalDiscountBinding includedBinding;

  public final ConstraintLayout constraintLayout3;

  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final ImageView imageView1;

  public final ConstraintLayout constraintLayout4;

  public final TextView textView1;

  public final TextView textView2;

  public final RecyclerView recyclerView3;

  public ListPanelBinding(ConstraintLayout constraintLayout1,
      AdView adView, ConstraintLayout constraintLayout2,
      SubtotalDiscountBinding includedBinding,
      ConstraintLayout constraintLayout3, RecyclerView recyclerView1,
      RecyclerView recyclerView2, ImageView imageView1,
      ConstraintLayout constraintLayout4, TextView textView1,
      TextView textView2, RecyclerView recyclerView3) {
    this.constraintLayout1 = constraintLayout1;
    this.adView = adView;
    this.constraintLayout2 = constraintLayout2;
    this.includedBinding = includedBinding;
    this.constraintLayout3 = constraintLayout3;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.imageView1 = imageView1;
    this.constraintLayout4 = constraintLayout4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.recyclerView3 = recyclerView3;
  }

  /** InvoiceActivity's list screen (layout activity_invoice). */
  public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Passing attachToRoot false makes the call return the layout's own root instead of the
    // parent. The ConstraintLayout cast and the lookups below depend on that root.
    View v = inflater.inflate(R.layout.activity_invoice, parent, false);
    // The view is attached only when attach is true and a parent exists. For example, attach true
    // with a null parent returns an unattached view rather than throwing.
    if (attach && parent != null) {
      parent.addView(v);
    }
    // Each findViewById result is cast to its parameter's type, so an id whose view has another
    // class throws ClassCastException here. An id that is not found passes null into the field.
    return new ListPanelBinding((ConstraintLayout) v, v.findViewById(R.id.ad_mob),
        v.findViewById(R.id.invoice_top_layout),
        SubtotalDiscountBinding.bind(v.findViewById(R.id.invoice_subtotal)),
        v.findViewById(R.id.invoice_menu_layout), v.findViewById(R.id.invoice_menu_list),
        v.findViewById(R.id.invoice_summary_list), v.findViewById(R.id.invoice_back),
        v.findViewById(R.id.invoice_list_layout), v.findViewById(R.id.invoice_title),
        v.findViewById(R.id.invoice_menu), v.findViewById(R.id.invoice_list));
  }
}
