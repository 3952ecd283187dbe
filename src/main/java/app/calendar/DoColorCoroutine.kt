/*
 * Writes the icon view's tint colour as "#" plus its hex form into a hosting
 * CategoryEditorActivity's tier and applies it. The dialog is dismissed whichever activity hosts
 * it.
 */
package app.calendar

import io.jalnevik.moneyio.ui.CategoryEditorActivity

fun ColorPickerDialog.doColorCoroutine(
) {
    val hexString =

        binding!!.iconView
            .backgroundTintList!!

            .defaultColor
                .toHexString()


    val sheetActivity =

        activity

    if (sheetActivity is CategoryEditorActivity) {
        sheetActivity.uiCategoryTierVo.color =

            "#".plus(hexString)

        sheetActivity.applyCategoryTier(
            sheetActivity.uiCategoryTierVo
        )
    }

    dismiss()

    return
}
