package io.jalnevik.moneyio.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.db.dao.ParameterDao
import app.ui.handlers.doVerticalMenu
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch

/** The horizontal-menu home screen: the totals per category code of the period. */
class KeepCodeHmActivity : BaseActivity() {

    lateinit var tbParameterDao: ParameterDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keep_code_hm)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbParameterDao = db.parameterDao()
    }

    /** MenuFragment's "vertical_menu" entry. */
    fun verticalMenu() {
        lifecycleScope.launch { doVerticalMenu() }
    }
}
