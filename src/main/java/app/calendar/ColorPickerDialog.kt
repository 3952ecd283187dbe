package app.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ColorFieldClickListener

/**
 * The colour picker of the category editor: the default and current swatches, the hex field and
 * the colour wheel preview the colour on the icon; tapping the icon applies it to the editor
 * (doColorCoroutine). Arguments: ipDefaultRgb, ipCurrentRgb, ipIcon, ipNoAds.
 */
class ColorPickerDialog : BottomSheetDialogFragment() {

    @JvmField var binding: ColorPickerBinding? = null
    @JvmField var defaultRgb: String? = null
    @JvmField var currentRgb: String? = null
    @JvmField var icon: String? = null
    @JvmField var expandOnSettle = false
    @JvmField var keyboardShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireArguments().apply {
            defaultRgb = getString("ipDefaultRgb")
            currentRgb = getString("ipCurrentRgb")
            icon = getString("ipIcon")
            if (App.betaEnabled || getBoolean("ipNoAds", false)) binding!!.adMob.visibility = View.GONE
        }
        binding!!.run {
            defaultColor.setOnClickListener(ColorFieldClickListener(0, this@ColorPickerDialog))
            currentColor.setOnClickListener(ColorFieldClickListener(0, this@ColorPickerDialog))
            iconView.setOnClickListener(ColorFieldClickListener(1, this@ColorPickerDialog))
            colorRgb.addTextChangedListener(RgbTextWatcher(this@ColorPickerDialog))
            colorPreview.setColorSelectionListener(ColorPageChangeListener(this@ColorPickerDialog))
            focusTarget.onFocusChangeListener = FocusRefreshListener(this@ColorPickerDialog)
            root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityWatcher(root, this@ColorPickerDialog))
        }
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = ColorSheetAsyncLoad(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The hex digits of a "#RRGGBB" text (the text itself without its "#"). */
    fun stripHash(text: String?): String = text.orEmpty().removePrefix("#")

    companion object {
        /** The hex field's text of [color]: six upper-case digits, alpha dropped. */
        @JvmStatic
        fun toHexString(d: ColorPickerDialog, color: Int): String = String.format("%06X", color and 0xFFFFFF)

        /** Closes the keyboard the hex field opened. */
        @JvmStatic
        fun hideKeyboardStatic(d: ColorPickerDialog) {
            if (d.keyboardShown) {
                (d.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(d.binding!!.root.windowToken, 0)
            }
        }

        /** Applies the previewed colour to the editor. */
        @JvmStatic
        fun startColorUpdate(d: ColorPickerDialog) = d.doColorCoroutine()
    }
}
