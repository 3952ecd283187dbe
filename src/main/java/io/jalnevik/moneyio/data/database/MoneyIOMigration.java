/*
 * Seeds and upgrades the app's SQLite database through Room. A creation callback fills a new
 * database and prunes invoice rows each time the database opens. One Migration object per step
 * moves a stored schema from version n to n+1, and MigrationSteps holds the data imports that both
 * paths share through the static steps instance. Most steps run a bundled raw SQL script one
 * statement at a time, then copy locale-specific rows from TB_CATEGORY_POOL into TB_CATEGORY_TIER.
 * onCreate replays the data statements of migrations 3_4 through 23_24 in version order, so each
 * later script sees the rows an earlier one left.
 */
package io.jalnevik.moneyio.data.database;

import a2.u.h;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Resources;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.jalnevik.moneyio.R;
import app.format.Formatting;
import io.jalnevik.moneyio.base.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Only static members appear here: the creation callback and the Migration objects. Each
 * Migration's two constructor arguments are the schema versions Room compares with the version
 * stored in the database, and Room runs the matching migrate methods lowest first.
 */
public abstract class MoneyIOMigration extends RoomDatabase {

    /**
     * Shared by the callback and the migrations. MigrationSteps has no fields, so calling it from
     * either place carries no state from one call to the next.
     */
    public static final MigrationSteps steps = new MigrationSteps();

    /**
     * Room calls onCreate once, after it has created the tables for a new database file, and calls
     * onOpen every time the database is opened, which includes right after onCreate or a
     * migration.
     */
    public static final RoomDatabase.Callback CALLBACK = new RoomDatabase.Callback() {
        @Override
        @SuppressLint("ConstantLocale")
        public void onCreate(SupportSQLiteDatabase db) {
            // The first statement below fills TB_DUAL with 5000 rows. DU_SEQ counts 1 to 5000 and
            // DU_DATE is that many days after 2016-12-31 as a yyyymmdd integer, so seq 1 gives
            // 20170101. DU_PRIZE is set only on the 25th of odd months, to the previous month's
            // yyyymm minus 191100. For 2017-01-25 that is 201612 - 191100 = 10512, the first
            // IP_MONTH key inserted further down. Every other day gets NULL.
            System.out.println("eyd..................INITIAL_DATA");
            // Read once and reused below for the stored APP_LANGUAGE_TAG and for the cash account
            // name, so both follow the device locale at the moment the database is created.
            String languageTag = Locale.getDefault().toLanguageTag();

            // Generate dual.
            db.execSQL("INSERT INTO TB_DUAL (DU_SEQ,DU_DATE,DU_PRIZE) WITH     RECURSIVE TT(x)         AS             (SELECT 1              UNION ALL              SELECT x + 1 FROM TT LIMIT 5000) SELECT DU_SEQ,        1 * STRFTIME('%Y%m%d', DU_DATE) DU_DATE,        CASE WHEN STRFTIME('%m', DU_DATE) % 2 = 1 AND STRFTIME('%d', DU_DATE) = '25' THEN STRFTIME('%Y%m', DU_DATE, '-1 months') - 191100 ELSE NULL END DU_PRIZE   FROM (SELECT x DU_SEQ,                STRFTIME('%Y-%m-%d', DATE('2016-12-31'), '+' || x || ' days') DU_DATE           FROM TT)");

            // Generate book with default account.
            String uuid = Formatting.FormatUtils.randomAlphanumeric(3);
            // The 3-character random uuid becomes BO_UUID of this book and the prefix of the cash
            // account number (uuid + "001") and of EI_UUID. Later statements find the book again
            // through BO_ID = 1 and find the account through that number.
            db.execSQL("INSERT INTO TB_BOOK (BO_ALIAS,BO_UUID,BO_ABBREVIATION,BO_STATE) VALUES ('MA','" + uuid + "','A','Y')");
            // EI_UUID is 10 characters long: the 3 characters of the book uuid followed by 7 new
            // random ones.
            String eiUuid = uuid + Formatting.FormatUtils.randomAlphanumeric(7);
            // APP_LANGUAGE_TAG starts as the device tag. It does not last: MIGRATION_8_9 and
            // MIGRATION_11_12, both replayed below, set it to 'en-XX' unconditionally, so a fresh
            // database always ends with 'en-XX'.
            db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY,PA_VALUE) " +
                    "VALUES ('EI_BASE_URL','https://api.einvoice.nat.gov.tw/PB2CAPIVAN/'),('EI_APP_ID','345494E56H0H2H0H2H0H0H4H2H2H7H5H5H7'),('EI_UUID','" + eiUuid + "'),('APP_LANGUAGE_TAG','" + languageTag + "')");
            // The account is created with the alias '現金'. After the category script has run, that
            // alias is overwritten with a name chosen from the device language. AC_STATE 'Y' and
            // AC_AMOUNT 0.0 give an active account with no balance.
            db.execSQL("INSERT INTO TB_ACCOUNT (AC_ALIAS,AC_TYPE,AC_NO,AC_AMOUNT,AC_STATE,AC_STATEMENT,AC_PAYMENT,AC_SORT,AC_USAGE,AC_AUTHOR,AC_CREATE) " +
                    "VALUES ('現金','AC','" + uuid + "001',0.0,'Y',1,1,1,0,'" + uuid + "',0)");

            // Import prize invoice.
            db.execSQL("DELETE FROM TB_INVOICE_PRIZE");
            // Each row is keyed by IP_MONTH. IP_SIX2 to IP_SIX4 are NULL where a period has fewer
            // values in that group. IP_CREATE is the current time in milliseconds, made by
            // appending '000' to strftime's epoch seconds and casting the text to an integer.
            db.execSQL("INSERT INTO TB_INVOICE_PRIZE (IP_MONTH,IP_SUPER,IP_SPECIAL1,IP_FIRST1,IP_FIRST2,IP_FIRST3,IP_SIX1,IP_SIX2,IP_SIX3,IP_SIX4,IP_SUPER_BONUS,IP_SPECIAL_BONUS,IP_FIRST_BONUS,IP_SECOND_BONUS,IP_THIRD_BONUS,IP_FORTH_BONUS,IP_FIFTH_BONUS,IP_SIXTH_BONUS,IP_DEADLINE,IP_CREATE) VALUES ('10512','68789003','53077074','69796177','76868760','14952048','000','059','478','569',10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10602','82885130','59729884','04598625','13193259','87827366','125',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10604','74748874','82528918','07836485','13410946','96152286','996',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10606','99768846','83660478','70628612','87596250','97294175','904',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10608','33612092','06840705','12182003','48794532','77127885','136','873','474',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10610','26638985','37266877','15720791','21230260','55899892','248','285','453',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10612','75350343','67035249','03696891','79882491','77486437','055','816','292',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10702','21735266','91874254','56065209','05739340','69001612','591','342',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10704','12342126','80740977','36822639','38786238','87204837','991','715',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10706','20048019','02142605','21240109','78323535','18549847','706','574',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10708','73372972','22315462','91903003','16228722','03270598','163','983','814',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10710','96363025','69095110','96745865','98829035','45984442','292','650','230',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10712','88515559','47551146','83513656','85250862','61472404','185','079','442',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10802','00106725','90819218','13440631','26650552','09775722','809','264',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10804','03802602','00708299','33877270','21772506','61786409','136','022',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10806','46356460','56337787','93339845','83390355','80431063','984','240',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10808','45698621','19614436','96182420','47464012','62781818','928','899',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10810','41482012','58837976','20379435','47430762','36193504','693','043','425',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10812','59647042','01260528','01616970','69921388','53451508','710','585','633',NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10902','12620024','39793895','67913945','09954061','54574947','007',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10904','91911374','08501338','57161318','23570653','47332279','519',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10906','03016191','62474899','33657726','06142620','66429962','790',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10908','13362795','27580166','53227282','35082085','37175928','987','614',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10910','42024723','64157858','68550826','84643124','46665810','651','341',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('10912','77815838','39993297','59028801','02813820','06896234','011','427',NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11002','80325690','95201943','64613291','00581856','63105417','295',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11004','59518250','81016847','22884739','80660537','62637675','187',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11006','51118051','37385202','27461411','99831976','10229515','747',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11008','52604932','20102509','39173725','34997398','98953723','634',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11010','14872301','37250799','71086085','53645821','46626911','916',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT)), ('11012','31150905','28564531','05754219','52891675','45327106','252',NULL,NULL,NULL,10000000.0,2000000.0,200000.0,40000.0,10000.0,4000.0,1000.0,200.0,0,CAST(STRFTIME('%s000','now') AS INT))");
            // The table was emptied just above, so this stamps only the rows from this insert,
            // giving each one the new book's uuid as author.
            db.execSQL("UPDATE TB_INVOICE_PRIZE SET IP_AUTHOR = '" + uuid + "'");

            // 刪除既存資料
            db.execSQL("DELETE FROM TB_CATEGORY");
            // With the delete above, both category tables are empty before the data_1 script runs,
            // so the script's inserts are the only category rows present.
            db.execSQL("DELETE FROM TB_CATEGORY_POOL");

            // Generate category factory: run the SQL script, skipping lines that start with '#'.
            try {
                // Same reader loop as the migrations and MigrationSteps use, here over
                // R.raw.data_1. Resources come from App.instance because the callback receives
                // only the database, so that instance has to exist before the database is first
                // created.
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_1);
                } else {
                    stream = null;
                }
                // The single-argument InputStreamReader decodes with the platform default charset,
                // which is UTF-8 on Android; the scripts' non-ASCII text relies on that.
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                // Only the first line is read before the loop, and it passes through h.v. Every
                // later line comes from readLine at the bottom of the loop, and the loop ends when
                // readLine returns null at end of stream.
                String line = h.v(bufferReader.readLine()).toString();
                // Holds the statement being built. Lines are appended with no separator, so a
                // statement split across lines must carry its own spaces at line ends, or two
                // tokens will run together.
                String sql = "";
                while (line != null) {
                    // A line is appended only if it is non-empty and y0(line, 1) does not return
                    // "#". Lines that fail either test add nothing to the statement.
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    // On a line that passes the "#" test and for which h.b(line, ";", false, 2)
                    // holds, the text gathered so far runs as one statement and the buffer is
                    // cleared. Text that follows the last such line is never run.
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                // An IOException from reading is caught and ignored: statements that have already
                // run stay applied, the rest of the script is skipped, and onCreate carries on.
                // Other exceptions, such as SQL errors from execSQL, are not caught.
                bufferReader.close();
            } catch (IOException e) {}

            // Generate book with default category.
            db.execSQL("UPDATE TB_CATEGORY SET CA_AUTHOR = (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1)");
            // Together with the TB_CATEGORY update above, this makes the first book's BO_UUID the
            // author of every category row the script inserted. The same pair runs again near the
            // end of onCreate.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_AUTHOR = (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1)");

            // 將類別預設值值改為該語系的值
            List<String> usePrefix = z1.d.b.b.c0.d.T(new String[]{"zh", "ja"});
            // y0(languageTag, 2) is compared first with the usePrefix list, then with "th", "hi"
            // and "ko", and the first match chooses the name. "zh" and "ja" both give '現金', the
            // alias already stored; any other value gives 'Cash'.
            String cashType = usePrefix.contains(z1.d.b.b.c0.d.y0(languageTag, 2)) ? "現金" :
                    "th".equals(z1.d.b.b.c0.d.y0(languageTag, 2)) ? "เงินสด" :
                            "hi".equals(z1.d.b.b.c0.d.y0(languageTag, 2)) ? "नकद" :
                                    "ko".equals(z1.d.b.b.c0.d.y0(languageTag, 2)) ? "현금" : "Cash";
            // Renames only the account inserted above, found by its number uuid + "001".
            db.execSQL("UPDATE TB_ACCOUNT SET AC_ALIAS = '" + cashType + "' WHERE AC_NO = '" + uuid + "001'");

            // Service quick visible tier.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER");
            // 支援 zh-Hant
            String language = h.r(languageTag, "zh-Hant", false, 2) ? "zh-TW"
                    : h.r(languageTag, "zh-Hans", false, 2) ? "zh-CN" : "en-US";
            // The tier table was emptied just before this copy. language is "zh-TW" when h.r
            // matches "zh-Hant", "zh-CN" when it matches "zh-Hans", and "en-US" otherwise, so
            // every other locale gets the English pool rows here. This copy is discarded again at
            // the end of onCreate.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "FROM TB_CATEGORY_POOL " +
                    "WHERE CP_LOCALE = '" + language + "'");

            // Runs only the data half of MIGRATION_1_2. Neither its two ALTER statements nor
            // MIGRATION_2_3 is run here, so the IC_LINK and AC_NO columns must already be part of
            // the schema Room creates.
            MoneyIOMigration.steps.importInvoiceCarrierData(db);

            // Migrations 3_4 to 17_18 contain only data statements and no ALTER or CREATE, so they
            // can run unchanged on the fresh tables. They run in version order, so each script
            // finds the rows that earlier scripts inserted or changed.
            MoneyIOMigration.MIGRATION_3_4.migrate(db);
            MoneyIOMigration.MIGRATION_4_5.migrate(db);
            MoneyIOMigration.MIGRATION_5_6.migrate(db);
            MoneyIOMigration.MIGRATION_6_7.migrate(db);
            MoneyIOMigration.MIGRATION_7_8.migrate(db);
            MoneyIOMigration.MIGRATION_8_9.migrate(db);
            MoneyIOMigration.MIGRATION_9_10.migrate(db);
            MoneyIOMigration.MIGRATION_10_11.migrate(db);
            MoneyIOMigration.MIGRATION_11_12.migrate(db);
            MoneyIOMigration.MIGRATION_12_13.migrate(db);
            MoneyIOMigration.MIGRATION_13_14.migrate(db);
            MoneyIOMigration.MIGRATION_14_15.migrate(db);
            MoneyIOMigration.MIGRATION_15_16.migrate(db);
            MoneyIOMigration.MIGRATION_16_17.migrate(db);
            MoneyIOMigration.MIGRATION_17_18.migrate(db);
            // For versions 18 to 23 only the data halves run, through steps, in version order. The
            // ALTER and CREATE statements of those migrations are skipped, so TB_CURRENCY and the
            // added currency, rate and account columns must already be part of the created schema.
            MoneyIOMigration.steps.importCurrencyData(db);
            MoneyIOMigration.steps.importMenuData(db);
            MoneyIOMigration.steps.importInvoiceContentData(db);
            MoneyIOMigration.steps.importDuplicateData(db);
            MoneyIOMigration.steps.importAccountData(db);

            // These two updates repeat the body of MIGRATION_23_24, which completes the replay of
            // every step from 3_4 to 23_24.
            System.out.println("eyd..................MIGRATION_23_24 DATA");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_DEFINE = 'H' WHERE CP_NODE = 'sys10009'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_DEFINE = 'H' WHERE CT_NODE = 'sys10009'");

            System.out.println("eyd..................MIGRATION_4NEW, 僅適用首次安裝者 DB_VERSION >= 12，置換類別選單");
            // Repeats the author assignment made after the first script, so any category rows
            // added since then by the replayed scripts and import steps also get the first book's
            // BO_UUID.
            db.execSQL("UPDATE TB_CATEGORY SET CA_AUTHOR = (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1)");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_AUTHOR = (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1)");
            // Discards every tier row built so far in onCreate: the locale copy made above and all
            // rows that the replayed migrations and import steps inserted.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER");
            // Rebuilds the whole tier table from the pool, for the locale given by
            // toLocaleTag(null) only. The 'H' flag for node sys10009 survives the rebuild because
            // the pool rows were updated as well as the tier rows.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "'");
        }

        // First deletes invoice items of type 'N' or 'F' whose CY_BID is NULL or equal to '%'.
        // IFNULL turns NULL into '%', and = compares the text literally, not as a LIKE pattern.
        // Then it deletes 'NB' heads left with no items. The order matters: the first delete is
        // what can leave a head with no items.
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // 清除連動收支剩餘品項
            db.execSQL("DELETE FROM TB_INVOICE_ITEM WHERE II_TYPE IN ('N', 'F') AND IFNULL(CY_BID, '%') = '%'");
            // 清除連動發票
            db.execSQL("DELETE FROM TB_INVOICE_HEAD WHERE NOT EXISTS(SELECT 1 FROM TB_INVOICE_ITEM WHERE IH_ID = TB_INVOICE_HEAD.IH_ID) AND II_SPLIT = 'NB'");
        }
    };

    /**
     * Schema change plus data import, and the only migration that alters TB_INVOICE_CARRIER.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_1_2 OBJECT");
            // Existing carrier rows get NULL in both new columns, because neither column has a
            // default.
            db.execSQL("ALTER TABLE TB_INVOICE_CARRIER ADD COLUMN IC_LINK TEXT");
            db.execSQL("ALTER TABLE TB_INVOICE_CARRIER ADD COLUMN AC_NO TEXT");
            // Called only after both columns exist. The same import is called from onCreate, which
            // skips the ALTERs.
            MoneyIOMigration.steps.importInvoiceCarrierData(db);
        }
    };

    /**
     * Changes no schema. It rewrites EX_MEMO for expenses linked to invoices and is never replayed
     * by onCreate.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_2_3");
            // Only CY_BID values longer than 10 characters are grouped. If no non-'NB' head gives
            // a retail name, EX_MEMO becomes all 'N' item names joined by '、'. Otherwise it is the
            // shortest 'N' item name, or failing that up to 5 characters after '】' in the shortest
            // 'C', 'Q' or 'S' item, followed by '、' and the distinct retail names. For example,
            // items 'Tea' and 'Milk tea' with retailer 'ShopA' give 'Tea、ShopA'. When '】' is
            // absent, INSTR is 0, so the first 5 characters are taken. The REPLACE also turns
            // commas inside a retail name into '、'. Expenses of no such group keep their memo.
            db.execSQL("WITH TT_MEMO AS (SELECT T.CY_BID,            (SELECT II_NAME FROM TB_INVOICE_ITEM WHERE CY_BID = T.CY_BID AND II_TYPE = 'N' ORDER BY LENGTH(II_NAME)) || '\u3001' II_NOTE,             (SELECT GROUP_CONCAT(II_NAME, '\u3001') FROM TB_INVOICE_ITEM WHERE CY_BID = T.CY_BID AND II_TYPE = 'N' ORDER BY LENGTH(II_NAME)) II_NOTES,             (SELECT SUBSTR(II_NAME, INSTR(II_NAME,'\u3011') + 1, 5) FROM TB_INVOICE_ITEM WHERE CY_BID = T.CY_BID AND II_TYPE IN ('C', 'Q', 'S') ORDER BY LENGTH(II_NAME)) || '\u3001' II_ITEM,             T.IH_RETAIL_NAMES       FROM (  SELECT I.CY_BID, REPLACE(GROUP_CONCAT(DISTINCT CASE WHEN H.II_SPLIT <> 'NB' THEN H.IH_RETAIL_NAME ELSE NULL END), ',', '\u3001') IH_RETAIL_NAMES                 FROM TB_INVOICE_HEAD H, TB_INVOICE_ITEM I                 WHERE H.IH_ID = I.IH_ID                    AND LENGTH(I.CY_BID) > 10             GROUP BY I.CY_BID ) T) UPDATE TB_EXPENSES    SET EX_MEMO = (SELECT CASE WHEN IH_RETAIL_NAMES IS NULL THEN II_NOTES ELSE IFNULL(II_NOTE, II_ITEM) || IH_RETAIL_NAMES END                     FROM TT_MEMO                     WHERE CY_BID = TB_EXPENSES.CY_BID)  WHERE CY_BID IN (SELECT CY_BID FROM TT_MEMO)");
        }
    };

    /**
     * Runs R.raw.data_4, then refreshes the two tier rows 'remove_keep' and 'remove_invoice' from
     * the pool.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_3_4");

            try {
                // Same loop and line-joining rules as the data_1 reader in onCreate, over
                // R.raw.data_4. A read error ends the script early without stopping the tier
                // refresh below.
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_4);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Taken from the device locale at migration time, which can differ from the
            // APP_LANGUAGE_TAG saved at install. The mapping gives "zh-TW", "zh-CN" or "en-US", as
            // in onCreate.
            String languageTag = Locale.getDefault().toLanguageTag();
            String language = h.r(languageTag, "zh-Hant", false, 2) ? "zh-TW"
                    : h.r(languageTag, "zh-Hans", false, 2) ? "zh-CN" : "en-US";

            // Deleting before inserting means a rerun, such as the replay in onCreate, replaces
            // these two codes instead of adding second copies.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE IN ('remove_keep', 'remove_invoice')");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + language + "' AND CP_CODE IN ('remove_keep', 'remove_invoice')");
        }
    };

    /**
     * Repairs one pool row and then refreshes the 'merge_keep' tier row for the mapped locale.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_4_5");
            // Matches only a 'merge_keep' row whose locale holds 'Merge' and whose value holds
            // 'en-US', and puts each text in its right column. On a database without that exact
            // row it changes nothing.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_LOCALE = 'en-US', CP_VALUE = 'Merge' WHERE CP_CODE = 'merge_keep' AND CP_LOCALE = 'Merge' AND CP_VALUE = 'en-US'");

            String languageTag = Locale.getDefault().toLanguageTag();
            String language = h.r(languageTag, "zh-Hant", false, 2) ? "zh-TW"
                    : h.r(languageTag, "zh-Hans", false, 2) ? "zh-CN" : "en-US";
            // Any 'merge_keep' tier row is removed before the copy for the mapped locale below, so
            // at most the pool's rows for that locale remain.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE IN ('merge_keep')");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + language + "' AND CP_CODE IN ('merge_keep')");
        }
    };

    /**
     * Renames four English labels, then runs R.raw.data_6, then adjusts the stored language tag
     * for one locale.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_5_6");
            // Pool rows change only for en-US and only while they still hold the old text, so
            // running this a second time has no effect.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_VALUE = 'Value added' WHERE CP_CODE = 'sys20204' AND CP_LOCALE = 'en-US' AND CP_VALUE = 'Add value'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_VALUE = 'Transfer in' WHERE CP_CODE = 'sys20221' AND CP_LOCALE = 'en-US' AND CP_VALUE = 'Transfer income'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_VALUE = 'Transfer out' WHERE CP_CODE = 'sys20222' AND CP_LOCALE = 'en-US' AND CP_VALUE = 'Transfer expenses'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_VALUE = 'Value added' WHERE CP_CODE = 'create_ats' AND CP_LOCALE = 'en-US' AND CP_VALUE = 'Add value'");

            // Tier rows are matched by code and old English text without any locale test, so a
            // tier label in another language keeps its text.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_VALUE = 'Value added' WHERE CT_CODE = 'sys20204' AND CT_VALUE = 'Add value'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_VALUE = 'Transfer in' WHERE CT_CODE = 'sys20221' AND CT_VALUE = 'Transfer income'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_VALUE = 'Transfer out' WHERE CT_CODE = 'sys20222' AND CT_VALUE = 'Transfer expenses'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_VALUE = 'Value added' WHERE CT_CODE = 'create_ats' AND CT_VALUE = 'Add value'");

            // Runs R.raw.data_6 with the usual loop. It runs after the renames above, so anything
            // the script inserts keeps the text the script gives it.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_6);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // The test is exact equality, so only a device tag of exactly "ja-JP" triggers it, and
            // the stored value changes only while it is still 'ja-JP'.
            if ("ja-JP".equals(Locale.getDefault().toLanguageTag()))
                db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-US' WHERE PA_KEY = 'APP_LANGUAGE_TAG' AND PA_VALUE = 'ja-JP'");
        }
    };

    /**
     * Runs R.raw.data_7, then resets a stored 'th-TH' language tag to 'en-US' on devices whose tag
     * is exactly "th-TH".
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_6_7");
            // Usual script loop over R.raw.data_7. An IOException stops the script but not the
            // parameter update after it.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_7);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            if ("th-TH".equals(Locale.getDefault().toLanguageTag()))
                db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-US' WHERE PA_KEY = 'APP_LANGUAGE_TAG' AND PA_VALUE = 'th-TH'");
        }
    };

    /**
     * Runs R.raw.data_8, then handles two locales in the same way MIGRATION_6_7 handles "th-TH".
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_7_8");
            // Usual script loop over R.raw.data_8, joining lines and running a statement each time
            // the h.b test passes.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_8);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            String languageTag = Locale.getDefault().toLanguageTag();
            // Each branch resets APP_LANGUAGE_TAG only when the device tag and the stored value
            // are both the same exact locale. "hi-IN" and "ko-KR" are exclusive, so at most one
            // update runs.
            if ("hi-IN".equals(languageTag)) {
                db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-US' WHERE PA_KEY = 'APP_LANGUAGE_TAG' AND PA_VALUE = 'hi-IN'");
            } else if ("ko-KR".equals(languageTag)) {
                db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-US' WHERE PA_KEY = 'APP_LANGUAGE_TAG' AND PA_VALUE = 'ko-KR'");
            }
        }
    };

    /**
     * Runs R.raw.data_9, reassigns pool authors, sets the language tag to 'en-XX' and rebuilds the
     * menu tier rows of the M-prefixed codes and nodes.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_8_9");
            // Usual script loop over R.raw.data_9. Its pool rows exist before the author update
            // below, so they receive the first book's BO_UUID too.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_9);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Every pool row, old or new, gets the uuid of the book with BO_ID = 1 as author. If
            // no such book exists, the subquery gives NULL.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_AUTHOR = (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1)");

            String languageTag = Locale.getDefault().toLanguageTag();
            String language;
            // A finer mapping than the other migrations use. After the two h.r tests,
            // y0(languageTag, 2) is compared with "ja", "th", "hi" and "ko"; anything else gives
            // "en-US". Here language chooses only the pool rows copied below.
            if (h.r(languageTag, "zh-Hant", false, 2)) {
                language = "zh-TW";
            } else if (h.r(languageTag, "zh-Hans", false, 2)) {
                language = "zh-CN";
            } else if ("ja".equals(z1.d.b.b.c0.d.y0(languageTag, 2))) {
                language = "ja-JP";
            } else if ("th".equals(z1.d.b.b.c0.d.y0(languageTag, 2))) {
                language = "th-TH";
            } else if ("hi".equals(z1.d.b.b.c0.d.y0(languageTag, 2))) {
                language = "hi-IN";
            } else if ("ko".equals(z1.d.b.b.c0.d.y0(languageTag, 2))) {
                language = "ko-KR";
            } else {
                language = "en-US";
            }
            // Sets 'en-XX' whatever the device locale, unlike the per-locale resets in the earlier
            // migrations.
            db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-XX' WHERE PA_KEY = 'APP_LANGUAGE_TAG'");

            // Removes tier rows matching the list by code, and the next line removes those
            // matching it by node. 'M30' is in both delete lists but in neither insert list, so
            // its rows are dropped and not restored.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE IN ('M10','M11','M12','M20','M30','M40','M50','M60','M70')");
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_NODE IN ('M10','M11','M12','M20','M30','M40','M50','M60','M70')");
            // Copies the pool rows for the chosen locale whose code is in the list, and the next
            // line copies those whose node is in it. A pool row whose code and node both match is
            // inserted twice.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + language + "' AND CP_CODE IN ('M10','M11','M12','M20','M40','M50','M60','M70')");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + language + "' AND CP_NODE IN ('M10','M11','M12','M20','M40','M50','M60','M70')");
        }
    };

    /**
     * Recolors five system categories in both tables and resets two display parameters. There is
     * no script in this step.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_9_10");
            // Pool rows are matched by code alone, so every locale's copy of each code gets the
            // same color.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_COLOR = '#70BA73' WHERE CP_CODE = 'sys20206'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_COLOR = '#F09190' WHERE CP_CODE = 'sys20207'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_COLOR = '#8FBA9A' WHERE CP_CODE = 'sys20221'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_COLOR = '#F0B9B9' WHERE CP_CODE = 'sys20222'");
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_COLOR = '#FFDF80' WHERE CP_CODE = 'sys20224'");

            // Keeps the tier rows in line with the pool colors set above, since the tier rows are
            // copies that do not follow the pool automatically.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_COLOR = '#70BA73' WHERE CT_CODE = 'sys20206'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_COLOR = '#F09190' WHERE CT_CODE = 'sys20207'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_COLOR = '#8FBA9A' WHERE CT_CODE = 'sys20221'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_COLOR = '#F0B9B9' WHERE CT_CODE = 'sys20222'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_COLOR = '#FFDF80' WHERE CT_CODE = 'sys20224'");

            // Delete, then insert, so each key ends with exactly one row whatever was there
            // before. APP_SORT_DATE is stored as the text '-1'.
            db.execSQL("DELETE FROM TB_PARAMETER WHERE PA_KEY IN ('APP_RANGE_TYPE', 'APP_SORT_DATE')");
            db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY,PA_VALUE) VALUES ('APP_RANGE_TYPE','r_month_today'),('APP_SORT_DATE','-1')");
        }
    };

    /**
     * Script only, from R.raw.data_11.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_10_11");
            // Usual script loop over R.raw.data_11. Because nothing follows the loop, a read error
            // leaves this migration with only the statements that had already run.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_11);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}
        }
    };

    /**
     * Runs R.raw.data_12 and then sets the language tag to 'en-XX' for every locale.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_11_12");
            // Usual script loop over R.raw.data_12. The parameter update after it runs even if
            // reading fails.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_12);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Unconditional, like the same update in MIGRATION_8_9, so any tag changed in between
            // is reset.
            db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-XX' WHERE PA_KEY = 'APP_LANGUAGE_TAG'");
        }
    };

    /**
     * Script only, from R.raw.data_13.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_12_13");
            // Usual script loop over R.raw.data_13, with lines joined and run each time the h.b
            // test passes.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_13);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}
        }
    };

    /**
     * Script only, from R.raw.data_14.
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_13_14");
            // Usual script loop over R.raw.data_14.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_14);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}
        }
    };

    /**
     * Runs R.raw.data_15, then inserts the 'remove_ads' entry into node M10 and shifts that node's
     * other entries down by one.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_14_15");
            // Usual script loop over R.raw.data_15. Its rows are in the pool before the copy below
            // reads it.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_15);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // The shift comes first and covers every M10 row. For example, sorts 1, 2, 3 become 2,
            // 3, 4. An existing 'remove_ads' row is shifted and then deleted, and the new copy
            // takes the pool's CP_SORT.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_SORT = CT_SORT + 1 WHERE CT_NODE = 'M10'");
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE = 'remove_ads' AND CT_NODE = 'M10'");
            // The locale comes from toLocaleTag(null) instead of the zh-Hant/zh-Hans mapping used
            // by the older migrations.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' AND CP_NODE = 'M10' AND CP_CODE = 'remove_ads'");
        }
    };

    /**
     * Script only, from R.raw.data_16.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_15_16");
            // Usual script loop over R.raw.data_16.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_16);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}
        }
    };

    /**
     * Only a device tag of exactly "zh-TW" triggers the update. Unlike the earlier resets, it
     * overwrites APP_LANGUAGE_TAG whatever value it holds.
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        @SuppressLint("ConstantLocale")
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_16_17");
            if ("zh-TW".equals(Locale.getDefault().toLanguageTag()))
                db.execSQL("UPDATE TB_PARAMETER SET PA_VALUE = 'en-XX' WHERE PA_KEY = 'APP_LANGUAGE_TAG'");
        }
    };

    /**
     * Runs R.raw.data_18, then places 'invoice_manual' in node M40, with a sort shift, and also in
     * node M11.
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_17_18");
            // Usual script loop over R.raw.data_18. Its pool rows are in place before the two
            // copies below.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_18);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // As in MIGRATION_14_15, every M40 row moves down one place before the old
            // 'invoice_manual' row is removed and the pool copy is inserted at its CP_SORT.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_SORT = CT_SORT + 1 WHERE CT_NODE = 'M40'");
            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE = 'invoice_manual' AND CT_NODE = 'M40'");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' AND CP_NODE = 'M40' AND CP_CODE = 'invoice_manual'");
            // The M11 copy is inserted without a delete or a sort shift of its own.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' AND CP_NODE = 'M11' AND CP_CODE = 'invoice_manual'");
        }
    };

    /**
     * Adds the currency and rate columns and the TB_CURRENCY table, then fills them through
     * importCurrencyData. onCreate runs only that import.
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_18_19 OBJECT");
            // 帳本預設幣別欄位
            db.execSQL("ALTER TABLE TB_BOOK ADD COLUMN BO_CURRENCY TEXT");
            // 帳戶幣別欄位
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOCAL TEXT");
            // Both account currency columns start NULL on existing rows, until importCurrencyData
            // fills them.
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_FOREIGN TEXT");
            // 收支、轉帳匯率欄位
            db.execSQL("ALTER TABLE TB_EXPENSES ADD COLUMN EX_LOCAL_RATE REAL NOT NULL DEFAULT 1.0");
            // SQLite's ADD COLUMN accepts NOT NULL only together with a non-null default, so
            // existing rows take 1.0 or 0.0 here, and the import then sets them explicitly.
            db.execSQL("ALTER TABLE TB_INCOME ADD COLUMN IN_LOCAL_RATE REAL NOT NULL DEFAULT 1.0");
            db.execSQL("ALTER TABLE TB_TRANSFER ADD COLUMN TR_FOREIGN REAL NOT NULL DEFAULT 0.0");
            db.execSQL("ALTER TABLE TB_TRANSFER ADD COLUMN TR_LOCAL_RATE REAL NOT NULL DEFAULT 1.0");
            db.execSQL("ALTER TABLE TB_TRANSFER ADD COLUMN TR_FOREIGN_RATE REAL NOT NULL DEFAULT 1.0");
            // 發票匯率欄位
            db.execSQL("ALTER TABLE TB_INVOICE_HEAD ADD COLUMN IH_LOCAL_RATE REAL NOT NULL DEFAULT 1.0");
            db.execSQL("ALTER TABLE TB_INVOICE_ITEM ADD COLUMN II_LOCAL_RATE REAL NOT NULL DEFAULT 1.0");

            // CU_PAIR is the only key, so several rows can share a CU_CODE. Statements that filter
            // on CU_CODE can therefore touch more than one row.
            db.execSQL("CREATE TABLE TB_CURRENCY (" +
                    "   CU_PAIR TEXT PRIMARY KEY NOT NULL," +
                    "     CU_NODE TEXT," +
                    "     CU_CODE TEXT," +
                    "     CU_VALUE TEXT," +
                    "     CU_SYMBOL TEXT," +
                    "     CU_RATE REAL NOT NULL," +
                    "     CU_RATE_TIME INTEGER NOT NULL," +
                    "     CU_STATE TEXT," +
                    "     CU_SYNC TEXT," +
                    "     CU_AUTHOR TEXT," +
                    "     CU_CREATE INTEGER NOT NULL)");

            // Needs the CREATE and ALTER statements above to have run, because it updates
            // TB_CURRENCY, TB_BOOK.BO_CURRENCY and the new rate columns.
            MoneyIOMigration.steps.importCurrencyData(db);
        }
    };

    /**
     * No schema change; only the menu data import runs.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_19_20 OBJECT unchange");
            // 功能選單
            MoneyIOMigration.steps.importMenuData(db);
        }
    };

    /**
     * No schema change; only the invoice item-name import runs.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_20_21 OBJECT unchange");
            // 發票品名
            MoneyIOMigration.steps.importInvoiceContentData(db);
        }
    };

    /**
     * No schema change; only the import of the 'duplicate' entry runs.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_21_22 OBJECT unchange");
            MoneyIOMigration.steps.importDuplicateData(db);
        }
    };

    /**
     * Adds the account placement, cycle, summary and loan columns, then fills the defaults through
     * importAccountData.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_22_23 OBJECT");
            // 帳戶放置位置
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_PLACE TEXT");
            // 帳戶結算日期
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_CYCLE TEXT");
            // 帳戶計入總計
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_SUMMARY REAL NOT NULL DEFAULT 0.0");
            // 貸款欄位
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_AMOUNT REAL NOT NULL DEFAULT 0.0");
            // The loan columns are NOT NULL with zero defaults, so every existing account starts
            // with no loan amount, term, rate, start or keep value.
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_TERM INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_RATE REAL NOT NULL DEFAULT 0.0");
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_TYPE TEXT");
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_START INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE TB_ACCOUNT ADD COLUMN AC_LOAN_KEEP INTEGER NOT NULL DEFAULT 0");
            // 帳戶欄位預設值
            MoneyIOMigration.steps.importAccountData(db);
        }
    };

    /**
     * Flags the 'sys10009' node as 'H' in the pool and in the tier table. onCreate repeats these
     * two updates at its end.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_23_24 OBJECT unchange");
            System.out.println("eyd..................MIGRATION_23_24 DATA");
            // The pool is updated along with the tier table, so a later rebuild of the tier rows
            // from the pool keeps the 'H' flag.
            db.execSQL("UPDATE TB_CATEGORY_POOL SET CP_DEFINE = 'H' WHERE CP_NODE = 'sys10009'");
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_DEFINE = 'H' WHERE CT_NODE = 'sys10009'");
        }
    };

    /**
     * The data halves of MIGRATIONs 1_2 and 18_19 to 22_23. Each method is called by its migration
     * and again by onCreate. Every method runs a raw script with the same reader loop, then
     * adjusts rows directly.
     */
    public static final class MigrationSteps {

        /**
         * Runs R.raw.data_19, then decides which currency is marked 'M'. That code goes to the
         * first book and to every account, and every stored rate is reset to 1.0.
         */
        public final void importCurrencyData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_18_19 DATA");
            // Usual script loop over R.raw.data_19. It has to fill TB_CURRENCY before the state
            // updates below, or they find no rows.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_19);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Every state goes back to 'N', and CU_SYNC to 'Y', before the 'Y' and 'M' passes.
            // States left by an earlier run of this step are therefore replaced, not merged.
            db.execSQL("UPDATE TB_CURRENCY SET CU_STATE = 'N', CU_SYNC = 'Y'");
            db.execSQL("UPDATE TB_CURRENCY SET CU_STATE = 'Y' WHERE CU_CODE IN ('USD', 'EUR', 'JPY', 'TWD')");
            // Runs after the 'Y' list, so a device currency in that list ends as 'M'; a ja-JP
            // device makes JPY 'M', not 'Y'. If the code is not in TB_CURRENCY, no row becomes
            // 'M', and the next statement makes TWD the 'M' row. So does a locale with no country,
            // such as plain 'en' (getInstance throws), or one whose country has no currency (null).
            Currency deviceCurrency = null;
            try {
                deviceCurrency = Currency.getInstance(Locale.getDefault());
            } catch (IllegalArgumentException e) {}
            db.execSQL("UPDATE TB_CURRENCY SET CU_STATE = 'M' WHERE CU_CODE = '" + (deviceCurrency != null ? deviceCurrency.getCurrencyCode() : "") + "'");
            // 系統不支援的語系則預設為台幣
            db.execSQL("UPDATE TB_CURRENCY " +
                    "   SET CU_STATE = 'M' " +
                    " WHERE 0 = (SELECT COUNT(1) FROM TB_CURRENCY WHERE CU_STATE = 'M') " +
                    "   AND CU_CODE = 'TWD'");
            // 設定預設帳本
            db.execSQL("UPDATE TB_BOOK " +
                    "   SET BO_CURRENCY = IFNULL((SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M'), 'TWD') " +
                    " WHERE BO_ID = 1");
            // 帳戶預設幣別
            db.execSQL("UPDATE TB_ACCOUNT " +
                    "   SET AC_LOCAL = (SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M')");
            // Every account, not just the cash one, gets the 'M' code in both AC_LOCAL and
            // AC_FOREIGN. With no 'M' row both become NULL, whereas BO_CURRENCY falls back to
            // 'TWD'.
            db.execSQL("UPDATE TB_ACCOUNT " +
                    "   SET AC_FOREIGN = (SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M')");
            // 收支預設匯率
            db.execSQL("UPDATE TB_EXPENSES SET EX_LOCAL_RATE = 1.0");
            db.execSQL("UPDATE TB_INCOME SET IN_LOCAL_RATE = 1.0");
            // TR_FOREIGN copies TR_AMOUNT, so a transfer of 500 reads 500 in both currencies at
            // rates of 1.0. Expense and income rates are also set to 1.0 whatever they held
            // before.
            db.execSQL("UPDATE TB_TRANSFER SET TR_FOREIGN = TR_AMOUNT, TR_LOCAL_RATE = 1.0, TR_FOREIGN_RATE = 1.0");
            // 發票預設匯率
            db.execSQL("UPDATE TB_INVOICE_HEAD SET IH_LOCAL_RATE = 1.0");
            db.execSQL("UPDATE TB_INVOICE_ITEM SET II_LOCAL_RATE = 1.0");
        }

        /**
         * Runs R.raw.data_20 and makes room for 'horizontal_menu' in node M10. It also sets
         * APP_MENU from how many records exist and refreshes seven M99 entries. The sort shift
         * affects every tier row above 2, in every node, not only M10.
         */
        public final void importMenuData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_19_20 DATA");
            // Usual script loop over R.raw.data_20. The sort shift below runs after it, so rows
            // the script puts in the tier table are shifted as well.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_20);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // 排序往後推一格
            db.execSQL("UPDATE TB_CATEGORY_TIER " +
                    "   SET CT_SORT = CT_SORT + 1 " +
                    " WHERE CT_SORT > 2");
            // Runs after the general shift, so the copied 'horizontal_menu' row keeps its pool
            // CP_SORT instead of a shifted value.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER " +
                    " WHERE CT_NODE = 'M10' " +
                    "   AND CT_CODE = 'horizontal_menu'");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "  FROM TB_CATEGORY_POOL " +
                    " WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' " +
                    "   AND CP_NODE = 'M10' " +
                    "   AND CP_CODE = 'horizontal_menu'");
            // 功能選單
            db.execSQL("DELETE FROM TB_PARAMETER " +
                    "      WHERE PA_KEY = 'APP_MENU'");
            // Counts expenses, incomes and transfers together. A sum of 0 stores 'H' and anything
            // else stores 'V'. For example, 0 + 0 + 0 gives 'H', and a single income row gives 1
            // and 'V'.
            db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY, PA_VALUE) SELECT 'APP_MENU' PA_KEY,        CASE            WHEN CNT = 0 THEN 'H'            ELSE 'V'        END PA_VALUE   FROM (SELECT SUM(CNT) CNT           FROM (SELECT COUNT(1) CNT FROM TB_EXPENSES                 UNION ALL                 SELECT COUNT(1) CNT FROM TB_INCOME                 UNION ALL                 SELECT COUNT(1) CNT FROM TB_TRANSFER))");
            // The seven M99 codes are deleted and then copied again from the pool, so each ends
            // with exactly the pool's rows for the toLocaleTag(null) locale.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER " +
                    "      WHERE CT_NODE = 'M99' " +
                    "        AND CT_CODE IN ('journal', 'currency', 'more', 'vertical_menu', 'horizontal_menu', 'filter', 'no_filter')");
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "  FROM TB_CATEGORY_POOL " +
                    " WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' " +
                    "   AND CP_NODE = 'M99' " +
                    "   AND CP_CODE IN ('journal', 'currency', 'more', 'vertical_menu', 'horizontal_menu', 'filter', 'no_filter')");
        }

        /**
         * Adds the EI_API_KEY parameter, runs R.raw.data_2 and refreshes the 'invoice_carrier'
         * tier row. It is called from MIGRATION_1_2 and from onCreate.
         */
        public final void importInvoiceCarrierData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_1_2 DATA");
            // Plain insert with no delete first. Each call adds an EI_API_KEY row before the
            // script runs.
            db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY,PA_VALUE) VALUES ('EI_API_KEY','3545441H5644568H2646A525659H2566D646A686B6267HDHD')");

            // Usual script loop over R.raw.data_2. It must run before the tier copy below, which
            // reads the pool rows the script provides.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_2);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Uses the older three-way mapping ("zh-TW", "zh-CN" or "en-US"), not
            // toLocaleTag(null), so other locales get the English 'invoice_carrier' row.
            String languageTag = Locale.getDefault().toLanguageTag();
            String language = h.r(languageTag, "zh-Hant", false, 2) ? "zh-TW"
                    : h.r(languageTag, "zh-Hans", false, 2) ? "zh-CN" : "en-US";

            db.execSQL("DELETE FROM TB_CATEGORY_TIER WHERE CT_CODE IN ('invoice_carrier')");
            // Together with the delete above, leaves only the mapped locale's 'invoice_carrier'
            // rows in the tier table.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE FROM TB_CATEGORY_POOL WHERE CP_LOCALE = '" + language + "' AND CP_CODE IN ('invoice_carrier')");
        }

        /**
         * Runs R.raw.data_21, then refreshes the 'invoice_content' entry under M99 from the pool.
         */
        public final void importInvoiceContentData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_20_21 DATA");
            // Usual script loop over R.raw.data_21.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_21);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // 查看發票品名
            db.execSQL("DELETE FROM TB_CATEGORY_TIER " +
                    "      WHERE CT_NODE = 'M99' " +
                    "        AND CT_CODE IN ('invoice_content')");
            // Copies only the toLocaleTag(null) locale's pool row. The delete just above makes a
            // repeat call leave one copy, not two.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "  FROM TB_CATEGORY_POOL " +
                    " WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' " +
                    "   AND CP_NODE = 'M99' " +
                    "   AND CP_CODE IN ('invoice_content')");
        }

        /**
         * Runs R.raw.data_22, then refreshes the 'duplicate' entry under M99 in the same
         * delete-then-copy way.
         */
        public final void importDuplicateData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_21_22 DATA");
            // Usual script loop over R.raw.data_22.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_22);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            db.execSQL("DELETE FROM TB_CATEGORY_TIER " +
                    "      WHERE CT_NODE = 'M99' " +
                    "        AND CT_CODE IN ('duplicate')");
            // Rows are restricted to node M99 and the toLocaleTag(null) locale, so copies of
            // 'duplicate' under other nodes or locales are not copied.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "  FROM TB_CATEGORY_POOL " +
                    " WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' " +
                    "   AND CP_NODE = 'M99' " +
                    "   AND CP_CODE IN ('duplicate')");
        }

        /**
         * Runs R.raw.data_23, sets account defaults for four account types, adds 'AL' to the tier
         * category list and refreshes 'sys20208' under sys10009.
         */
        public final void importAccountData(SupportSQLiteDatabase db) {
            System.out.println("eyd..................MIGRATION_22_23 DATA");
            // Usual script loop over R.raw.data_23. The updates below run even if the script stops
            // early.
            try {
                Application app = App.instance;
                Resources resources;
                InputStream stream;
                if (app != null && (resources = app.getResources()) != null) {
                    stream = resources.openRawResource(R.raw.data_23);
                } else {
                    stream = null;
                }
                InputStreamReader datas = new InputStreamReader(stream);
                BufferedReader bufferReader = new BufferedReader(datas);
                String line = h.v(bufferReader.readLine()).toString();
                String sql = "";
                while (line != null) {
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && line.length() > 0)
                        sql += line;
                    if (!"#".equals(z1.d.b.b.c0.d.y0(line, 1)) && h.b(line, ";", false, 2)) {
                        db.execSQL(sql);
                        sql = "";
                    }
                    line = bufferReader.readLine();
                }
                bufferReader.close();
            } catch (IOException e) {}

            // Only types 'AC', 'AB', 'ACC' and 'AIC' get a place, a cycle and a summary of 1.0.
            // Any other type keeps NULL place and cycle and a summary of 0.0.
            db.execSQL("UPDATE TB_ACCOUNT SET AC_PLACE = 'R' WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
            db.execSQL("UPDATE TB_ACCOUNT SET AC_CYCLE = 'CO' WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
            db.execSQL("UPDATE TB_ACCOUNT SET AC_SUMMARY = 1.0 WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
            // Matches the exact text 'AC,AB,ACC,AIC', not any one of its parts, and appends ',AL'.
            // A row whose list is ordered differently is left alone.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_CODE = 'AC,AB,ACC,AIC,AL' WHERE CT_CODE = 'AC,AB,ACC,AIC'");
            // Every tier row with code 'AI' becomes 'AL', with a new icon, a new color and define
            // 'S'. This runs after the line above, so the code list and the converted rows both
            // use 'AL'.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_CODE = 'AL', CT_ICON = 'vic_c0701', CT_COLOR = '#AED581', CT_DEFINE = 'S' WHERE CT_CODE = 'AI'");
            // Swaps the icon on the two codes listed, for rows of every node.
            db.execSQL("UPDATE TB_CATEGORY_TIER SET CT_ICON = 'vic_c0733' WHERE CT_CODE IN ('sys20205', 'create_atb')");
            // Delete, then copy, keeps one 'sys20208' row under sys10009 for the toLocaleTag(null)
            // locale, however many times this runs.
            db.execSQL("DELETE FROM TB_CATEGORY_TIER " +
                    "      WHERE CT_NODE = 'sys10009' " +
                    "        AND CT_CODE IN ('sys20208')");
            // Its row is copied while sys10009 is not yet flagged 'H'. MIGRATION_23_24, or the end
            // of onCreate, applies that flag afterwards.
            db.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) " +
                    "SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE " +
                    "  FROM TB_CATEGORY_POOL " +
                    " WHERE CP_LOCALE = '" + Formatting.FormatUtils.toLocaleTag(null) + "' " +
                    "   AND CP_NODE = 'sys10009' " +
                    "   AND CP_CODE IN ('sys20208')");
        }
    }
}
