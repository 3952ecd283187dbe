/*
 * Reads category tier rows from TB_CATEGORY_TIER through database and turns them into CategoryItem
 * lists. The list queries build their statement directly or through tierStatement, which places
 * node first, then the defines, then the filter values. rows maps the result, and withCreateTile
 * may then append a fixed create tile. findTiersByCode instead wraps its own query and mapping in
 * a Callable, handed with the continuation to y1.s.b.a. It also counts usage live from TB_EXPENSES
 * and TB_INCOME rather than reading the stored CT_USAGE column.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.CategoryItem;
import io.jalnevik.moneyio.base.App;

public final class CategoryTierDaoImpl implements RecordSource {
    public final y1.s.j database;

    public CategoryTierDaoImpl(y1.s.j database) {
        this.database = database;
    }

    @Override
    public Object findTiersByCode(String parentCode, kotlin.coroutines.Continuation<? super List<CategoryItem>> continuation) {
        // TT_USE holds two counts: expense rows with EX_CODE1 or EX_CODE2 equal to the code, and
        // income rows with IN_CODE1 or IN_CODE2 equal to it. CT_USAGE is their sum, so 3 and 2
        // give 5. CT_NODE_VALUE is the CT_VALUE of the row whose CT_CODE is this row's CT_NODE,
        // and CT_CHILD counts the rows naming this code as CT_NODE. CA_TYPE comes from the
        // TB_CATEGORY row whose CA_CODE equals CT_ICON. The 5 matches the ? marks: four inside
        // TT_USE and one in the final WHERE.
        final y1.s.r _statement = y1.s.r.f("WITH     TT_USE     AS         (SELECT COUNT(1) CT_USAGE            FROM TB_EXPENSES           WHERE EX_CODE1 = ?              OR EX_CODE2 = ?          UNION ALL          SELECT COUNT(1) CT_USAGE            FROM TB_INCOME           WHERE IN_CODE1 = ?              OR IN_CODE2 = ?) SELECT C.CT_ID,        C.CT_CODE,        C.CT_VALUE,        C.CT_ICON,        C.CT_COLOR,        C.CT_DEFINE,        C.CT_SORT,        (SELECT SUM(CT_USAGE)           FROM TT_USE) CT_USAGE,        C.CT_NODE,        C.CT_AUTHOR,        (SELECT CT_VALUE           FROM TB_CATEGORY_TIER          WHERE CT_CODE = C.CT_NODE) CT_NODE_VALUE,        (SELECT COUNT(1)           FROM TB_CATEGORY_TIER          WHERE CT_NODE = C.CT_CODE) CT_CHILD,        (SELECT CA_TYPE           FROM TB_CATEGORY          WHERE CA_CODE = C.CT_ICON) CA_TYPE,        NULL RE_NODE,        NULL RE_CODE   FROM TB_CATEGORY_TIER C  WHERE C.CT_CODE = ?", 5);
        // The same code is bound to all five placeholders.
        if (parentCode == null) {
            _statement.n(1);
        } else {
            _statement.o(1, parentCode);
        }
        if (parentCode == null) {
            _statement.n(2);
        } else {
            _statement.o(2, parentCode);
        }
        if (parentCode == null) {
            _statement.n(3);
        } else {
            _statement.o(3, parentCode);
        }
        if (parentCode == null) {
            _statement.n(4);
        } else {
            _statement.o(4, parentCode);
        }
        if (parentCode == null) {
            _statement.n(5);
        } else {
            _statement.o(5, parentCode);
        }
        // No query runs in this method itself: it returns what y1.s.b.a returns, and the statement
        // is read only when call() below is invoked.
        return y1.s.b.a(this.database, false, new Callable<List<CategoryItem>>() {
            @Override
            public List<CategoryItem> call() {
                Cursor _cursor = y1.s.x.b.b(CategoryTierDaoImpl.this.database, _statement, false, null);
                try {
                    // Each int from e0 is used as the Cursor column index by the getters below;
                    // the fifteen names are the fifteen columns the query selects.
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
                    // getCount only sets the starting capacity, and a code that matches no row
                    // yields an empty list.
                    List<CategoryItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only base fields are set here; the aliases that rows() fills, such as
                        // key, name and typeCode, stay as the constructor leaves them.
                        CategoryItem _item = new CategoryItem();
                        _item.id = _cursor.getInt(_cursorIndexOfCtId);
                        _item.code = _cursor.getString(_cursorIndexOfCtCode);
                        _item.value = _cursor.getString(_cursorIndexOfCtValue);
                        _item.icon = _cursor.getString(_cursorIndexOfCtIcon);
                        _item.color = _cursor.getString(_cursorIndexOfCtColor);
                        _item.define = _cursor.getString(_cursorIndexOfCtDefine);
                        _item.sort = _cursor.getInt(_cursorIndexOfCtSort);
                        // This is the live TT_USE sum, the same on every returned row since all of
                        // them have the given CT_CODE.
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
                    _statement.p();
                }
            }
        }, continuation);
    }

    /**
     * Returns the direct children of node, ordered by CT_SORT then CT_ID so that equal sort values
     * keep a fixed order. CT_STATE is 0 when CT_COLOR is NULL and 1 otherwise. No create tile is
     * appended.
     */
    @Override
    public List<CategoryItem> loadCategories(String node) {
        final y1.s.r _statement = y1.s.r.f("SELECT CT_ID, CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, CT_DEFINE, CT_SORT, CT_USAGE, CT_NODE, CT_AUTHOR,"
                + "        CASE WHEN CT_COLOR IS NULL THEN 0 ELSE 1 END CT_STATE"
                + "   FROM TB_CATEGORY_TIER"
                + "  WHERE CT_NODE = ?"
                + "  ORDER BY CT_SORT, CT_ID", 1);
        if (node == null) {
            _statement.n(1);
        } else {
            _statement.o(1, node);
        }
        return rows(_statement);
    }

    /**
     * The rows under node whose CT_DEFINE is one of defines, leaving out the row coded exclude;
     * fixedType 1 ends the list with the fixed "create_icon" tile (CT_DEFINE "F").
     */
    @Override
    public List<CategoryItem> loadCategories(String node, List<String> defines, String exclude, int fixedType) {
        // With defines [A, B] the positions are 1 node, 2 A, 3 B and 4 exclude, hence
        // defines.size() + 2. A null defines throws NullPointerException in tierStatement before
        // any query runs.
        y1.s.r _statement = tierStatement(node, defines, " AND CT_CODE <> ?", 1);
        _statement.o(defines.size() + 2, exclude);
        return withCreateTile(rows(_statement), fixedType == 1);
    }

    /**
     * AND binds tighter than OR in SQL, so the WHERE reads (CT_NODE = node AND CT_DEFINE IN
     * defines AND CT_CODE <> exclude) OR (CT_NODE = node AND CT_CODE = keyword). The keyword row
     * under node therefore comes back whatever its CT_DEFINE, even when it equals exclude.
     */
    @Override
    public List<CategoryItem> findCategoryType(String node, List<String> defines, String exclude, int fixedType, String keyword) {
        y1.s.r _statement = tierStatement(node, defines, " AND CT_CODE <> ? OR CT_NODE = ? AND CT_CODE = ?", 3);
        // After the defines come exclude, then node again for the OR branch, then keyword; with
        // one define these take positions 3, 4 and 5 of five.
        _statement.o(defines.size() + 2, exclude);
        _statement.o(defines.size() + 3, node);
        _statement.o(defines.size() + 4, keyword);
        return withCreateTile(rows(_statement), fixedType == 1);
    }

    /**
     * The rows under node whose CT_DEFINE is one of defines and whose CT_VALUE holds keyword, at
     * most limit of them (-1: all); a "F" among defines ends the list with the "create_icon" tile.
     */
    @Override
    public List<CategoryItem> findCategoryList(String node, List<String> defines, String keyword, int limit) {
        // filterArgs 2 reserves two positions and makes tierStatement append LIMIT ?, so keyword
        // goes to defines.size() + 2 and limit to the last position, defines.size() + 3.
        y1.s.r _statement = tierStatement(node, defines, " AND CT_VALUE LIKE '%' || ? || '%'", 2);
        // An empty keyword gives LIKE '%%', which matches every row whose CT_VALUE is not NULL.
        _statement.o(defines.size() + 2, keyword == null ? "" : keyword);
        // LIMIT counts table rows only, so limit 3 with "F" among defines can give four items once
        // the create tile is added.
        _statement.l(defines.size() + 3, limit);
        return withCreateTile(rows(_statement), defines.contains("F"));
    }

    /** The tier query over node and defines, then the filter; the filter's values come after. */
    private static y1.s.r tierStatement(String node, List<String> defines, String filter, int filterArgs) {
        // Builds one ? per define, as "?, ?, ?" for three; no defines leaves IN (), which SQLite
        // treats as matching nothing.
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < defines.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        // The count is 1 for node, plus one per define, plus filterArgs for the rest. The ? marks
        // in filter plus the LIMIT mark must therefore total filterArgs, and only a value of 2
        // appends LIMIT ?.
        y1.s.r _statement = y1.s.r.f("SELECT CT_ID, CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, CT_DEFINE, CT_SORT, CT_USAGE, CT_NODE, CT_AUTHOR,"
                + "        CASE WHEN CT_COLOR IS NULL THEN 0 ELSE 1 END CT_STATE"
                + "   FROM TB_CATEGORY_TIER"
                + "  WHERE CT_NODE = ? AND CT_DEFINE IN (" + marks + ")" + filter
                + "  ORDER BY CT_SORT, CT_ID" + (filterArgs == 2 ? " LIMIT ?" : ""), defines.size() + 1 + filterArgs);
        _statement.o(1, node);
        for (int i = 0; i < defines.size(); i++) {
            _statement.o(i + 2, defines.get(i));
        }
        return _statement;
    }

    /**
     * Adds to and returns the list it is given, which rows() creates as an ArrayList. The tile is
     * added even to an empty list, and its position of Integer.MAX_VALUE is above that of any row,
     * whose position is its CT_SORT int.
     */
    private static List<CategoryItem> withCreateTile(List<CategoryItem> rows, boolean add) {
        if (add) {
            CategoryItem tile = new CategoryItem();
            tile.code = "create_icon";
            tile.key = tile.code;
            tile.action = tile.code;
            tile.value = "";
            tile.name = tile.value;
            tile.typeCode = "F";
            tile.define = "F";
            tile.icon = "vic_add";
            tile.iconKey = tile.icon;
            tile.position = Integer.MAX_VALUE;
            // The app's own tile: this user's, so it carries no read-only lock.
            tile.author = App.userId;
            tile.userId = tile.author;
            rows.add(tile);
        }
        return rows;
    }

    /**
     * Maps each row into a CategoryItem and also copies each value into its alias fields.
     * loadCategories(String) and tierStatement both select exactly the eleven columns read here.
     * Here usage is the stored CT_USAGE column, and CT_STATE is the 0/1 value derived from
     * CT_COLOR in the SELECT. The cursor is closed and p is called on the statement in finally,
     * whether mapping completes or throws.
     */
    private List<CategoryItem> rows(y1.s.r _statement) {
        Cursor _cursor = y1.s.x.b.b(this.database, _statement, false, null);
        try {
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
            int _cursorIndexOfCtState = y1.b.k.j.e.e0(_cursor, "CT_STATE");
            List<CategoryItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CategoryItem _item = new CategoryItem();
                _item.id = _cursor.getInt(_cursorIndexOfCtId);
                _item.code = _cursor.getString(_cursorIndexOfCtCode);
                _item.key = _item.code;
                _item.action = _item.code;
                _item.value = _cursor.getString(_cursorIndexOfCtValue);
                _item.name = _item.value;
                _item.icon = _cursor.getString(_cursorIndexOfCtIcon);
                _item.iconKey = _item.icon;
                _item.color = _cursor.getString(_cursorIndexOfCtColor);
                _item.colorCode = _item.color;
                _item.define = _cursor.getString(_cursorIndexOfCtDefine);
                _item.typeCode = _item.define;
                _item.flag = _item.define;
                _item.shareType = _item.define;
                _item.sort = _cursor.getInt(_cursorIndexOfCtSort);
                _item.position = _item.sort;
                _item.sortOrder = _item.sort;
                _item.usage = _cursor.getInt(_cursorIndexOfCtUsage);
                _item.node = _cursor.getString(_cursorIndexOfCtNode);
                _item.author = _cursor.getString(_cursorIndexOfCtAuthor);
                _item.userId = _item.author;
                _item.setState(_cursor.getInt(_cursorIndexOfCtState));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }
}
