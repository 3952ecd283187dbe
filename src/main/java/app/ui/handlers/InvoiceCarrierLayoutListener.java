/*
 * Watches layout passes of InvoiceCarrierActivity to tell whether the soft keyboard covers the
 * window, by comparing the visible frame's bottom with the decor view's height. On the change to
 * shown it hides the button row and, unless the user is ad-free, the adMob container. On the
 * change back it requests focus for icNode and hands an InvoiceCarrierLayoutTask, with
 * GlobalScope, to z1.d.b.b.c0.d.P, and that task makes both containers visible again. The
 * activity's keyboardShown flag holds the last state, so repeated layout passes in the same state
 * change nothing.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.ui.binding.SettingsBinding;
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class InvoiceCarrierLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final InvoiceCarrierActivity activity;
   
   @Override
   public final void onGlobalLayout() {
      Rect rect = new Rect();
      Window window = this.activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      window.getDecorView().getWindowVisibleDisplayFrame(rect);
      // Converting to double makes the ratio a floating division; with two ints it would truncate
      // to 0 or 1. Example: a visible bottom of 1200 in a decor view 2000 pixels high gives 0.6,
      // which counts as open, while 1900 gives 0.95.
      double d = (rect.bottom * 1.0d);
      window = this.activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      View view = window.getDecorView();
      Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
      // a visible frame below 70% of the window height means the soft keyboard is open
      if (d / view.getHeight() < 0.7D) {
         // Acting only on the change from false to true keeps the views from being hidden again on
         // every layout pass while the keyboard stays up.
         if (!this.activity.keyboardShown) {
            this.activity.keyboardShown = true;
            SettingsBinding settingsBinding = this.activity.binding;
            if (settingsBinding != null) {
               ViewGroup viewGroup = (ViewGroup)settingsBinding.buttonLayout;
               Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.buttonLayout");
               viewGroup.setVisibility(View.GONE);
               if (!this.activity.isAdFree()) {
                  ViewGroup viewGroup1 = (ViewGroup)InvoiceCarrierActivity.getBinding(this.activity).adMob;
                  Intrinsics.checkNotNullExpressionValue(viewGroup1, "binding.adMob");
                  viewGroup1.setVisibility(View.GONE);
               } 
            } else {
               // A null binding means the Kotlin lateinit property was read before being set,
               // which Kotlin reports with this exception.
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } 
         } 
      } else if (this.activity.keyboardShown) {
         this.activity.keyboardShown = false;
         SettingsBinding settingsBinding = this.activity.binding;
         if (settingsBinding != null) {
            // Focus moves first; restoring the views happens inside InvoiceCarrierLayoutTask
            // rather than inline in this callback.
            settingsBinding.icNode.requestFocus();
            z1.d.b.b.c0.d.P(GlobalScope.INSTANCE, w1.a.v0.a(), null, new InvoiceCarrierLayoutTask(null), 2, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } 
      } 
   }
   
   public InvoiceCarrierLayoutListener(InvoiceCarrierActivity activity) {
      super();
      this.activity = activity;
   }
   
   /**
    * Coroutine body that makes the adMob container (only for users who are not ad-free) and the
    * button row visible again; create builds a fresh instance for the given completion, and invoke
    * applies the same view changes directly on this instance.
    */
   @DebugMetadata(c = "io.jalnevik.moneyio.ui.InvoiceCarrierActivity$setupListener$1$1", f = "InvoiceCarrierActivity.kt", l = {}, m = "invokeSuspend")
   public final class InvoiceCarrierLayoutTask extends SuspendLambda implements Function2<Object, Object, Object> {
      public InvoiceCarrierLayoutTask(Continuation completion) {
         super(2, completion);
      }

      @Override
      public final Object invoke(Object value, Object continuation) {
         Continuation completion = (Continuation)continuation;
         Intrinsics.checkNotNullParameter(completion, "completion");
         InvoiceCarrierLayoutListener listener = InvoiceCarrierLayoutListener.this;
         completion.getContext();
         z1.d.b.b.c0.d.B0(Unit.INSTANCE);
         if (!listener.activity.isAdFree()) {
            ViewGroup viewGroup = (ViewGroup)InvoiceCarrierActivity.getBinding(listener.activity).adMob;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.adMob");
            viewGroup.setVisibility(View.VISIBLE);
         } 
         ViewGroup viewGroup2 = (ViewGroup)InvoiceCarrierActivity.getBinding(listener.activity).buttonLayout;
         Intrinsics.checkNotNullExpressionValue(viewGroup2, "binding.buttonLayout");
         viewGroup2.setVisibility(View.VISIBLE);
         return Unit.INSTANCE;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         Intrinsics.checkNotNullParameter(completion, "completion");
         return (Continuation<Unit>)(Continuation)new InvoiceCarrierLayoutTask(completion);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         z1.d.b.b.c0.d.B0(result);
         // Ad-free status is read again when the body runs, so the state at that moment decides
         // whether the ad shows.
         if (!InvoiceCarrierLayoutListener.this.activity.isAdFree()) {
            ViewGroup viewGroup = (ViewGroup)InvoiceCarrierActivity.getBinding(InvoiceCarrierLayoutListener.this.activity).adMob;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.adMob");
            viewGroup.setVisibility(View.VISIBLE);
         } 
         ViewGroup viewGroup2 = (ViewGroup)InvoiceCarrierActivity.getBinding(InvoiceCarrierLayoutListener.this.activity).buttonLayout;
         Intrinsics.checkNotNullExpressionValue(viewGroup2, "binding.buttonLayout");
         viewGroup2.setVisibility(View.VISIBLE);
         return Unit.INSTANCE;
      }
   }
}
