/*
 * Reads a query result into a list of Category objects when call runs, filling code, type, icon
 * and color from the CA_ columns with getString. dao.database and query go to y1.s.x.b.b to obtain
 * the Cursor. Afterwards, in a finally block, the cursor is closed and query.p() is called whether
 * or not a row fails.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import finance.app.core.data.db.entity.Category;

public class CategoryLoader implements Callable {
    public final CategoryTierDaoImpl dao;
    public final y1.s.r query;

    public CategoryLoader(CategoryTierDaoImpl dao, y1.s.r query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        List<Category> res;
        // Obtained outside the try, so if this throws, neither close nor query.p() runs.
        Cursor cursor = y1.s.x.b.b(dao.database, query, false, null);
        try {
            int index_CA_CODE = y1.b.k.j.e.e0(cursor, "CA_CODE");
            int index_CA_TYPE = y1.b.k.j.e.e0(cursor, "CA_TYPE");
            int index_CA_ICON = y1.b.k.j.e.e0(cursor, "CA_ICON");
            int index_CA_COLOR = y1.b.k.j.e.e0(cursor, "CA_COLOR");
            // An empty result leaves the loop unrun and returns an empty list rather than null.
            res = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category obj = new Category();
                final String tmpCA_Code;
                tmpCA_Code = cursor.getString(index_CA_CODE);
                obj.caCode = tmpCA_Code;
                final String tmpCA_Type;
                tmpCA_Type = cursor.getString(index_CA_TYPE);
                obj.caType = tmpCA_Type;
                final String tmpCA_Icon;
                tmpCA_Icon = cursor.getString(index_CA_ICON);
                obj.caIcon = tmpCA_Icon;
                final String tmpCA_Color;
                tmpCA_Color = cursor.getString(index_CA_COLOR);
                obj.caColor = tmpCA_Color;
                res.add(obj);
            }
        } finally {
            cursor.close();
            query.p();
        }
        return res;
    }
}
