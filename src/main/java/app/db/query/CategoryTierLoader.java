/*
 * Runs the statement it was built with against the dao's database each time call() is invoked. It
 * returns the rows as a List of CategoryItem, typed only as Object because Callable is used raw.
 * It reads fifteen named columns, the same set that CategoryTierDaoImpl.findTiersByCode selects:
 * the CT_ fields plus CT_NODE_VALUE, CT_CHILD, CA_TYPE, RE_NODE and RE_CODE. The cursor is closed
 * and p is called on the statement in a finally block, after success or failure alike.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.CategoryItem;

public class CategoryTierLoader implements Callable {
    public final CategoryTierDaoImpl dao;
    public final y1.s.r statement;

    public CategoryTierLoader(CategoryTierDaoImpl dao, y1.s.r roomQuery) {
        this.dao = dao;
        this.statement = roomQuery;
    }

    @Override
    public Object call() {
        // dao serves only for its database field, handed with statement to y1.s.x.b.b to get the
        // Cursor.
        Cursor _cursor = y1.s.x.b.b(this.dao.database, this.statement, false, null);
        try {
            // Each int from e0 is passed to the Cursor getters below as a column index.
            int _cursorIndexOfCtId = y1.b.k.j.e.e0(_cursor, "CT_ID");
            int _cursorIndexOfCtCode = y1.b.k.j.e.e0(_cursor, "CT_CODE");
            int _cursorIndexOfCtValue = y1.b.k.j.e.e0(_cursor, "CT_VALUE");
            int _cursorIndexOfCtIcon = y1.b.k.j.e.e0(_cursor, "CT_ICON");
            int _cursorIndexOfCtColor = y1.b.k.j.e.e0(_cursor, "CT_COLOR");
            int _cursorIndexOfCtDefine = y1.b.k.j.e.e0(_cursor, "CT_DEFINE");
            int _cursorIndexOfCtSort = y1.b.k.j.e.e0(_cursor, "CT_SORT");
            int _cursorIndexOfCtUsage = y1.b.k.j.e.e0(_cursor, "CT_USAGE");
            int _cursorIndexOfCtNode = y1.b.k.j.e.e0(_cursor, "CT_NODE");
            int _cursorIndexOfCtAuthor = y1.b.k.j.e.e0(_cursor, "CT_AUTHOR");
            int _cursorIndexOfCtNodeValue = y1.b.k.j.e.e0(_cursor, "CT_NODE_VALUE");
            int _cursorIndexOfCtChild = y1.b.k.j.e.e0(_cursor, "CT_CHILD");
            int _cursorIndexOfCaType = y1.b.k.j.e.e0(_cursor, "CA_TYPE");
            int _cursorIndexOfReNode = y1.b.k.j.e.e0(_cursor, "RE_NODE");
            int _cursorIndexOfReCode = y1.b.k.j.e.e0(_cursor, "RE_CODE");
            // getCount only sets the starting capacity, and a statement with no rows gives an
            // empty list.
            List<CategoryItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only base fields are filled; key, name, typeCode and the other aliases set by
                // CategoryTierDaoImpl.rows stay as the constructor leaves them.
                CategoryItem _item = new CategoryItem();
                _item.id = _cursor.getInt(_cursorIndexOfCtId);
                _item.code = _cursor.getString(_cursorIndexOfCtCode);
                _item.value = _cursor.getString(_cursorIndexOfCtValue);
                _item.icon = _cursor.getString(_cursorIndexOfCtIcon);
                _item.color = _cursor.getString(_cursorIndexOfCtColor);
                _item.define = _cursor.getString(_cursorIndexOfCtDefine);
                _item.sort = _cursor.getInt(_cursorIndexOfCtSort);
                _item.usage = _cursor.getInt(_cursorIndexOfCtUsage);
                _item.node = _cursor.getString(_cursorIndexOfCtNode);
                _item.author = _cursor.getString(_cursorIndexOfCtAuthor);
                _item.nodeValue = _cursor.getString(_cursorIndexOfCtNodeValue);
                // The child count is read but not stored.
                _cursor.getInt(_cursorIndexOfCtChild);
                _item.caType = _cursor.getString(_cursorIndexOfCaType);
                _item.reNode = _cursor.getString(_cursorIndexOfReNode);
                _item.reCode = _cursor.getString(_cursorIndexOfReCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            this.statement.p();
        }
    }
}
