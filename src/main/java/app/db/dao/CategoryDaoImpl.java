/*
 * Builds the two write paths for TB_CATEGORY_POOL around one database handle: a full-row INSERT
 * and an UPDATE matched on CP_ID. Each path pairs its SQL, returned by b(), with a d() binder that
 * copies the thirteen CategoryEntity fields into positions 1 to 13 in column order. The two
 * binders fill those positions identically, and the UPDATE adds position 14 for the WHERE key. A
 * new column therefore needs a matching bind in both binders.
 */
package app.db.dao;

import app.db.model.CategoryEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.u.a.f.f;

public final class CategoryDaoImpl extends CategoryDao {
   /**
    * This field is public because CategoryDao reads it directly to run its lookup query.
    */
   public final j database;
   public final e<CategoryEntity> insertionAdapter;
   public final d<CategoryEntity> updateAdapter;

   public CategoryDaoImpl(j database) {
      this.database = database;
      this.insertionAdapter = new e<CategoryEntity>(database) {
         @Override
         public String b() {
            // nullif(?, 0) turns an id of 0 into NULL before it reaches CP_ID, while any other id,
            // such as 7, is stored as given.
            return "INSERT OR ABORT INTO `TB_CATEGORY_POOL` (`CP_ID`,`CP_LOCALE`,`CP_CODE`,`CP_VALUE`,`CP_TAG`,`CP_ICON`,`CP_COLOR`,`CP_DEFINE`,`CP_SORT`,`CP_USAGE`,`CP_NODE`,`CP_AUTHOR`,`CP_CREATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(f statement, CategoryEntity category) {
            // Each String field is tested for null and takes a separate call in that case. The int
            // and long values at positions 1, 9, 10 and 13 are bound directly, since they cannot
            // be null.
            statement.g.bindLong(1, (long)category.id);
            if (category.locale == null) {
               statement.g.bindNull(2);
            } else {
               statement.g.bindString(2, category.locale);
            }

            if (category.code == null) {
               statement.g.bindNull(3);
            } else {
               statement.g.bindString(3, category.code);
            }

            if (category.value == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, category.value);
            }

            if (category.tag == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, category.tag);
            }

            if (category.icon == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, category.icon);
            }

            if (category.color == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, category.color);
            }

            if (category.define == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, category.define);
            }

            // sort and usage are ints widened to long, while createdAt at position 13 is already a
            // long.
            statement.g.bindLong(9, (long)category.sort);
            statement.g.bindLong(10, (long)category.usage);
            if (category.node == null) {
               statement.g.bindNull(11);
            } else {
               statement.g.bindString(11, category.node);
            }

            if (category.author == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, category.author);
            }

            statement.g.bindLong(13, category.createdAt);
         }
      };
      new AtomicBoolean(false);
      this.updateAdapter = new d<CategoryEntity>(database) {
         @Override
         public String b() {
            // With OR ABORT, a constraint violation stops this statement and undoes only its own
            // changes; earlier statements in a surrounding transaction keep theirs.
            return "UPDATE OR ABORT `TB_CATEGORY_POOL` SET `CP_ID` = ?,`CP_LOCALE` = ?,`CP_CODE` = ?,`CP_VALUE` = ?,`CP_TAG` = ?,`CP_ICON` = ?,`CP_COLOR` = ?,`CP_DEFINE` = ?,`CP_SORT` = ?,`CP_USAGE` = ?,`CP_NODE` = ?,`CP_AUTHOR` = ?,`CP_CREATE` = ? WHERE `CP_ID` = ?";
         }

         @Override
         public void d(f statement, CategoryEntity category) {
            // Position 1 sets CP_ID to the same id that position 14 uses in the WHERE, so the key
            // never changes: a category with id 7 rewrites row 7 in place.
            statement.g.bindLong(1, (long)category.id);
            if (category.locale == null) {
               statement.g.bindNull(2);
            } else {
               statement.g.bindString(2, category.locale);
            }

            if (category.code == null) {
               statement.g.bindNull(3);
            } else {
               statement.g.bindString(3, category.code);
            }

            if (category.value == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, category.value);
            }

            if (category.tag == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, category.tag);
            }

            if (category.icon == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, category.icon);
            }

            if (category.color == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, category.color);
            }

            if (category.define == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, category.define);
            }

            statement.g.bindLong(9, (long)category.sort);
            statement.g.bindLong(10, (long)category.usage);
            if (category.node == null) {
               statement.g.bindNull(11);
            } else {
               statement.g.bindString(11, category.node);
            }

            if (category.author == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, category.author);
            }

            statement.g.bindLong(13, category.createdAt);
            // This is the WHERE key; an id that matches no row leaves the table unchanged.
            statement.g.bindLong(14, (long)category.id);
         }
      };
   }
}
