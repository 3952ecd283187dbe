package app.calendar

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The colour picker of the category editor (arguments ipDefaultRgb, ipCurrentRgb, ipIcon, ipNoAds). */
class ColorPickerDialog : BottomSheetDialogFragment()
