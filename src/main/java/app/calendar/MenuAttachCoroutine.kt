/*
 * Fills the menu fragment's two menu groups and its account layout from data it already holds.
 * Each non-empty item list is converted by menuSetupCoroutine on the IO dispatcher, and the result
 * is handed to its adapter after resuming on the caller's dispatcher. The account count decides
 * whether acLayout shows and whether the second group may appear at all.
 */
package app.calendar

import android.view.View
import app.db.query.AccountDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MenuFragment.attachAsyncDataToView(

) {
    val quickData = this.item1

    // A null or empty list hides the whole group, and its adapter is left untouched.
    if (quickData == null || quickData.isEmpty()) {
        binding!!.m1Group.visibility = View.GONE
    } else {
        binding!!.m1Group.visibility = View.VISIBLE

        val quickAdapter = this.m1Adapter

        val menuItems =

            withContext(Dispatchers.IO) {

                    menuSetupCoroutine(quickData)

                }

        quickAdapter.t(menuItems)
    }


    val checkAc = this.checkAc


    // Only when checkAc is "Y" is the real count of account numbers read on IO. Any other value
    // uses 2, which hides acLayout and lets the event group show. With exactly one account,
    // acLayout shows and m2Group is hidden.
    val accountBoxes =

        if (checkAc == "Y") {

            withContext(Dispatchers.IO) {

                    (accountDto as AccountDao)
                        .listAccountNumbers()

                            .size

                }

        } else {

            2

        }


    if (accountBoxes <= 1) {
        binding!!.acLayout.visibility = View.VISIBLE
    } else {
        binding!!.acLayout.visibility = View.GONE
    }


    val eventData = this.item2

    // With zero or one account the event group is hidden even when eventData has items.
    if (eventData == null || eventData.isEmpty() || accountBoxes <= 1) {
        binding!!.m2Group.visibility = View.GONE
    } else {
        binding!!.m2Group.visibility = View.VISIBLE

        val eventAdapter = this.m2Adapter

        val menuItems =

            withContext(Dispatchers.IO) {

                    menuSetupCoroutine(
                        eventData
                    )

                }

        eventAdapter.t(menuItems)
    }

}
