package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/** The category editor (create or edit a type or a category). */
class CategoryEditorActivity : BaseActivity()
