/*
 * Reads every row of the cursor that b.b opens from stringSQL on the account DAO's database, and
 * returns the rows in cursor order as a list of AccountRow objects. call() looks up the position
 * of each expected column name once. It then walks the cursor row by row and copies the type,
 * number, alias, foreign and foreign-alias, icon, and the BE_ and RE_ amount and transfer columns
 * into a fresh AccountRow. Closing the cursor and calling stringSQL.p() both sit in a finally
 * block, so they run after a normal return and after a thrown exception alike.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.AccountRow;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs as a Callable, so whoever calls call() gets the finished list as the result or receives any
 * exception thrown while reading.
 */
public class AccountListQuery implements Callable<List<AccountRow>> {
  /**
   * Only its database field is used, as the first argument to b.b in call().
   */
  public final AccountDao __db;
  /**
   * Given to b.b to open the cursor, and stringSQL.p() is called on it at the end of every call().
   */
  public final r stringSQL;

  /**
   * Both references are stored without checks, so a null __db only fails inside call() when its
   * database field is read.
   */
  public AccountListQuery(AccountDao __db, r stringSQL) {
    this.__db = __db;
    this.stringSQL = stringSQL;
  }

  @Override
  public List<AccountRow> call() {
    // The Cursor that comes back is positioned before its first row, which is why the loop
    // advances with moveToNext before it reads anything.
    final Cursor _cursor = b.b(__db.database, stringSQL, false, null);
    try {
      // Each column position is resolved by name once here, not per row. If a column alias in the
      // SQL is renamed, the matching literal here must change with it.
      final int _cursorIndexOfAcType = e0(_cursor, "AC_TYPE");
      final int _cursorIndexOfAcNo = e0(_cursor, "AC_NO");
      final int _cursorIndexOfAcAlias = e0(_cursor, "AC_ALIAS");
      final int _cursorIndexOfAcAmount = e0(_cursor, "AC_AMOUNT");
      final int _cursorIndexOfAcStatement = e0(_cursor, "AC_STATEMENT");
      final int _cursorIndexOfAcPayment = e0(_cursor, "AC_PAYMENT");
      final int _cursorIndexOfLsDate = e0(_cursor, "LS_DATE");
      final int _cursorIndexOfLdDate = e0(_cursor, "LD_DATE");
      final int _cursorIndexOfAcSort = e0(_cursor, "AC_SORT");
      final int _cursorIndexOfAcAuthor = e0(_cursor, "AC_AUTHOR");
      final int _cursorIndexOfAcForeign = e0(_cursor, "AC_FOREIGN");
      final int _cursorIndexOfAcForeignAlias = e0(_cursor, "AC_FOREIGN_ALIAS");
      final int _cursorIndexOfAcIcon = e0(_cursor, "AC_ICON");
      final int _cursorIndexOfAcColor = e0(_cursor, "AC_COLOR");
      final int _cursorIndexOfBsInAmount = e0(_cursor, "BS_IN_AMOUNT");
      final int _cursorIndexOfBpInAmount = e0(_cursor, "BP_IN_AMOUNT");
      final int _cursorIndexOfBeInAmount = e0(_cursor, "BE_IN_AMOUNT");
      final int _cursorIndexOfBsExAmount = e0(_cursor, "BS_EX_AMOUNT");
      final int _cursorIndexOfBpExAmount = e0(_cursor, "BP_EX_AMOUNT");
      final int _cursorIndexOfBeExAmount = e0(_cursor, "BE_EX_AMOUNT");
      final int _cursorIndexOfBsAmount = e0(_cursor, "BS_AMOUNT");
      final int _cursorIndexOfBpAmount = e0(_cursor, "BP_AMOUNT");
      final int _cursorIndexOfBeAmount = e0(_cursor, "BE_AMOUNT");
      final int _cursorIndexOfRsInAmount = e0(_cursor, "RS_IN_AMOUNT");
      final int _cursorIndexOfRpInAmount = e0(_cursor, "RP_IN_AMOUNT");
      final int _cursorIndexOfReInAmount = e0(_cursor, "RE_IN_AMOUNT");
      final int _cursorIndexOfRsExAmount = e0(_cursor, "RS_EX_AMOUNT");
      final int _cursorIndexOfRpExAmount = e0(_cursor, "RP_EX_AMOUNT");
      final int _cursorIndexOfReExAmount = e0(_cursor, "RE_EX_AMOUNT");
      final int _cursorIndexOfRsAmount = e0(_cursor, "RS_AMOUNT");
      final int _cursorIndexOfRpAmount = e0(_cursor, "RP_AMOUNT");
      final int _cursorIndexOfReAmount = e0(_cursor, "RE_AMOUNT");
      final int _cursorIndexOfBsInTransfer = e0(_cursor, "BS_IN_TRANSFER");
      final int _cursorIndexOfBpInTransfer = e0(_cursor, "BP_IN_TRANSFER");
      final int _cursorIndexOfBeInTransfer = e0(_cursor, "BE_IN_TRANSFER");
      final int _cursorIndexOfBsExTransfer = e0(_cursor, "BS_EX_TRANSFER");
      final int _cursorIndexOfBpExTransfer = e0(_cursor, "BP_EX_TRANSFER");
      final int _cursorIndexOfBeExTransfer = e0(_cursor, "BE_EX_TRANSFER");
      final int _cursorIndexOfRsInTransfer = e0(_cursor, "RS_IN_TRANSFER");
      final int _cursorIndexOfRpInTransfer = e0(_cursor, "RP_IN_TRANSFER");
      final int _cursorIndexOfReInTransfer = e0(_cursor, "RE_IN_TRANSFER");
      final int _cursorIndexOfRsExTransfer = e0(_cursor, "RS_EX_TRANSFER");
      final int _cursorIndexOfRpExTransfer = e0(_cursor, "RP_EX_TRANSFER");
      final int _cursorIndexOfReExTransfer = e0(_cursor, "RE_EX_TRANSFER");
      // The list is sized to the row count. With zero rows the loop never runs and the result is
      // an empty list, not null.
      final List<AccountRow> _result = new ArrayList<AccountRow>(_cursor.getCount());
      // moveToNext returns false once past the last row. Each pass builds one new AccountRow, so a
      // cursor with 3 rows gives a list of 3 items in the same order.
      while(_cursor.moveToNext()) {
        final AccountRow _item;
        _item = new AccountRow();
        final String _tmpType;
        // String columns go straight into the item's fields, so whatever getString returns for the
        // column is stored as it is.
        _tmpType = _cursor.getString(_cursorIndexOfAcType);
        _item.type = _tmpType;
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAcNo);
        _item.accountNo = _tmpAccountNo;
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAcAlias);
        _item.alias = _tmpAlias;
        _cursor.getDouble(_cursorIndexOfAcAmount);
        _cursor.getInt(_cursorIndexOfAcStatement);
        _cursor.getInt(_cursorIndexOfAcPayment);
        _cursor.getInt(_cursorIndexOfLsDate);
        _cursor.getInt(_cursorIndexOfLdDate);
        _cursor.getInt(_cursorIndexOfAcSort);
        _cursor.getString(_cursorIndexOfAcAuthor);
        final String _tmpForeign;
        _tmpForeign = _cursor.getString(_cursorIndexOfAcForeign);
        _item.foreign = _tmpForeign;
        final String _tmpForeignAlias;
        _tmpForeignAlias = _cursor.getString(_cursorIndexOfAcForeignAlias);
        _item.foreignAlias = _tmpForeignAlias;
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfAcIcon);
        _item.icon = _tmpIcon;
        _cursor.getString(_cursorIndexOfAcColor);
        _cursor.getDouble(_cursorIndexOfBsInAmount);
        _cursor.getDouble(_cursorIndexOfBpInAmount);
        final double _tmpEventInAmount;
        // In each group of amount or transfer columns, the BE_ or RE_ value is the one assigned to
        // the item as a double, for example BE_IN_AMOUNT into beInAmount.
        _tmpEventInAmount = _cursor.getDouble(_cursorIndexOfBeInAmount);
        _item.beInAmount = _tmpEventInAmount;
        _cursor.getDouble(_cursorIndexOfBsExAmount);
        _cursor.getDouble(_cursorIndexOfBpExAmount);
        final double _tmpEventExAmount;
        _tmpEventExAmount = _cursor.getDouble(_cursorIndexOfBeExAmount);
        _item.beExAmount = _tmpEventExAmount;
        _cursor.getDouble(_cursorIndexOfBsAmount);
        _cursor.getDouble(_cursorIndexOfBpAmount);
        final double _tmpEventAmount;
        _tmpEventAmount = _cursor.getDouble(_cursorIndexOfBeAmount);
        _item.beAmount = _tmpEventAmount;
        _cursor.getDouble(_cursorIndexOfRsInAmount);
        _cursor.getDouble(_cursorIndexOfRpInAmount);
        final double _tmpReInAmount;
        _tmpReInAmount = _cursor.getDouble(_cursorIndexOfReInAmount);
        _item.reInAmount = _tmpReInAmount;
        _cursor.getDouble(_cursorIndexOfRsExAmount);
        _cursor.getDouble(_cursorIndexOfRpExAmount);
        final double _tmpReExAmount;
        _tmpReExAmount = _cursor.getDouble(_cursorIndexOfReExAmount);
        _item.reExAmount = _tmpReExAmount;
        _cursor.getDouble(_cursorIndexOfRsAmount);
        _cursor.getDouble(_cursorIndexOfRpAmount);
        final double _tmpReAmount;
        _tmpReAmount = _cursor.getDouble(_cursorIndexOfReAmount);
        _item.reAmount = _tmpReAmount;
        _cursor.getDouble(_cursorIndexOfBsInTransfer);
        _cursor.getDouble(_cursorIndexOfBpInTransfer);
        final double _tmpEventInTransfer;
        _tmpEventInTransfer = _cursor.getDouble(_cursorIndexOfBeInTransfer);
        _item.beInTransfer = _tmpEventInTransfer;
        _cursor.getDouble(_cursorIndexOfBsExTransfer);
        _cursor.getDouble(_cursorIndexOfBpExTransfer);
        final double _tmpEventExTransfer;
        _tmpEventExTransfer = _cursor.getDouble(_cursorIndexOfBeExTransfer);
        _item.beExTransfer = _tmpEventExTransfer;
        _cursor.getDouble(_cursorIndexOfRsInTransfer);
        _cursor.getDouble(_cursorIndexOfRpInTransfer);
        final double _tmpReInTransfer;
        _tmpReInTransfer = _cursor.getDouble(_cursorIndexOfReInTransfer);
        _item.reInTransfer = _tmpReInTransfer;
        _cursor.getDouble(_cursorIndexOfRsExTransfer);
        _cursor.getDouble(_cursorIndexOfRpExTransfer);
        final double _tmpReExTransfer;
        _tmpReExTransfer = _cursor.getDouble(_cursorIndexOfReExTransfer);
        _item.reExTransfer = _tmpReExTransfer;
        // An item is added only after all its fields are set. If a getter throws partway through a
        // row, that partial row never reaches the list and control moves to the finally block.
        _result.add(_item);
      }
      // The return value is fixed before the finally block runs. The caller therefore receives the
      // list after the cursor is already closed, and the list holds only values already read out
      // of it.
      return _result;
    } finally {
      // The cursor is closed before stringSQL.p() is called. If close() itself throws, the call to
      // p() on the next line is not reached.
      _cursor.close();
      stringSQL.p();
    }
  }
}
