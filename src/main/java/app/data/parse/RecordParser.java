/*
 * Builds model objects from text records. Each public method takes one string and returns a new
 * default object when that string is empty. Otherwise it passes the string to h.q with a one-entry
 * array holding "^", then copies entries of the returned list into fields by fixed position. The
 * class has no fields, so the methods share no state, may be called in any order and each creates
 * its result anew. Text entries are cast to String and stored as they come, while numeric fields
 * go through Integer.parseInt, Long.parseLong or Double.parseDouble. A non-numeric entry therefore
 * throws NumberFormatException, and a list shorter than the highest required position throws
 * IndexOutOfBoundsException.
 */
package app.data.parse;

import a2.u.h;

import java.util.List;

import app.db.model.ColorScheme;
import app.db.model.DictionaryEntry;
import app.db.model.InvoicePrize;
import app.db.model.Label;
import app.db.model.Meter;
import app.db.model.Receipt;
import app.db.model.Note;
import app.db.model.Settlement;
import app.db.model.Tag;
import app.db.model.Ticket;
import app.db.model.Transaction;
import app.account.model.ShipmentRecord;
import app.account.model.ShippingRecord;
import app.db.model.Summary;

public final class RecordParser {
    /**
     * Field 0 is never read. Needs at least 28 entries (indices 1 to 27). localRate is read only when a
     * 29th entry exists.
     */
    public final Ticket parseCard(String str) {
        // An empty string short-circuits to a Ticket with every field at its declared default, and
        // the same rule holds in every parser here. A null string instead throws
        // NullPointerException, because length() is called on it before anything else.
        if (str.length() == 0) {
            return new Ticket();
        }
        Ticket ticket2 = new Ticket();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        ticket2.id = (String) list.get(1);
        ticket2.number = (String) list.get(2);
        ticket2.month = (String) list.get(3);
        ticket2.random = (String) list.get(4);
        ticket2.encrypt = (String) list.get(5);
        // date and time are parsed as int, amount and trialAmount as double, and scan and created
        // as long. An entry holding a decimal point where an int or long is expected, or a blank
        // entry, throws NumberFormatException.
        ticket2.date = Integer.parseInt((String) list.get(6));
        ticket2.time = Integer.parseInt((String) list.get(7));
        ticket2.amount = Double.parseDouble((String) list.get(8));
        ticket2.currency = (String) list.get(9);
        ticket2.retailName = (String) list.get(10);
        ticket2.retailId = (String) list.get(11);
        ticket2.retailAddress = (String) list.get(12);
        ticket2.customerId = (String) list.get(13);
        ticket2.state = (String) list.get(14);
        ticket2.cardType = (String) list.get(15);
        ticket2.cardNo = (String) list.get(16);
        ticket2.donate = (String) list.get(17);
        ticket2.prize = (String) list.get(18);
        ticket2.prizeNo = (String) list.get(19);
        ticket2.prizeMemo = (String) list.get(20);
        ticket2.exchange = (String) list.get(21);
        ticket2.trialAmount = Double.parseDouble((String) list.get(22));
        ticket2.split = (String) list.get(23);
        ticket2.api = (String) list.get(24);
        ticket2.scan = Long.parseLong((String) list.get(25));
        ticket2.author = (String) list.get(26);
        ticket2.created = Long.parseLong((String) list.get(27));
        if (list.size() >= 29) {
            ticket2.localRate = Double.parseDouble((String) list.get(28));
        }
        return ticket2;
    }

    /**
     * Reads positions 2 to 14, so the list needs at least 15 entries, and entries 0 and 1 are
     * never read. limit at position 15 is the only optional field.
     */
    public final Meter parseReceipt(String str) {
        if (str.length() == 0) {
            return new Meter();
        }
        Meter meter2 = new Meter();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        meter2.reference = (String) list.get(2);
        meter2.count = Integer.parseInt((String) list.get(3));
        meter2.name = (String) list.get(4);
        meter2.code = (String) list.get(5);
        meter2.low = Double.parseDouble((String) list.get(6));
        meter2.high = Double.parseDouble((String) list.get(7));
        meter2.mid = Double.parseDouble((String) list.get(8));
        meter2.zone = (String) list.get(9);
        meter2.status = (String) list.get(10);
        meter2.owner = (String) list.get(11);
        meter2.label = (String) list.get(12);
        meter2.memo = (String) list.get(13);
        meter2.createdAt = Long.parseLong((String) list.get(14));
        // A 15-entry list stops here and leaves limit at its default. With 16 or more entries
        // limit is filled, and anything past position 15 is ignored.
        if (list.size() >= 16) {
            meter2.limit = Double.parseDouble((String) list.get(15));
        }
        return meter2;
    }

    /**
     * Reads positions 2 to 33 with no optional tail, so the list needs at least 34 entries.
     * Entries 0 and 1 and anything past 33 are ignored.
     */
    public final InvoicePrize parseMember(String str) {
        if (str.length() == 0) {
            return new InvoicePrize();
        }
        InvoicePrize invoicePrize2 = new InvoicePrize();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        // month and the fifteen prize numbers at positions 3 to 21 are kept as strings, so leading
        // zeros in them are not lost to number parsing.
        invoicePrize2.month = (String) list.get(2);
        invoicePrize2.superPrize = (String) list.get(3);
        invoicePrize2.special1 = (String) list.get(4);
        invoicePrize2.special2 = (String) list.get(5);
        invoicePrize2.special3 = (String) list.get(6);
        invoicePrize2.first1 = (String) list.get(7);
        invoicePrize2.first2 = (String) list.get(8);
        invoicePrize2.first3 = (String) list.get(9);
        invoicePrize2.first4 = (String) list.get(10);
        invoicePrize2.first5 = (String) list.get(11);
        invoicePrize2.first6 = (String) list.get(12);
        invoicePrize2.first7 = (String) list.get(13);
        invoicePrize2.first8 = (String) list.get(14);
        invoicePrize2.first9 = (String) list.get(15);
        invoicePrize2.six1 = (String) list.get(16);
        invoicePrize2.six2 = (String) list.get(17);
        invoicePrize2.six3 = (String) list.get(18);
        invoicePrize2.six4 = (String) list.get(19);
        invoicePrize2.six5 = (String) list.get(20);
        invoicePrize2.six6 = (String) list.get(21);
        // The eight bonus entries at positions 22 to 29 must each parse as a double. deadline at
        // 30 must be an int and createTime at 33 a long.
        invoicePrize2.superBonus = Double.parseDouble((String) list.get(22));
        invoicePrize2.specialBonus = Double.parseDouble((String) list.get(23));
        invoicePrize2.firstBonus = Double.parseDouble((String) list.get(24));
        invoicePrize2.secondBonus = Double.parseDouble((String) list.get(25));
        invoicePrize2.thirdBonus = Double.parseDouble((String) list.get(26));
        invoicePrize2.fourthBonus = Double.parseDouble((String) list.get(27));
        invoicePrize2.fifthBonus = Double.parseDouble((String) list.get(28));
        invoicePrize2.sixthBonus = Double.parseDouble((String) list.get(29));
        invoicePrize2.deadline = Integer.parseInt((String) list.get(30));
        invoicePrize2.api = (String) list.get(31);
        invoicePrize2.author = (String) list.get(32);
        invoicePrize2.createTime = Long.parseLong((String) list.get(33));
        return invoicePrize2;
    }

    /**
     * Reads positions 1 to 19, so at least 20 entries are needed, and entry 0 is never read.
     */
    public final Receipt parseLog(String str) {
        if (str.length() == 0) {
            return new Receipt();
        }
        Receipt receipt2 = new Receipt();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        receipt2.reference = (String) list.get(1);
        receipt2.count = Integer.parseInt((String) list.get(2));
        receipt2.name = (String) list.get(3);
        receipt2.code = (String) list.get(4);
        receipt2.kind = (String) list.get(5);
        receipt2.owner = (String) list.get(6);
        receipt2.channel = (String) list.get(7);
        receipt2.memo = (String) list.get(8);
        receipt2.zone = (String) list.get(9);
        receipt2.amount = Double.parseDouble((String) list.get(10));
        receipt2.fee = Double.parseDouble((String) list.get(11));
        receipt2.status = (String) list.get(12);
        receipt2.country = (String) list.get(13);
        // retries, version, level and priority at positions 14 to 17 must all be plain integers,
        // and createdAt at 19 a long.
        receipt2.retries = Integer.parseInt((String) list.get(14));
        receipt2.version = Integer.parseInt((String) list.get(15));
        receipt2.level = Integer.parseInt((String) list.get(16));
        receipt2.priority = Integer.parseInt((String) list.get(17));
        receipt2.region = (String) list.get(18);
        receipt2.createdAt = Long.parseLong((String) list.get(19));
        // low, high and mid come as a group. With 21 or 22 entries none of them is set and entries
        // 20 and 21 are ignored. Only 23 or more entries fill all three.
        if (list.size() >= 23) {
            receipt2.low = Double.parseDouble((String) list.get(20));
            receipt2.high = Double.parseDouble((String) list.get(21));
            receipt2.mid = Double.parseDouble((String) list.get(22));
        }
        return receipt2;
    }

    /**
     * Needs at least 6 entries and reads only positions 2 to 5, all as plain strings. This parser
     * has no number parsing, so it cannot raise NumberFormatException, and extra entries are
     * ignored.
     */
    public final Label parseSimple(String str) {
        if (str.length() == 0) {
            return new Label();
        }
        Label label2 = new Label();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        label2.label = (String) list.get(2);
        label2.code = (String) list.get(3);
        label2.note = (String) list.get(4);
        label2.kind = (String) list.get(5);
        return label2;
    }

    /**
     * Required fields sit at positions 2 to 12, so the list needs at least 13 entries. Two
     * optional tiers follow, each with its own length check.
     */
    public final Transaction parseBill(String str) {
        if (str.length() == 0) {
            return new Transaction();
        }
        Transaction transaction = new Transaction();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        transaction.title = (String) list.get(2);
        transaction.note = (String) list.get(3);
        transaction.category = (String) list.get(4);
        transaction.amount = Double.parseDouble((String) list.get(5));
        transaction.currency = (String) list.get(6);
        // day, month, year and hour are parsed as separate ints, and createdAt at 12 as a long.
        transaction.day = Integer.parseInt((String) list.get(7));
        transaction.month = Integer.parseInt((String) list.get(8));
        transaction.year = Integer.parseInt((String) list.get(9));
        transaction.hour = Integer.parseInt((String) list.get(10));
        transaction.zone = (String) list.get(11);
        transaction.createdAt = Long.parseLong((String) list.get(12));
        // The first tier, memo and payee, needs 15 entries. A 14-entry list leaves both unset and
        // ignores entry 13.
        if (list.size() >= 15) {
            transaction.memo = (String) list.get(13);
            transaction.payee = (String) list.get(14);
        }
        // The second tier needs 24 entries, and any list that long also passes the first check.
        // Example: a 20-entry list sets memo and payee but leaves positions 15 to 19 unread, so
        // tag through flags keep their defaults.
        if (list.size() >= 24) {
            transaction.tag = (String) list.get(15);
            transaction.source = (String) list.get(16);
            transaction.balance = Double.parseDouble((String) list.get(17));
            transaction.rate = Double.parseDouble((String) list.get(18));
            transaction.kind = Integer.parseInt((String) list.get(19));
            transaction.fee = Double.parseDouble((String) list.get(20));
            transaction.status = (String) list.get(21);
            transaction.sortOrder = Integer.parseInt((String) list.get(22));
            transaction.flags = Integer.parseInt((String) list.get(23));
        }
        return transaction;
    }

    /**
     * Reads positions 1 to 5, so at least 6 entries are needed. rank at 1 is the only numeric
     * field, and description at 6 is optional.
     */
    public final Tag parseFlag(String str) {
        if (str.length() == 0) {
            return new Tag();
        }
        Tag tag = new Tag();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        tag.rank = Integer.parseInt((String) list.get(1));
        tag.name = (String) list.get(2);
        tag.color = (String) list.get(3);
        tag.icon = (String) list.get(4);
        tag.group = (String) list.get(5);
        if (list.size() >= 7) {
            tag.description = (String) list.get(6);
        }
        return tag;
    }

    /**
     * Needs at least 19 entries for positions 1 to 18, and fee at 19 is optional. The layout
     * matches parseOrder except for cutoffTime at position 3, which moves every later field one
     * place right. Example: sender is at 4 here but at 3 in parseOrder, so one kind's record given
     * to the other's method misaligns every field from position 3 on.
     */
    public final Settlement parseGoods(String str) {
        if (str.length() == 0) {
            return new Settlement();
        }
        Settlement purse2 = new Settlement();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        purse2.batchId = (String) list.get(1);
        purse2.count = Integer.parseInt((String) list.get(2));
        purse2.cutoffTime = Integer.parseInt((String) list.get(3));
        purse2.sender = (String) list.get(4);
        purse2.receiver = (String) list.get(5);
        purse2.reference = (String) list.get(6);
        purse2.channel = (String) list.get(7);
        purse2.memo = (String) list.get(8);
        purse2.total = Double.parseDouble((String) list.get(9));
        purse2.zone = (String) list.get(10);
        purse2.status = (String) list.get(11);
        purse2.country = (String) list.get(12);
        purse2.retries = Integer.parseInt((String) list.get(13));
        purse2.version = Integer.parseInt((String) list.get(14));
        purse2.level = Integer.parseInt((String) list.get(15));
        purse2.priority = Integer.parseInt((String) list.get(16));
        purse2.region = (String) list.get(17);
        purse2.createdAt = Long.parseLong((String) list.get(18));
        // fee is read only when a 20th entry exists. Otherwise it keeps its default.
        if (list.size() >= 20) {
            purse2.fee = Double.parseDouble((String) list.get(19));
        }
        return purse2;
    }

    /**
     * Needs at least 18 entries for positions 1 to 17. fee at 18 is optional and is set only when
     * the list has 19 or more entries.
     */
    public final Summary parseOrder(String str) {
        if (str.length() == 0) {
            return new Summary();
        }
        Summary order = new Summary();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        order.batchId = (String) list.get(1);
        order.count = Integer.parseInt((String) list.get(2));
        order.sender = (String) list.get(3);
        order.receiver = (String) list.get(4);
        order.reference = (String) list.get(5);
        order.channel = (String) list.get(6);
        order.memo = (String) list.get(7);
        order.total = Double.parseDouble((String) list.get(8));
        order.zone = (String) list.get(9);
        order.status = (String) list.get(10);
        order.country = (String) list.get(11);
        // retries, version, level and priority at positions 12 to 15 must parse as ints, and total
        // at 8 as a double.
        order.retries = Integer.parseInt((String) list.get(12));
        order.version = Integer.parseInt((String) list.get(13));
        order.level = Integer.parseInt((String) list.get(14));
        order.priority = Integer.parseInt((String) list.get(15));
        order.region = (String) list.get(16);
        order.createdAt = Long.parseLong((String) list.get(17));
        if (list.size() >= 19) {
            order.fee = Double.parseDouble((String) list.get(18));
        }
        return order;
    }

    /**
     * Needs at least 13 entries for positions 2 to 12, with nothing optional. sort and usage are
     * parsed as int and created as long.
     */
    public final ColorScheme parseItem(String str) {
        if (str.length() == 0) {
            return new ColorScheme();
        }
        ColorScheme colorScheme2 = new ColorScheme();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        colorScheme2.code = (String) list.get(2);
        colorScheme2.value = (String) list.get(3);
        colorScheme2.tag = (String) list.get(4);
        colorScheme2.icon = (String) list.get(5);
        colorScheme2.color = (String) list.get(6);
        colorScheme2.define = (String) list.get(7);
        colorScheme2.sort = Integer.parseInt((String) list.get(8));
        colorScheme2.usage = Integer.parseInt((String) list.get(9));
        colorScheme2.node = (String) list.get(10);
        colorScheme2.author = (String) list.get(11);
        colorScheme2.created = Long.parseLong((String) list.get(12));
        return colorScheme2;
    }

    /**
     * Starts at position 0, so this method and parseDetail are the only parsers here that read the
     * first entry. It needs 7 entries, and currency at 7 is optional.
     */
    public final ShipmentRecord parseShipment(String str) {
        if (str.length() == 0) {
            return new ShipmentRecord();
        }
        ShipmentRecord summary2 = new ShipmentRecord();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        // id at 0 and uuid at 3 are the only required text fields. type, versionCode, priority and
        // rowCount must parse as ints, and createdAt as a long.
        summary2.id = (String) list.get(0);
        summary2.type = Integer.parseInt((String) list.get(1));
        summary2.versionCode = Integer.parseInt((String) list.get(2));
        summary2.uuid = (String) list.get(3);
        summary2.priority = Integer.parseInt((String) list.get(4));
        summary2.createdAt = Long.parseLong((String) list.get(5));
        summary2.rowCount = Integer.parseInt((String) list.get(6));
        if (list.size() >= 8) {
            summary2.currency = (String) list.get(7);
        }
        return summary2;
    }

    /**
     * Needs 9 entries. Fields 0 and 1 are unread, and usage must be an integer.
     */
    public final DictionaryEntry parseTrade(String str) {
        if (str.length() == 0) {
            return new DictionaryEntry();
        }
        DictionaryEntry dictionaryEntry2 = new DictionaryEntry();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        dictionaryEntry2.key = (String) list.get(2);
        dictionaryEntry2.code1 = (String) list.get(3);
        dictionaryEntry2.code2 = (String) list.get(4);
        dictionaryEntry2.code3 = (String) list.get(5);
        dictionaryEntry2.usage = Integer.parseInt((String) list.get(6));
        dictionaryEntry2.author = (String) list.get(7);
        // createdAt at the last required position is parsed as a long, and entries past position 8
        // are ignored.
        dictionaryEntry2.createdAt = Long.parseLong((String) list.get(8));
        return dictionaryEntry2;
    }

    /**
     * Needs at least 12 entries for positions 2 to 11. createdAt at position 9 is the only parsed
     * field, so a non-numeric entry there is the only NumberFormatException this method can raise.
     */
    public final Note parseTransfer(String str) {
        if (str.length() == 0) {
            return new Note();
        }
        Note settlement2 = new Note();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        settlement2.name = (String) list.get(2);
        settlement2.code = (String) list.get(3);
        settlement2.kind = (String) list.get(4);
        settlement2.note = (String) list.get(5);
        settlement2.owner = (String) list.get(6);
        settlement2.label = (String) list.get(7);
        settlement2.region = (String) list.get(8);
        settlement2.createdAt = Long.parseLong((String) list.get(9));
        // zone and status come after the timestamp here, unlike parsers such as parseOrder, where
        // zone and status come before createdAt.
        settlement2.zone = (String) list.get(10);
        settlement2.status = (String) list.get(11);
        return settlement2;
    }

    /**
     * Same positions and optional remark as parseShipment, filling a ShippingRecord instead of a
     * ShipmentRecord. A change to one layout does not carry over to the other.
     */
    public final ShippingRecord parseDetail(String str) {
        if (str.length() == 0) {
            return new ShippingRecord();
        }
        ShippingRecord shippingRecord2 = new ShippingRecord();
        List list = h.q(str, new String[]{"^"}, false, 0, 6);
        // key at 0 and author at 3 are the only text fields among positions 0 to 6. The other five
        // must parse as numbers, with createdAt as a long.
        shippingRecord2.key = (String) list.get(0);
        shippingRecord2.versionMajor = Integer.parseInt((String) list.get(1));
        shippingRecord2.versionMinor = Integer.parseInt((String) list.get(2));
        shippingRecord2.author = (String) list.get(3);
        shippingRecord2.priority = Integer.parseInt((String) list.get(4));
        shippingRecord2.createdAt = Long.parseLong((String) list.get(5));
        shippingRecord2.rowCount = Integer.parseInt((String) list.get(6));
        if (list.size() >= 8) {
            shippingRecord2.currency = (String) list.get(7);
        }
        return shippingRecord2;
    }
}
