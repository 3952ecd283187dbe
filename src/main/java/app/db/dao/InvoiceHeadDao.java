/*
 * Writes rows of the TB_INVOICE_HEAD table and sets the prize state of a month's invoices from the
 * winning numbers in TB_INVOICE_PRIZE. The constructor builds all SQL text once. Two adapters have
 * a d() that maps the 28 Ticket fields to placeholders, one for insert and one for full-row
 * update, and eleven single-purpose statements are kept in final fields. Each statement-based
 * method calls db.b(), takes its statement with a(), fills the placeholders by position, calls
 * db.c(), runs d() and then db.l(). In finally it calls db.g() and passes the statement to its
 * field's c(). The super, special and range prize statements change only rows still holding 'X' to
 * 'Y', so whichever runs first claims a row and writes its memo. The reset to 'N' has to run after
 * them, or it leaves no 'X' rows for them to mark.
 */
package app.db.dao;

import app.db.model.Ticket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.t;
import y1.u.a.f.f;

/**
 * Invoice head operations: insert, update, prize marking
 * and delete.
 */
public final class InvoiceHeadDao extends InvoiceHeadDaoBase {
    /**
     * Shared by every method. Every adapter and statement is built with it, and each write calls
     * its b(), c(), l() and g() in a fixed order around the statement.
     */
    public final j db;
    /**
     * Used by insert and insertAll. Its d() fills all 28 placeholders of one row from a Ticket.
     */
    public final e<Ticket> insertAdapter;
    /**
     * Overwrites all 28 columns of the row whose IH_ID equals the Ticket's id. Its d() binds 29
     * values, the last one for the WHERE clause.
     */
    public final d<Ticket> updateAdapter;
    /**
     * Sets seven descriptive columns of one row found by IH_ID. It is filled and run by
     * updateFields.
     */
    public final t updateDetailsStatement;
    /**
     * Run by updateDate, with two placeholders.
     */
    public final t updateDateStatement;
    /**
     * Run by updateScan, with two placeholders.
     */
    public final t updateScanStatement;
    /**
     * Run by markSplitDone through runForMonth.
     */
    public final t markSplitStatement;
    /**
     * Run by deleteByCode.
     */
    public final t deleteByIdStatement;
    /**
     * Run by updateByTestPrize. It reads one prize column for the month.
     */
    public final t superPrizeStatement;
    /**
     * Run by updateByPartialTestPrize. It reads three prize columns for the month.
     */
    public final t specialPrizeStatement;
    /**
     * Run by updateByRange. It reads nine 8-character columns and six 3-character columns for the
     * month.
     */
    public final t firstPrizeStatement;
    /**
     * Run by updateByPrizeResult after the marking statements.
     */
    public final t resetPrizeStatement;
    /**
     * Run by deleteByAuthor.
     */
    public final t updateLocalRateStatement;
    /**
     * Run by deleteByDateAndAuthor.
     */
    public final t deleteByCreateStatement;

    /**
     * Only the SQL and the Ticket-to-placeholder mapping are fixed here. Every other statement
     * gets its values per call from the public methods, so building this object runs no SQL of its
     * own.
     */
    public InvoiceHeadDao(j db) {
        this.db = db;
        this.insertAdapter = new e<Ticket>(db) {
            @Override
            public String b() {
                // INSERT OR ABORT makes a constraint clash fail this statement instead of
                // replacing the row. The 28 column names and the 28 placeholders must stay in the
                // same order as the binds in d() below, because binding is by position.
                return "INSERT OR ABORT INTO `TB_INVOICE_HEAD` (`IH_ID`,"
                    + "`IH_NO`,`IH_MONTH`,`IH_RANDOM`,`IH_ENCRYPT`,"
                    + "`IH_DATE`,`IH_TIME`,`IH_AMOUNT`,`IH_CURRENCY`,"
                    + "`IH_RETAIL_NAME`,`IH_RETAIL_ID`,`IH_RETAIL_ADDRESS`,"
                    + "`IH_CUSTOMER_ID`,`IH_STATE`,`IH_CARD_TYPE`,"
                    + "`IH_CARD_NO`,`IH_DONATE`,`IH_PRIZE`,`IH_PRIZE_NO`,"
                    + "`IH_PRIZE_MEMO`,`IH_EXCHANGE`,`II_TRIAL_AMOUNT`,"
                    + "`II_SPLIT`,`IH_API`,`IH_SCAN`,`IH_AUTHOR`,"
                    + "`IH_CREATE`,`IH_LOCAL_RATE`)"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?"
                    + ",?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholder n with the Ticket field for column n. Each nullable text field
            // takes either bindNull or bindString, so a null field is stored as SQL NULL instead
            // of being passed as a Java null.
            @Override
            public void d(f statement,
                          Ticket entity) {
                // Position 1 is IH_ID. The same null-or-string choice repeats for every text field
                // up to position 26.
                if (entity.id == null) {
                    statement.g
                        .bindNull(1);
                } else {
                    statement.g
                        .bindString(1,
                            entity.id);
                }
                if (entity.number
                    == null) {
                    statement.g
                        .bindNull(2);
                } else {
                    statement.g
                        .bindString(2,
                            entity.number);
                }
                if (entity.month
                    == null) {
                    statement.g
                        .bindNull(3);
                } else {
                    statement.g
                        .bindString(3,
                            entity.month);
                }
                if (entity.random
                    == null) {
                    statement.g
                        .bindNull(4);
                } else {
                    statement.g
                        .bindString(4,
                            entity.random);
                }
                if (entity.encrypt
                    == null) {
                    statement.g
                        .bindNull(5);
                } else {
                    statement.g
                        .bindString(5,
                            entity.encrypt);
                }
                // Positions 6 to 8 (IH_DATE, IH_TIME, IH_AMOUNT) are bound straight from the
                // entity with no null branch, unlike the text fields around them.
                statement.g
                    .bindLong(6,
                        entity.date);
                statement.g
                    .bindLong(7,
                        entity.time);
                statement.g
                    .bindDouble(8,
                        entity.amount);
                if (entity.currency
                    == null) {
                    statement.g
                        .bindNull(9);
                } else {
                    statement.g
                        .bindString(9,
                            entity.currency);
                }
                if (entity.retailName
                    == null) {
                    statement.g
                        .bindNull(10);
                } else {
                    statement.g
                        .bindString(10,
                            entity.retailName);
                }
                if (entity.retailId
                    == null) {
                    statement.g
                        .bindNull(11);
                } else {
                    statement.g
                        .bindString(11,
                            entity.retailId);
                }
                if (entity.retailAddress
                    == null) {
                    statement.g
                        .bindNull(12);
                } else {
                    statement.g
                        .bindString(12,
                            entity.retailAddress);
                }
                if (entity.customerId
                    == null) {
                    statement.g
                        .bindNull(13);
                } else {
                    statement.g
                        .bindString(13,
                            entity.customerId);
                }
                if (entity.state
                    == null) {
                    statement.g
                        .bindNull(14);
                } else {
                    statement.g
                        .bindString(14,
                            entity.state);
                }
                if (entity.cardType
                    == null) {
                    statement.g
                        .bindNull(15);
                } else {
                    statement.g
                        .bindString(15,
                            entity.cardType);
                }
                if (entity.cardNo
                    == null) {
                    statement.g
                        .bindNull(16);
                } else {
                    statement.g
                        .bindString(16,
                            entity.cardNo);
                }
                if (entity.donate
                    == null) {
                    statement.g
                        .bindNull(17);
                } else {
                    statement.g
                        .bindString(17,
                            entity.donate);
                }
                if (entity.prize
                    == null) {
                    statement.g
                        .bindNull(18);
                } else {
                    statement.g
                        .bindString(18,
                            entity.prize);
                }
                if (entity.prizeNo
                    == null) {
                    statement.g
                        .bindNull(19);
                } else {
                    statement.g
                        .bindString(19,
                            entity.prizeNo);
                }
                if (entity.prizeMemo
                    == null) {
                    statement.g
                        .bindNull(20);
                } else {
                    statement.g
                        .bindString(20,
                            entity.prizeMemo);
                }
                if (entity.exchange
                    == null) {
                    statement.g
                        .bindNull(21);
                } else {
                    statement.g
                        .bindString(21,
                            entity.exchange);
                }
                // Position 22, II_TRIAL_AMOUNT, is bound as a double with no null branch.
                statement.g
                    .bindDouble(22,
                        entity.trialAmount);
                if (entity.split
                    == null) {
                    statement.g
                        .bindNull(23);
                } else {
                    statement.g
                        .bindString(23,
                            entity.split);
                }
                if (entity.api
                    == null) {
                    statement.g
                        .bindNull(24);
                } else {
                    statement.g
                        .bindString(24,
                            entity.api);
                }
                // Position 25, IH_SCAN, is bound as a long.
                statement.g
                    .bindLong(25,
                        entity.scan);
                if (entity.author
                    == null) {
                    statement.g
                        .bindNull(26);
                } else {
                    statement.g
                        .bindString(26,
                            entity.author);
                }
                // Position 27, IH_CREATE, is the column that deleteByCreateStatement compares with
                // its upper bound.
                statement.g
                    .bindLong(27,
                        entity.created);
                // Bind 28 is the last one and matches IH_LOCAL_RATE. Adding a column means adding
                // it to the SQL and here at the same position.
                statement.g
                    .bindDouble(28,
                        entity.localRate);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new d<Ticket>(db) {
            @Override
            public String b() {
                // Every column, IH_ID included, is set from the Ticket, and a 29th placeholder
                // sits in the WHERE. Both take entity.id, so IH_ID is rewritten with the value it
                // already has.
                return "UPDATE OR ABORT `TB_INVOICE_HEAD` SET `IH_ID` = ?"
                    + ",`IH_NO` = ?,`IH_MONTH` = ?,"
                    + "`IH_RANDOM` = ?,`IH_ENCRYPT` = ?,"
                    + "`IH_DATE` = ?,`IH_TIME` = ?,"
                    + "`IH_AMOUNT` = ?,`IH_CURRENCY` = ?,"
                    + "`IH_RETAIL_NAME` = ?,`IH_RETAIL_ID` = ?,"
                    + "`IH_RETAIL_ADDRESS` = ?,`IH_CUSTOMER_ID` = ?,"
                    + "`IH_STATE` = ?,`IH_CARD_TYPE` = ?,"
                    + "`IH_CARD_NO` = ?,`IH_DONATE` = ?,"
                    + "`IH_PRIZE` = ?,`IH_PRIZE_NO` = ?,"
                    + "`IH_PRIZE_MEMO` = ?,`IH_EXCHANGE` = ?,"
                    + "`II_TRIAL_AMOUNT` = ?,`II_SPLIT` = ?,"
                    + "`IH_API` = ?,`IH_SCAN` = ?,"
                    + "`IH_AUTHOR` = ?,`IH_CREATE` = ?,"
                    + "`IH_LOCAL_RATE` = ?"
                    + " WHERE `IH_ID` = ?";
            }

            // Positions 1 to 28 are bound exactly as in the insert adapter. Only the trailing
            // WHERE value is added.
            @Override
            public void d(f statement,
                          Ticket entity) {
                if (entity.id == null) {
                    statement.g
                        .bindNull(1);
                } else {
                    statement.g
                        .bindString(1,
                            entity.id);
                }
                if (entity.number
                    == null) {
                    statement.g
                        .bindNull(2);
                } else {
                    statement.g
                        .bindString(2,
                            entity.number);
                }
                if (entity.month
                    == null) {
                    statement.g
                        .bindNull(3);
                } else {
                    statement.g
                        .bindString(3,
                            entity.month);
                }
                if (entity.random
                    == null) {
                    statement.g
                        .bindNull(4);
                } else {
                    statement.g
                        .bindString(4,
                            entity.random);
                }
                if (entity.encrypt
                    == null) {
                    statement.g
                        .bindNull(5);
                } else {
                    statement.g
                        .bindString(5,
                            entity.encrypt);
                }
                statement.g
                    .bindLong(6,
                        entity.date);
                statement.g
                    .bindLong(7,
                        entity.time);
                statement.g
                    .bindDouble(8,
                        entity.amount);
                if (entity.currency
                    == null) {
                    statement.g
                        .bindNull(9);
                } else {
                    statement.g
                        .bindString(9,
                            entity.currency);
                }
                if (entity.retailName
                    == null) {
                    statement.g
                        .bindNull(10);
                } else {
                    statement.g
                        .bindString(10,
                            entity.retailName);
                }
                if (entity.retailId
                    == null) {
                    statement.g
                        .bindNull(11);
                } else {
                    statement.g
                        .bindString(11,
                            entity.retailId);
                }
                if (entity.retailAddress
                    == null) {
                    statement.g
                        .bindNull(12);
                } else {
                    statement.g
                        .bindString(12,
                            entity.retailAddress);
                }
                if (entity.customerId
                    == null) {
                    statement.g
                        .bindNull(13);
                } else {
                    statement.g
                        .bindString(13,
                            entity.customerId);
                }
                if (entity.state
                    == null) {
                    statement.g
                        .bindNull(14);
                } else {
                    statement.g
                        .bindString(14,
                            entity.state);
                }
                if (entity.cardType
                    == null) {
                    statement.g
                        .bindNull(15);
                } else {
                    statement.g
                        .bindString(15,
                            entity.cardType);
                }
                if (entity.cardNo
                    == null) {
                    statement.g
                        .bindNull(16);
                } else {
                    statement.g
                        .bindString(16,
                            entity.cardNo);
                }
                if (entity.donate
                    == null) {
                    statement.g
                        .bindNull(17);
                } else {
                    statement.g
                        .bindString(17,
                            entity.donate);
                }
                if (entity.prize
                    == null) {
                    statement.g
                        .bindNull(18);
                } else {
                    statement.g
                        .bindString(18,
                            entity.prize);
                }
                if (entity.prizeNo
                    == null) {
                    statement.g
                        .bindNull(19);
                } else {
                    statement.g
                        .bindString(19,
                            entity.prizeNo);
                }
                if (entity.prizeMemo
                    == null) {
                    statement.g
                        .bindNull(20);
                } else {
                    statement.g
                        .bindString(20,
                            entity.prizeMemo);
                }
                if (entity.exchange
                    == null) {
                    statement.g
                        .bindNull(21);
                } else {
                    statement.g
                        .bindString(21,
                            entity.exchange);
                }
                statement.g
                    .bindDouble(22,
                        entity.trialAmount);
                if (entity.split
                    == null) {
                    statement.g
                        .bindNull(23);
                } else {
                    statement.g
                        .bindString(23,
                            entity.split);
                }
                if (entity.api
                    == null) {
                    statement.g
                        .bindNull(24);
                } else {
                    statement.g
                        .bindString(24,
                            entity.api);
                }
                statement.g
                    .bindLong(25,
                        entity.scan);
                if (entity.author
                    == null) {
                    statement.g
                        .bindNull(26);
                } else {
                    statement.g
                        .bindString(26,
                            entity.author);
                }
                statement.g
                    .bindLong(27,
                        entity.created);
                statement.g
                    .bindDouble(28,
                        entity.localRate);
                // Position 29 feeds WHERE IH_ID = ?. A null id binds NULL, and because NULL
                // compares equal to nothing in SQL, the update then changes no row.
                if (entity.id == null) {
                    statement.g
                        .bindNull(29);
                } else {
                    statement.g
                        .bindString(29,
                            entity.id);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateDetailsStatement = new t(db) {
            @Override
            public String b() {
                // Eight placeholders. The seven SET values come in the order IH_MONTH, IH_TIME,
                // IH_RETAIL_NAME, IH_RETAIL_ADDRESS, IH_STATE, II_SPLIT, IH_API, and the eighth is
                // the IH_ID to match.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_MONTH = ?"
                    + "      , IH_TIME = ?"
                    + "      , IH_RETAIL_NAME = ?"
                    + "      , IH_RETAIL_ADDRESS = ?"
                    + "      , IH_STATE = ?"
                    + "      , II_SPLIT = ?"
                    + "      , IH_API = ?"
                    + "  WHERE IH_ID = ?";
            }
        };
        this.updateDateStatement = new t(db) {
            @Override
            public String b() {
                // Placeholder 1 is the new IH_DATE and placeholder 2 is the IH_ID to match.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_DATE = ?"
                    + "  WHERE IH_ID = ?";
            }
        };
        new AtomicBoolean(false);
        this.updateScanStatement = new t(db) {
            @Override
            public String b() {
                // Placeholder 1 is the new IH_SCAN and placeholder 2 is the IH_ID to match.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_SCAN = ?"
                    + "  WHERE IH_ID = ?";
            }
        };
        this.markSplitStatement = new t(db) {
            @Override
            public String b() {
                // The value 'QQ' is written into the SQL itself, so the only placeholder is the
                // IH_ID match.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET II_SPLIT = 'QQ'"
                    + "  WHERE IH_ID = ?";
            }
        };
        this.deleteByIdStatement = new t(db) {
            @Override
            public String b() {
                // One placeholder, the IH_ID to match. Every row with that IH_ID is removed.
                return "DELETE FROM TB_INVOICE_HEAD"
                    + "  WHERE IH_ID = ?";
            }
        };
        new AtomicBoolean(false);
        this.superPrizeStatement = new t(db) {
            @Override
            public String b() {
                // Two placeholders, both a month. The first filters TB_INVOICE_PRIZE and the
                // second filters TB_INVOICE_HEAD. Only 8-character IP_SUPER values enter the CTE,
                // and they are compared with IH_NO from its third character on. For example, an
                // IH_NO of 'AB12345678' gives '12345678', which is also stored as IH_PRIZE_NO.
                return "WITH"
                    + "     TT_PRIZE"
                    + "     AS"
                    + "         (SELECT IP_SUPER IP_PRIZE_NO"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_SUPER) = 8)"
                    + "  UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_PRIZE = 'Y',"
                    + "        IH_PRIZE_NO = SUBSTR(IH_NO, 3),"
                    + "        IH_PRIZE_MEMO = 'SUPER'"
                    + "  WHERE IH_MONTH = ?"
                    + "        AND IH_PRIZE = 'X'"
                    + "        AND SUBSTR(IH_NO, 3) IN (SELECT IP_PRIZE_NO"
                    + "                                   FROM TT_PRIZE)";
            }
        };
        this.specialPrizeStatement = new t(db) {
            @Override
            public String b() {
                // Same shape as the super statement, but the CTE unions three special columns,
                // each with its own month placeholder. That makes four placeholders in all, and
                // all must carry the same month. UNION ALL may repeat a number, which the IN test
                // ignores.
                return "WITH"
                    + "     TT_PRIZE"
                    + "     AS"
                    + "         (SELECT IP_SPECIAL1 IP_PRIZE_NO"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_SPECIAL1) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_SPECIAL2"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_SPECIAL2) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_SPECIAL3"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_SPECIAL3) = 8)"
                    + " UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_PRIZE = 'Y',"
                    + "        IH_PRIZE_NO = SUBSTR(IH_NO, 3),"
                    + "        IH_PRIZE_MEMO = 'SPECIAL'"
                    + "  WHERE IH_MONTH = ?"
                    + "        AND IH_PRIZE = 'X'"
                    + "        AND SUBSTR(IH_NO, 3) IN (SELECT IP_PRIZE_NO"
                    + "                                   FROM TT_PRIZE)";
            }
        };
        this.firstPrizeStatement = new t(db) {
            @Override
            public String b() {
                // Twenty placeholders. Positions 1 to 15 are the month for the nine first-prize
                // columns and then the six IP_SIX columns, in SELECT order. Each 3-character
                // IP_SIX value gets 'xxxxx' in front so that it is eight characters long like the
                // others. Position 16 is the IH_NO start for the stored IH_PRIZE_NO, 17 is the
                // memo, 18 is the invoice month, 19 is the IH_NO start for matching, and 20 is the
                // start into each prize number.
                return "WITH"
                    + "     TT_PRIZE"
                    + "     AS"
                    + "         (SELECT IP_FIRST1 IP_PRIZE_NO"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST1) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST2"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST2) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST3"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST3) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST4"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST4) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST5"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST5) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST6"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST6) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST7"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST7) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST8"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST8) = 8"
                    + "          UNION ALL"
                    + "          SELECT IP_FIRST9"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "                 AND LENGTH(IP_FIRST9) = 8"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX1"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX1) = 3"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX2"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX2) = 3"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX3"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX3) = 3"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX4"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX4) = 3"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX5"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX5) = 3"
                    + "          UNION ALL"
                    + "          SELECT 'xxxxx' || IP_SIX6"
                    + "            FROM TB_INVOICE_PRIZE"
                    + "           WHERE IP_MONTH = ?"
                    + "             AND LENGTH(IP_SIX6) = 3)"
                    + "  UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_PRIZE = 'Y',"
                    + "        IH_PRIZE_NO = SUBSTR(IH_NO, ?),"
                    + "        IH_PRIZE_MEMO = ?"
                    + "  WHERE IH_MONTH = ?"
                    + "        AND IH_PRIZE = 'X'"
                    + "        AND SUBSTR(IH_NO, ?)"
                    + " IN (SELECT SUBSTR(IP_PRIZE_NO, ?)"
                    + "                                            FROM TT_PRIZE)";
            }
        };
        this.resetPrizeStatement = new t(db) {
            @Override
            public String b() {
                // Changes every row of the month still at 'X' to 'N'. Rows the marking statements
                // already set to 'Y' no longer match, so running this first would leave nothing
                // for them to mark.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_PRIZE = 'N'"
                    + "  WHERE IH_MONTH = ?"
                    + "        AND IH_PRIZE = 'X'";
            }
        };
        this.updateLocalRateStatement = new t(db) {
            @Override
            public String b() {
                // LIKE treats '%' and '_' in the bound value as wildcards, so one call can reach
                // many authors' rows. The rate 1.0 is written into the SQL itself.
                return "UPDATE TB_INVOICE_HEAD"
                    + "    SET IH_LOCAL_RATE = 1.0"
                    + "  WHERE IH_AUTHOR LIKE ?";
            }
        };
        this.deleteByCreateStatement = new t(db) {
            @Override
            public String b() {
                // IH_CREATE <= ? is inclusive, so a row created exactly at the bound value is
                // deleted too. The author is matched through LIKE, wildcards included.
                return "DELETE"
                    + "   FROM TB_INVOICE_HEAD"
                    + "  WHERE IH_CREATE <= ?"
                    + "    AND IH_AUTHOR LIKE ?";
            }
        };
    }

    /** Delete one invoice by ID. */
    @Override
    public void deleteByCode(
        String ticketId) {
        // Sequence shared by every statement-based method: db.b() before the statement is taken
        // with a(), placeholders bound, db.c() before d(), and db.l() only after d() returns.
        this.db.b();
        f deleteStmt =
            this.deleteByIdStatement
                .a();
        if (ticketId == null) {
            deleteStmt.g
                .bindNull(1);
        } else {
            deleteStmt.g
                .bindString(1,
                    ticketId);
        }
        this.db.c();
        try {
            deleteStmt.d();
            this.db.l();
        } finally {
            // finally runs db.g() and passes deleteStmt to the field's c() whether or not d()
            // threw. When d() throws, db.l() is skipped.
            this.db.g();
            this.deleteByIdStatement
                .c(deleteStmt);
        }
    }

    /** Marks the month's unchecked invoices (IH_PRIZE 'X') that match its super prize number. */
    public void updateByTestPrize(String month) {
        // Count 2 covers both month placeholders of the super statement: the one for
        // TB_INVOICE_PRIZE and the one for TB_INVOICE_HEAD.
        runForMonth(this.superPrizeStatement, month, 2);
    }

    /** Marks the month's unchecked invoices that match one of its special prize numbers. */
    public void updateByPartialTestPrize(String month) {
        // Count 4 covers three IP_MONTH filters, one per special column, plus the invoice month.
        runForMonth(this.specialPrizeStatement, month, 4);
    }

    /** Sets the month's invoices still unchecked after the marking statements to no prize ('N'). */
    public void updateByPrizeResult(String month) {
        // Count 1 covers the single IH_MONTH placeholder.
        runForMonth(this.resetPrizeStatement, month, 1);
    }

    /** Marks invoice [ticketId] as split (II_SPLIT 'QQ'). */
    public void markSplitDone(String ticketId) {
        // The helper is reused for a value that is not a month. The ticket id fills the one
        // placeholder, the IH_ID match.
        runForMonth(this.markSplitStatement, ticketId, 1);
    }

    /** Runs [statement] with [value] bound to each of its [count] parameters, in one transaction. */
    private void runForMonth(t statement, String value, int count) {
        // Binding one value to positions 1 to count fits only statements whose every placeholder
        // takes that value. For example, count 4 with month m puts m at 1, 2, 3 and 4. A count
        // below the statement's placeholder total leaves the higher positions unbound by this
        // loop.
        this.db.b();
        f stmt = statement.a();
        for (int i = 1; i <= count; i++) {
            // A null value binds NULL at every position. Since a comparison with NULL is never
            // true in SQL, no row changes.
            if (value == null) {
                stmt.g.bindNull(i);
            } else {
                stmt.g.bindString(i, value);
            }
        }
        this.db.c();
        try {
            stmt.d();
            this.db.l();
        } finally {
            // Same cleanup as deleteByCode: db.g() and the statement's c() run even when d()
            // throws.
            this.db.g();
            statement.c(stmt);
        }
    }

    /** Reset the local rate to 1.0 on invoices whose author matches. */
    @Override
    public void deleteByAuthor(
        String author) {
        this.db.b();
        f rateStmt =
            this.updateLocalRateStatement
                .a();
        // A null author binds NULL. LIKE NULL matches no row, so nothing changes.
        if (author == null) {
            rateStmt.g
                .bindNull(1);
        } else {
            rateStmt.g
                .bindString(1,
                    author);
        }
        this.db.c();
        try {
            rateStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.updateLocalRateStatement
                .c(rateStmt);
        }
    }

    /** Mark invoices of a month matching the first or additional prize numbers. */
    @Override
    public void updateByRange(String month,
                  int sixStart,
                  int lenTail,
                  String month2) {
        // runForMonth does not fit here because positions 16, 17, 19 and 20 take values other than
        // the month. Positions 1 to 15 are unrolled in the order of the CTE's SELECTs.
        this.db.b();
        f firstPrizeStmt =
            this.firstPrizeStatement
                .a();
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(1);
        } else {
            firstPrizeStmt.g
                .bindString(1,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(2);
        } else {
            firstPrizeStmt.g
                .bindString(2,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(3);
        } else {
            firstPrizeStmt.g
                .bindString(3,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(4);
        } else {
            firstPrizeStmt.g
                .bindString(4,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(5);
        } else {
            firstPrizeStmt.g
                .bindString(5,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(6);
        } else {
            firstPrizeStmt.g
                .bindString(6,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(7);
        } else {
            firstPrizeStmt.g
                .bindString(7,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(8);
        } else {
            firstPrizeStmt.g
                .bindString(8,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(9);
        } else {
            firstPrizeStmt.g
                .bindString(9,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(10);
        } else {
            firstPrizeStmt.g
                .bindString(10,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(11);
        } else {
            firstPrizeStmt.g
                .bindString(11,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(12);
        } else {
            firstPrizeStmt.g
                .bindString(12,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(13);
        } else {
            firstPrizeStmt.g
                .bindString(13,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(14);
        } else {
            firstPrizeStmt.g
                .bindString(14,
                    month);
        }
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(15);
        } else {
            firstPrizeStmt.g
                .bindString(15,
                    month);
        }
        // The int is widened to long without loss and bound twice. At 16 it picks the suffix of
        // IH_NO stored as IH_PRIZE_NO, and at 19 the suffix of IH_NO that must match.
        long sixStart2 =
            sixStart;
        firstPrizeStmt.g
            .bindLong(16, sixStart2);
        // month2 becomes IH_PRIZE_MEMO. It has no null branch, unlike month.
        firstPrizeStmt.g
            .bindString(17, month2);
        // Position 18 is the invoice month filter, bound like positions 1 to 15.
        if (month == null) {
            firstPrizeStmt.g
                .bindNull(18);
        } else {
            firstPrizeStmt.g
                .bindString(18,
                    month);
        }
        firstPrizeStmt.g
            .bindLong(19, sixStart2);
        // lenTail is the start offset into each CTE prize number. Example: sixStart 8 and lenTail
        // 6. IH_NO 'AB12345678' gives '678', and a padded 'xxxxx678' also gives '678', so the row
        // is marked and IH_PRIZE_NO becomes '678'.
        firstPrizeStmt.g
            .bindLong(20,
                lenTail);
        // The bracket from here to finally is the same as in the other writers. A throw from d()
        // skips db.l() but still runs db.g() and the statement's c().
        this.db.c();
        try {
            firstPrizeStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.firstPrizeStatement
                .c(firstPrizeStmt);
        }
    }

    /** Delete by created date and author. */
    @Override
    public void deleteByDateAndAuthor(Long date,
                  String author) {
        this.db.b();
        f deleteStmt =
            this.deleteByCreateStatement
                .a();
        // A null date binds NULL, and IH_CREATE <= NULL is never true, so no row is deleted.
        if (date == null) {
            deleteStmt.g
                .bindNull(1);
        } else {
            deleteStmt.g
                .bindLong(1,
                    date);
        }
        // The author placeholder is the second one, after the date. Wildcards in it widen the
        // match through LIKE.
        if (author == null) {
            deleteStmt.g
                .bindNull(2);
        } else {
            deleteStmt.g
                .bindString(2,
                    author);
        }
        this.db.c();
        try {
            deleteStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.deleteByCreateStatement
                .c(deleteStmt);
        }
    }

    /** Update the invoice date. */
    @Override
    public void updateDate(int yyyyMMdd,
                  String ticketId) {
        // Same b, a, bind, c, d, l, g sequence as the other writers, here with two placeholders.
        this.db.b();
        f updateStmt =
            this.updateDateStatement.a();
        // The int is widened to long for IH_DATE.
        updateStmt.g.bindLong(1,
            yyyyMMdd);
        updateStmt.g.bindString(2,
            ticketId);
        this.db.c();
        try {
            updateStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.updateDateStatement
                .c(updateStmt);
        }
    }

    /** Update the invoice scan value. */
    @Override
    public void updateScan(long time,
                  String ticketId) {
        this.db.b();
        f updateStmt =
            this.updateScanStatement.a();
        // time goes to IH_SCAN. A null ticketId binds NULL, which matches no IH_ID, so no row
        // changes.
        updateStmt.g.bindLong(1, time);
        if (ticketId == null) {
            updateStmt.g.bindNull(2);
        } else {
            updateStmt.g.bindString(2,
                ticketId);
        }
        this.db.c();
        try {
            updateStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.updateScanStatement
                .c(updateStmt);
        }
    }

    /** Update the invoice detail fields. */
    @Override
    public void updateFields(String ticketId,
                  int lenMonth,
                  String month,
                  String monetary,
                  String bets,
                  String reserve,
                  String residual,
                  String invoiceDate) {
        // Each argument goes to the placeholder at its position. ticketId goes to 1 (IH_MONTH),
        // lenMonth to 2 (IH_TIME), and so on through residual at 7 (IH_API). invoiceDate goes to
        // 8, which the SQL compares with IH_ID.
        this.db.b();
        f updateStmt =
            this.updateDetailsStatement
                .a();
        if (ticketId == null) {
            updateStmt.g
                .bindNull(1);
        } else {
            updateStmt.g
                .bindString(1,
                    ticketId);
        }
        // Widened from int to long for placeholder 2 without loss.
        long status =
            lenMonth;
        updateStmt.g
            .bindLong(2, status);
        if (month == null) {
            updateStmt.g
                .bindNull(3);
        } else {
            updateStmt.g
                .bindString(3,
                    month);
        }
        if (monetary == null) {
            updateStmt.g
                .bindNull(4);
        } else {
            updateStmt.g
                .bindString(4,
                    monetary);
        }
        if (bets == null) {
            updateStmt.g
                .bindNull(5);
        } else {
            updateStmt.g
                .bindString(5, bets);
        }
        if (reserve == null) {
            updateStmt.g
                .bindNull(6);
        } else {
            updateStmt.g
                .bindString(6,
                    reserve);
        }
        if (residual == null) {
            updateStmt.g
                .bindNull(7);
        } else {
            updateStmt.g
                .bindString(7,
                    residual);
        }
        // A null value here binds NULL at the IH_ID comparison, so no row is updated.
        if (invoiceDate == null) {
            updateStmt.g
                .bindNull(8);
        } else {
            updateStmt.g
                .bindString(8,
                    invoiceDate);
        }
        this.db.c();
        try {
            updateStmt.d();
            this.db.l();
        } finally {
            this.db.g();
            this.updateDetailsStatement
                .c(updateStmt);
        }
    }

    /** Insert one row. */
    public long insert(Object obj) {
        // The cast throws ClassCastException for a non-Ticket argument before db.b() runs, so none
        // of the db calls happen.
        Ticket entity =
            (Ticket) obj;
        this.db.b();
        this.db.c();
        long rowId;
        try {
            // rowId is assigned only when the adapter's g() returns. If it throws, finally still
            // runs db.g() and the exception leaves the method with no value returned.
            rowId = this.insertAdapter
                .g(entity);
            this.db.l();
        } finally {
            this.db.g();
        }
        // The value comes from the adapter's g() and is returned only after db.l() and db.g() have
        // run.
        return rowId;
    }

    /** Insert in one transaction. */
    public void insertAll(List<? extends Ticket> invoices) {
        // The whole list goes through a single b, c, l, g bracket rather than one bracket per row
        // as a loop over insert would give. If e() throws partway, db.l() is skipped and db.g()
        // still runs.
        this.db.b();
        this.db.c();
        try {
            this.insertAdapter
                .e(invoices);
            this.db.l();
        } finally {
            this.db.g();
        }
    }
}
