package app.db.query;

import android.database.Cursor;

import app.account.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import y1.b.k.j.e;
import y1.s.j;
import y1.s.r;

/**
 * Loads one TB_CATEGORY_TIER row per requested code and orders the rows by where each code appears
 * in typeName.
 */
@SuppressWarnings("unchecked")
public final class CategoryTierQueryImpl implements CategoryTierQueries {

    public final j database;

    public CategoryTierQueryImpl(final j database) {

        this.database = database;
    }


    /**
     * Filter items take placeholders 1..size, then typeName takes size + 1 in ORDER BY. This
     * typeName only drives sorting. The returned CategoryItem.typeName comes from the NULL CA_TYPE
     * column.
     */
    @Override
    public Object findCategoryTiers(final List<String> filter, final String typeName,
                    Continuation<? super List<CategoryItem>> continuation
    ) {

        // For each CT_CODE the CTE keeps the lowest CT_ID, so a code stored on several rows comes
        // back once, as its lowest-id row. Repeated codes in filter do not repeat rows, because IN
        // tests membership.
        final StringBuilder builder = app.util.CalendarFactory.newBuilder(
                "WITH" +
                        "     TT_CATEGORY_TIER" +
                        "     AS" +
                        "         (  SELECT CT_CODE," +
                        "                   MIN(CT_ID) CT_ID" +
                        "              FROM TB_CATEGORY_TIER" +
                        "             WHERE CT_CODE IN (");

        final int size = filter.size();

        // The IN list must receive exactly size placeholders to keep the binding indexes below in
        // step.
        y1.s.x.c.a(builder, size);

        // INSTR(typeName, CT_CODE) sorts rows by each code's 1-based position in typeName. Codes
        // absent from typeName get 0 and sort first, and ties fall back to CT_SORT. For example,
        // typeName "B01A01" puts B01 (position 1) before A01 (position 4). A short code such as
        // "01" matches at its first occurrence. CT_AUTHOR is NULL when TB_BOOK has no row.
        builder.append(")          GROUP BY CT_CODE)")
                .append("   SELECT C.CT_ID,")
                .append("           C.CT_CODE,")
                .append("           C.CT_VALUE,")
                .append("           C.CT_ICON,")
                .append("           C.CT_COLOR,")
                .append("           C.CT_DEFINE,")
                .append("           C.CT_SORT,")
                .append("           0 CT_USAGE,")
                .append("           NULL CT_NODE,")
                .append("           (SELECT BO_UUID FROM TB_BOOK) CT_AUTHOR,")
                .append("           NULL CT_NODE_VALUE,")
                .append("           0 CT_CHILD,")
                .append("           NULL CA_TYPE,")
                .append("           NULL RE_NODE,")
                .append("           NULL RE_CODE")
                .append("      FROM TB_CATEGORY_TIER C,")
                .append("          TT_CATEGORY_TIER D")
                .append("    WHERE D.CT_ID = C.CT_ID")
                .append(" ORDER BY INSTR(")
                .append("?").append(", C.CT_CODE),")
                .append("          CT_SORT");

        int index = 1;

        // size + 1 counts the filter placeholders plus the one in ORDER BY.
        final r statement =
                r.f(builder.toString(), size + 1);

        for (final String item : filter) {

            if (item == null)
                statement.n(index);
            else
                statement.o(index, item);

            index++;
        }

        // typeName is bound last, after every filter item.
        statement.o(size + 1, typeName);

        return y1.s.b.a(
                database,
                false,
                new Callable<List<CategoryItem>>() {

                    @Override
                    public List<CategoryItem> call() {

                        Cursor cursor = y1.s.x.b.b(database, statement, false, null);

                        try {

                            final int ctId = e.e0(cursor, "CT_ID");
                            final int ctCode = e.e0(cursor, "CT_CODE");
                            final int ctValue = e.e0(cursor, "CT_VALUE");
                            final int ctIcon = e.e0(cursor, "CT_ICON");
                            final int ctColor = e.e0(cursor, "CT_COLOR");
                            final int ctDefine = e.e0(cursor, "CT_DEFINE");
                            final int ctSort = e.e0(cursor, "CT_SORT");
                            final int ctUsage = e.e0(cursor, "CT_USAGE");
                            final int ctNode = e.e0(cursor, "CT_NODE");
                            final int ctAuthor = e.e0(cursor, "CT_AUTHOR");
                            final int ctNodeValue = e.e0(cursor, "CT_NODE_VALUE");
                            final int ctChild = e.e0(cursor, "CT_CHILD");
                            final int caType = e.e0(cursor, "CA_TYPE");
                            final int reNode = e.e0(cursor, "RE_NODE");
                            final int reCode = e.e0(cursor, "RE_CODE");
                            final List<CategoryItem> result =
                                    new ArrayList<>(cursor.getCount());

                            while (cursor.moveToNext()) {

                                final CategoryItem category = new CategoryItem();
                                category.ctId = cursor.getInt(ctId);
                                //noinspection ConstantConditions
                                category.ctCode = cursor.getString(ctCode);
                                category.key = category.ctCode;
                                category.ctValue = cursor.getString(ctValue);
                                category.ctIcon = cursor.getString(ctIcon);
                                category.ctColor = cursor.getString(ctColor);
                                category.ctDefine = cursor.getString(ctDefine);
                                category.ctSort = cursor.getInt(ctSort);
                                // CT_USAGE is the literal 0, and CT_NODE, CT_NODE_VALUE, CA_TYPE,
                                // RE_NODE and RE_CODE are literal NULL in this query. These fields
                                // never carry table data here.
                                category.ctUsage = cursor.getInt(ctUsage);
                                category.ctNode = cursor.getString(ctNode);
                                category.ctAuthor = cursor.getString(ctAuthor);
                                category.ctNodeValue = cursor.getString(ctNodeValue);
                                // the child count column is read but not kept
                                cursor.getInt(ctChild);
                                category.typeName = cursor.getString(caType);
                                category.reNode = cursor.getString(reNode);
                                category.reCode = cursor.getString(reCode);
                                // The menus (MenuAdapter and the list screens' menu listeners) read the row under
                                // the plain names, as CategoryTierDaoImpl fills them.
                                category.code = category.ctCode;
                                category.key = category.ctCode;
                                category.value = category.ctValue;
                                category.name = category.ctValue;
                                category.icon = category.ctIcon;
                                category.color = category.ctColor;
                                category.typeCode = category.ctDefine;
                                category.sort = category.ctSort;
                                result.add(category);
                            }

                            return result;

                        } finally {

                            // The finally block runs on return and on exception, so close() and
                            // statement.p() happen even if mapping fails.
                            cursor.close();
                            statement.p();
                        }
                    }
                },
                continuation);
    }
}
