/*
 * Reads the category rows for one code and locale from TB_CATEGORY_POOL and turns each row into a
 * CategoryEntity. The static entry point first settles the locale, taking the app language tag
 * when the mask asks for it. It then runs a SELECT with two placeholders on the database field of
 * CategoryDaoImpl, so the dao passed in has to be that subclass.
 */
package app.db.dao;

import android.database.Cursor;

import app.format.Formatting;
import app.db.model.CategoryEntity;
import io.jalnevik.moneyio.base.App;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryDao {
   // Looks up the categories of a code; bit 2 of the mask selects the app's current locale
   public static List findByCodeAndLocale$default(CategoryDao dao, String code, String locale, int mask, Object marker) {
      String defaultLocale;
      // Only the mask decides here. A mask of 2 or 3 ignores the locale argument and uses the
      // formatted app language tag, while a mask of 0 or 1 keeps the argument, even when it is
      // null.
      if ((mask & 2) != 0) {
         Formatting.FormatUtils formatting = Formatting.FormatUtils;
         App.Companion companion = App.Companion;
         defaultLocale = formatting.toLocaleTag(App.appLanguageTag);
      } else {
         defaultLocale = locale;
      }

      // A dao of any other subclass fails here with ClassCastException, and a null dao fails with
      // NullPointerException.
      CategoryDaoImpl impl = (CategoryDaoImpl) dao;
      if (impl == null) {
         throw new NullPointerException();
      }

      // The code fills placeholder 1 and the locale fills placeholder 2, in the order of the WHERE
      // clause; swapping them would compare each value against the wrong column.
      y1.s.r query = y1.s.r.f("  SELECT *     FROM TB_CATEGORY_POOL    WHERE CP_CODE = ?      AND CP_LOCALE = ?", 2);
      if (code == null) {
         query.n(1);
      } else {
         query.o(1, code);
      }

      if (defaultLocale == null) {
         query.n(2);
      } else {
         query.o(2, defaultLocale);
      }

      impl.database.b();
      Cursor cursor = y1.s.x.b.b(impl.database, query, false, null);
      ArrayList<CategoryEntity> list;
      try {
         // Each index is resolved once from its column name before the loop, so SELECT * can
         // return the columns in any order.
         int idColumn = y1.b.k.j.e.e0(cursor, "CP_ID");
         int localeColumn = y1.b.k.j.e.e0(cursor, "CP_LOCALE");
         int codeColumn = y1.b.k.j.e.e0(cursor, "CP_CODE");
         int valueColumn = y1.b.k.j.e.e0(cursor, "CP_VALUE");
         int tagColumn = y1.b.k.j.e.e0(cursor, "CP_TAG");
         int iconColumn = y1.b.k.j.e.e0(cursor, "CP_ICON");
         int colorColumn = y1.b.k.j.e.e0(cursor, "CP_COLOR");
         int defineColumn = y1.b.k.j.e.e0(cursor, "CP_DEFINE");
         int sortColumn = y1.b.k.j.e.e0(cursor, "CP_SORT");
         int usageColumn = y1.b.k.j.e.e0(cursor, "CP_USAGE");
         int nodeColumn = y1.b.k.j.e.e0(cursor, "CP_NODE");
         int authorColumn = y1.b.k.j.e.e0(cursor, "CP_AUTHOR");
         int createColumn = y1.b.k.j.e.e0(cursor, "CP_CREATE");
         // The list is sized from the row count, and it is returned empty, not null, when no row
         // matches.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            CategoryEntity category = new CategoryEntity();
            category.id = cursor.getInt(idColumn);
            category.locale = cursor.getString(localeColumn);
            category.code = cursor.getString(codeColumn);
            category.value = cursor.getString(valueColumn);
            category.tag = cursor.getString(tagColumn);
            category.icon = cursor.getString(iconColumn);
            category.color = cursor.getString(colorColumn);
            category.define = cursor.getString(defineColumn);
            category.sort = cursor.getInt(sortColumn);
            category.usage = cursor.getInt(usageColumn);
            category.node = cursor.getString(nodeColumn);
            category.author = cursor.getString(authorColumn);
            category.createdAt = cursor.getLong(createColumn);
            list.add(category);
         }
      } finally {
         // This runs whether the mapping finishes or throws, so the cursor is closed and the query
         // is released before any exception leaves the method.
         cursor.close();
         query.p();
      }

      return list;
   }
}
