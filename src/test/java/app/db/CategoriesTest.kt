/*
 * Checks category tiers, the category pool and the word dictionary on the seeded database. Tiers
 * written through categoryTierDao are compared field by field against what tier built. The define
 * values S, U and H and their AS and AU forms carry the show and hide checks from one call to the
 * next.
 */
package app.db

import app.db.dao.CategoryDao
import app.db.dao.CategoryTierDao
import app.db.dao.DictionaryDaoImpl
import app.db.model.ColorScheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Category tiers (TB_CATEGORY_TIER), the pool (TB_CATEGORY_POOL) and the dictionary (TB_DICTIONARY). */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest : DbTest() {

    /**
     * All tiers share node sys10001, author me and created 0, which demoteDefineByNode and
     * deleteUnused select on later; usage starts at 3 so a recount is visible.
     */
    private fun tier(code: String, sort: Int, define: String = "S") = ColorScheme().apply {
        this.code = code; value = "v$code"; tag = "t"; icon = "i$code"; color = "#111111"; this.define = define
        this.sort = sort; usage = 3; node = "sys10001"; author = "me"; created = 0
    }

    @Test
    fun tierIsAddedEditedSortedAndListed() = off {
        val dao = db.categoryTierDao()
        val id = dao.insertEntity(tier("X1", 5)).toInt()
        dao.insertEntities(listOf(tier("X2", 1), tier("X3", 9)))
        dao.findByKey("X1").single().let {
            assertEquals(id, it.id); assertEquals("vX1", it.value); assertEquals("iX1", it.icon); assertEquals("S", it.define)
            assertEquals(5, it.sort); assertEquals(3, it.usage); assertEquals("sys10001", it.node); assertEquals("me", it.author)
        }
        dao.updateAccountFields("X1", "Food", "icon2", "#222222")
        dao.findByKey("X1").single().let { assertEquals("Food", it.value); assertEquals("icon2", it.icon); assertEquals("#222222", it.color) }
        // The sort value goes to the row of the given id.
        dao.fetchRange(id, 7)
        // fetchRange wrote 7 over the sort value 5 the tier was inserted with.
        assertEquals(7, dao.findByKey("X1").single().sort)
        // The unknown code none is skipped; a set is compared since the order is not checked.
        assertEquals(setOf("X1", "X3"), dao.findByKeys(listOf("X1", "X3", "none")).map { it.code }.toSet())

        // The menu order: codes named in the order string come by their place in it.
        val items = runBlocking { db.categoryTierQueries().findCategoryTiers(listOf("X1", "X2", "X3"), "X3X2X1") }
        // The result follows the order string rather than the list order or the sort values (X2 1,
        // X1 7, X3 9).
        assertEquals(listOf("X3", "X2", "X1"), items.map { it.ctCode })
        assertEquals("Food", items.last().ctValue)
        // The query reports the BO_UUID of TB_BOOK as author, not the me stored in the tier.
        assertEquals(App_userId(), items.last().ctAuthor)
    }

    private fun App_userId() = str("SELECT BO_UUID FROM TB_BOOK")

    @Test
    fun hidingAndShowingATierSwitchesItsDefine() = off {
        val dao = db.categoryTierDao()
        dao.insertEntities(listOf(tier("X1", 1, "S"), tier("X2", 1, "U"), tier("X3", 1, "H")))
        dao.deleteByKey("X1"); dao.deleteByKey("X2"); dao.deleteByKey("X3")
        // deleteByKey turns S into AS and U into AU and leaves H as it is.
        assertEquals(listOf("AS", "AU", "H"), listOf("X1", "X2", "X3").map { dao.findByKey(it).single().define })
        dao.removeByCode("X1"); dao.removeByCode("X2")
        // removeByCode undoes it: AS goes back to S and AU back to U.
        assertEquals(listOf("S", "U"), listOf("X1", "X2").map { dao.findByKey(it).single().define })
    }

    @Test
    fun importRefreshesTierUsageAndRemovesTiers() = off {
        val dao = db.categoryTierDao()
        // X1 and X2 start in the AS and AU forms so demoteDefineByNode has something to undo
        // later.
        dao.insertEntities(listOf(tier("X1", 1, "AS"), tier("X2", 1, "AU"), tier("X3", 1), tier("X4", 1)))
        sql("UPDATE TB_CATEGORY_TIER SET CT_USAGE = 0 WHERE CT_CODE = 'X4'")
        (db.expenseDao() as app.db.dao.ExpenseDaoImpl).insertAll(listOf(app.db.model.Settlement().apply { batchId = "E1"; receiver = "X3" }))
        // Usage counts the expense of X3; an unused tier of the author goes, a used one stays.
        dao.updateUsage()
        // The recount replaces the inserted 3 with 1, for the single expense whose receiver is X3.
        assertEquals(1, dao.findByKey("X3").single().usage)
        dao.deleteUnused(0, "me")
        assertEquals(0, dao.findByKey("X4").size)
        // Moving X3 to node sys10002 keeps it out of the demote on sys10001 below.
        dao.updateByCode("Tea", "ic", "#333333", "sys10002", "you", 5, "X3")
        dao.findByKey("X3").single().let {
            assertEquals(listOf("Tea", "ic", "#333333", "sys10002", "you"), listOf(it.value, it.icon, it.color, it.node, it.author))
            assertEquals(5L, it.created)
        }
        // Unboxing a node shows its hidden children; removing drops a code.
        val sheetDao: app.db.dao.TransferSummaryDao = dao
        sheetDao.demoteDefineByNode("sys10001")
        // Both hidden forms under sys10001 are back to S and U; X1 and X2 also outlived
        // deleteUnused.
        assertEquals(listOf("S", "U"), listOf("X1", "X2").map { dao.findByKey(it).single().define })
        sheetDao.deleteByCode("X1")
        assertEquals(0, dao.findByKey("X1").size)
    }

    @Test
    fun poolRowsOfTheAppLocale() = off {
        // The locale is read from the pool itself, so the test follows whatever locale the seed
        // holds for this code.
        val locale = str("SELECT CP_LOCALE FROM TB_CATEGORY_POOL WHERE CP_CODE = 'sys20206' LIMIT 1")
        val rows = CategoryDao.`findByCodeAndLocale$default`(db.categoryDao(), "sys20206", locale, 0, null)
        assertEquals(int("SELECT COUNT(*) FROM TB_CATEGORY_POOL WHERE CP_CODE = 'sys20206' AND CP_LOCALE = '$locale'"), rows.size)
        assertEquals(str("SELECT CP_VALUE FROM TB_CATEGORY_POOL WHERE CP_CODE = 'sys20206' AND CP_LOCALE = '$locale' LIMIT 1"),
            (rows[0] as app.db.model.CategoryEntity).value)
    }

    @Test
    fun dictionaryLearnsTheCategoryOfAWord() = off {
        val dao = db.dictionaryDao() as DictionaryDaoImpl
        runBlocking {
            // An unknown word falls back to the default category.
            assertEquals("sys20019", dao.lookupEntry("breakfast", 0.0).code2)
            dao.recordWords("breakfast at home", "sys10001", "sys20206")
            // Recording the same phrase twice lets the usage reach 2, and the third argument is
            // what code2 returns.
            dao.recordWords("breakfast at home", "sys10001", "sys20206")
            val entry = dao.lookupEntry("breakfast at home", 0.0)
            assertEquals("sys20206", entry.code2)
            assertEquals(2, entry.usage)
            // Uppercase letters and digits are not part of the key.
            assertEquals("sys20206", dao.lookupEntry("BIG breakfast at home 12", 0.0).code2)
        }
    }
}
