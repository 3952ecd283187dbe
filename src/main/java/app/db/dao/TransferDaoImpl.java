/*
 * Holds the write side of TB_TRANSFER on one database handle: a full-row INSERT, an UPDATE matched
 * on TR_ID, and seven fixed SQL statements for partial updates and deletes. Each single-statement
 * method keeps the same order. It calls database.b(), takes its statement from the holder's a()
 * and fills any placeholders. It then calls database.c() and runs d(), calling database.l() only
 * if d() returns, and reaches database.g() on both paths. The batch methods wrap a whole list in
 * the same c/l/g bracket.
 */
package app.db.dao;

import app.db.model.Receipt;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.t;
import y1.u.a.f.f;

public final class TransferDaoImpl extends DaoMutations {
   public final j database;
   public final e<Receipt> insertionAdapter;
   public final d<Receipt> updateAdapter;
   /**
    * Rewrites the date, memo, endpoints, amount, fee and the three foreign-currency columns of one
    * transfer. It has ten placeholders, with TR_ID last.
    */
   public final t __preparedStmtOfUpdateDetails;
   /**
    * Rewrites CY_TYPE, CY_DAY, CY_NUMBER and CY_START on every row that shares a CY_BID, so one
    * run can change many transfers. CY_BID is the fifth placeholder.
    */
   public final t __preparedStmtOfUpdateCycle;
   /**
    * A DELETE matched on TR_ID, with one placeholder.
    */
   public final t __preparedStmtOfDeleteById;
   /**
    * A DELETE matched on CY_BID, run by deleteById.
    */
   public final t __preparedStmtOfDeleteByCycleBidStatement;
   /**
    * Deletes transfers whose TR_FROM or TR_TO is not an AC_NO in TB_ACCOUNT; it is run by
    * deleteAll.
    */
   public final t deleteOrphansStatement;
   /**
    * Resets the foreign-currency columns for authors that match a LIKE pattern; it is run by
    * deleteByKey.
    */
   public final t resetForeignRatesStatement;
   /**
    * Deletes transfers created at or before a cutoff for authors that match a LIKE pattern; it is
    * run by insertEntry.
    */
   public final t deleteExpiredStatement;

   public TransferDaoImpl(j database) {
      this.database = database;
      this.insertionAdapter = new e<Receipt>(database) {
         @Override
         public String b() {
            // Unlike the category insert, TR_ID is bound as given, with no nullif, and it comes
            // from the String field reference. The other columns follow by position: count goes to
            // TR_DATE, name, code, kind and owner go to TR_TYPE and TR_CODE1 to TR_CODE3, channel
            // to TR_MEMO, memo to TR_FROM and zone to TR_TO.
            return "INSERT OR ABORT INTO `TB_TRANSFER` (`TR_ID`,`TR_DATE`,`TR_TYPE`,`TR_CODE1`,`TR_CODE2`,`TR_CODE3`,`TR_MEMO`,`TR_FROM`,`TR_TO`,`TR_AMOUNT`,`TR_FEE`,`CY_BID`,`CY_TYPE`,`CY_DAY`,`CY_NUMBER`,`CY_SEQ`,`CY_START`,`TR_AUTHOR`,`TR_CREATE`,`TR_FOREIGN`,`TR_LOCAL_RATE`,`TR_FOREIGN_RATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(f statement, Receipt transfer) {
            if (transfer.reference == null) {
               statement.g.bindNull(1);
            } else {
               statement.g.bindString(1, transfer.reference);
            }

            statement.g.bindLong(2, transfer.count);
            if (transfer.name == null) {
               statement.g.bindNull(3);
            } else {
               statement.g.bindString(3, transfer.name);
            }

            if (transfer.code == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, transfer.code);
            }

            if (transfer.kind == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, transfer.kind);
            }

            if (transfer.owner == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, transfer.owner);
            }

            if (transfer.channel == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, transfer.channel);
            }

            if (transfer.memo == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, transfer.memo);
            }

            if (transfer.zone == null) {
               statement.g.bindNull(9);
            } else {
               statement.g.bindString(9, transfer.zone);
            }

            statement.g.bindDouble(10, transfer.amount);
            statement.g.bindDouble(11, transfer.fee);
            if (transfer.status == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, transfer.status);
            }

            // status fills CY_BID and country fills CY_TYPE. The ints retries, version, level and
            // priority fill CY_DAY to CY_START, region fills TR_AUTHOR, and low, high and mid fill
            // TR_FOREIGN, TR_LOCAL_RATE and TR_FOREIGN_RATE.
            if (transfer.country == null) {
               statement.g.bindNull(13);
            } else {
               statement.g.bindString(13, transfer.country);
            }

            statement.g.bindLong(14, (long)transfer.retries);
            statement.g.bindLong(15, (long)transfer.version);
            statement.g.bindLong(16, (long)transfer.level);
            statement.g.bindLong(17, (long)transfer.priority);
            if (transfer.region == null) {
               statement.g.bindNull(18);
            } else {
               statement.g.bindString(18, transfer.region);
            }

            statement.g.bindLong(19, transfer.createdAt);
            statement.g.bindDouble(20, transfer.low);
            statement.g.bindDouble(21, transfer.high);
            statement.g.bindDouble(22, transfer.mid);
         }
      };
      new AtomicBoolean(false);
      this.updateAdapter = new d<Receipt>(database) {
         @Override
         public String b() {
            // Positions 1 to 22 repeat the insert mapping, and position 23 repeats reference for
            // the WHERE, so TR_ID is rewritten to its current value.
            return "UPDATE OR ABORT `TB_TRANSFER` SET `TR_ID` = ?,`TR_DATE` = ?,`TR_TYPE` = ?,`TR_CODE1` = ?,`TR_CODE2` = ?,`TR_CODE3` = ?,`TR_MEMO` = ?,`TR_FROM` = ?,`TR_TO` = ?,`TR_AMOUNT` = ?,`TR_FEE` = ?,`CY_BID` = ?,`CY_TYPE` = ?,`CY_DAY` = ?,`CY_NUMBER` = ?,`CY_SEQ` = ?,`CY_START` = ?,`TR_AUTHOR` = ?,`TR_CREATE` = ?,`TR_FOREIGN` = ?,`TR_LOCAL_RATE` = ?,`TR_FOREIGN_RATE` = ? WHERE `TR_ID` = ?";
         }

         @Override
         public void d(f statement, Receipt transfer) {
            if (transfer.reference == null) {
               statement.g.bindNull(1);
            } else {
               statement.g.bindString(1, transfer.reference);
            }

            statement.g.bindLong(2, transfer.count);
            if (transfer.name == null) {
               statement.g.bindNull(3);
            } else {
               statement.g.bindString(3, transfer.name);
            }

            if (transfer.code == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, transfer.code);
            }

            if (transfer.kind == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, transfer.kind);
            }

            if (transfer.owner == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, transfer.owner);
            }

            if (transfer.channel == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, transfer.channel);
            }

            if (transfer.memo == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, transfer.memo);
            }

            if (transfer.zone == null) {
               statement.g.bindNull(9);
            } else {
               statement.g.bindString(9, transfer.zone);
            }

            statement.g.bindDouble(10, transfer.amount);
            statement.g.bindDouble(11, transfer.fee);
            if (transfer.status == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, transfer.status);
            }

            if (transfer.country == null) {
               statement.g.bindNull(13);
            } else {
               statement.g.bindString(13, transfer.country);
            }

            statement.g.bindLong(14, (long)transfer.retries);
            statement.g.bindLong(15, (long)transfer.version);
            statement.g.bindLong(16, (long)transfer.level);
            statement.g.bindLong(17, (long)transfer.priority);
            if (transfer.region == null) {
               statement.g.bindNull(18);
            } else {
               statement.g.bindString(18, transfer.region);
            }

            statement.g.bindLong(19, transfer.createdAt);
            statement.g.bindDouble(20, transfer.low);
            statement.g.bindDouble(21, transfer.high);
            statement.g.bindDouble(22, transfer.mid);
            // This is the WHERE key; a reference that matches no TR_ID changes no row.
            if (transfer.reference == null) {
               statement.g.bindNull(23);
            } else {
               statement.g.bindString(23, transfer.reference);
            }

         }
      };
      this.__preparedStmtOfUpdateDetails = new t(database) {
         @Override
         public String b() {
            return "UPDATE TB_TRANSFER    SET TR_DATE = ?      , TR_MEMO = ?      , TR_FROM = ?      , TR_TO = ?      , TR_AMOUNT = ?      , TR_FEE = ?      , TR_FOREIGN = ?      , TR_LOCAL_RATE = ?      , TR_FOREIGN_RATE = ?  WHERE TR_ID = ?";
         }
      };
      this.__preparedStmtOfUpdateCycle = new t(database) {
         @Override
         public String b() {
            return "UPDATE TB_TRANSFER    SET CY_TYPE = ?      , CY_DAY = ?      , CY_NUMBER = ?      , CY_START = ?  WHERE CY_BID = ?";
         }
      };
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteById = new t(database) {
         @Override
         public String b() {
            return "DELETE FROM TB_TRANSFER  WHERE TR_ID = ?";
         }
      };
      this.__preparedStmtOfDeleteByCycleBidStatement = new t(database) {
         @Override
         public String b() {
            return "DELETE FROM TB_TRANSFER  WHERE CY_BID = ?";
         }
      };
      this.deleteOrphansStatement = new t(database) {
         @Override
         public String b() {
            // Under SQL NOT IN, a NULL AC_NO anywhere in TB_ACCOUNT keeps both tests from ever
            // being true, so nothing is deleted. If TB_ACCOUNT is empty, every transfer is
            // deleted.
            return "DELETE FROM TB_TRANSFER  WHERE TR_FROM NOT IN (SELECT AC_NO FROM TB_ACCOUNT)     OR TR_TO NOT IN (SELECT AC_NO FROM TB_ACCOUNT)";
         }
      };
      this.resetForeignRatesStatement = new t(database) {
         @Override
         public String b() {
            // LIKE treats % and _ in the bound author as wildcards. For example, a transfer with
            // amount 50, foreign 42.5 and rates 1.2 ends with foreign 50 and both rates 1.0.
            return "UPDATE TB_TRANSFER    SET TR_FOREIGN = TR_AMOUNT,        TR_LOCAL_RATE = 1.0,        TR_FOREIGN_RATE = 1.0  WHERE TR_AUTHOR LIKE ?";
         }
      };
      this.deleteExpiredStatement = new t(database) {
         @Override
         public String b() {
            // The cutoff is inclusive. With 1000 bound, a row created at 1000 is deleted and a row
            // created at 1001 is kept.
            return "DELETE   FROM TB_TRANSFER  WHERE TR_CREATE <= ?    AND TR_AUTHOR LIKE ?";
         }
      };
   }

   @Override
   public void deleteById(String cycleBid) {
      this.database.b();
      f statement = this.__preparedStmtOfDeleteByCycleBidStatement.a();
      if (cycleBid == null) {
         statement.g.bindNull(1);
      } else {
         statement.g.bindString(1, cycleBid);
      }

      this.database.c();

      // l() runs only if d() returns without throwing, and g() is reached on both the success and
      // the failure path.
      try {
         statement.d();
         this.database.l();
      } catch (Throwable error) {
         // On failure, g() runs and the statement goes back through c(statement) before the
         // original error is rethrown unchanged.
         this.database.g();
         this.__preparedStmtOfDeleteByCycleBidStatement.c(statement);
         throw error;
      }

      this.database.g();
      // release the shared statement so it can be reused
      t shared = this.__preparedStmtOfDeleteByCycleBidStatement;
      if (statement == shared.c) {
         shared.a.set(false);
      }

   }

   @Override
   public void deleteByKey(String author) {
      this.database.b();
      f statement = this.resetForeignRatesStatement.a();
      if (author == null) {
         statement.g.bindNull(1);
      } else {
         statement.g.bindString(1, author);
      }

      this.database.c();

      try {
         statement.d();
         this.database.l();
      } catch (Throwable error) {
         this.database.g();
         this.resetForeignRatesStatement.c(statement);
         throw error;
      }

      this.database.g();
      // release the shared statement so it can be reused
      t shared = this.resetForeignRatesStatement;
      if (statement == shared.c) {
         shared.a.set(false);
      }

   }

   @Override
   public void insertEntry(Long createdBefore, String author) {
      this.database.b();
      f statement = this.deleteExpiredStatement.a();
      if (createdBefore == null) {
         statement.g.bindNull(1);
      } else {
         statement.g.bindLong(1, createdBefore);
      }

      if (author == null) {
         statement.g.bindNull(2);
      } else {
         statement.g.bindString(2, author);
      }

      this.database.c();

      try {
         statement.d();
         this.database.l();
      } catch (Throwable error) {
         this.database.g();
         this.deleteExpiredStatement.c(statement);
         throw error;
      }

      this.database.g();
      // release the shared statement so it can be reused
      t shared = this.deleteExpiredStatement;
      if (statement == shared.c) {
         shared.a.set(false);
      }

   }

   @Override
   public void deleteAll() {
      this.database.b();
      f statement = this.deleteOrphansStatement.a();
      this.database.c();

      try {
         statement.d();
         this.database.l();
      } catch (Throwable error) {
         this.database.g();
         this.deleteOrphansStatement.c(statement);
         throw error;
      }

      this.database.g();
      // release the shared statement so it can be reused
      t shared = this.deleteOrphansStatement;
      if (statement == shared.c) {
         shared.a.set(false);
      }

   }

   /**
    * The whole list goes through the insert adapter inside one c/l/g bracket. If the adapter
    * throws, l() is skipped for the entire batch and the error propagates after g().
    */
   public void insertAll(List<? extends Receipt> transfers) {
      this.database.b();
      this.database.c();

      try {
         this.insertionAdapter.e(transfers);
         this.database.l();
      } finally {
         this.database.g();
      }

   }

   /**
    * Uses the same bracket as insertAll. Each receipt is matched to its row by reference, and a
    * receipt that matches none changes no row.
    */
   public void updateAll(List<? extends Receipt> transfers) {
      this.database.b();
      this.database.c();

      try {
         this.updateAdapter.f(transfers);
         this.database.l();
      } finally {
         this.database.g();
      }

   }
}
