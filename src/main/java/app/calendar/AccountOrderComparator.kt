package app.calendar

import app.account.model.Settings as AccountBottomVo
import java.util.Comparator

// Selected accounts get a negated order so they sort before the others
class AccountOrderComparator : Comparator<AccountBottomVo> {
    override fun compare(o1: AccountBottomVo?, o2: AccountBottomVo?): Int {
        // Example: selected order 3 sorts as -3, ahead of unselected order 1. Null items throw.
        return compareValues(o1!!.sortOrder * if (o1.selected) -1 else 1, o2!!.sortOrder * if (o2.selected) -1 else 1)
    }
}
