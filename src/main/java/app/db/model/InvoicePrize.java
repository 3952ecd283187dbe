package app.db.model;

/**
 * A TB_INVOICE_PRIZE row: the winning numbers of one two-month period (IP_MONTH-month,
 * IP_SUPER-superPrize, IP_SPECIAL1..3, IP_FIRST1..9, IP_SIX1..6), the bonus of each prize,
 * IP_DEADLINE-deadline, IP_API-api, IP_AUTHOR-author and IP_CREATE-createTime.
 */
public final class InvoicePrize {
	public String month;
	public String superPrize;
	public String special1;
	public String special2;
	public String special3;
	public String first1;
	public String first2;
	public String first3;
	public String first4;
	public String first5;
	public String first6;
	public String first7;
	public String first8;
	public String first9;
	public String six1;
	public String six2;
	public String six3;
	public String six4;
	public String six5;
	public String six6;
	public double superBonus;
	public double specialBonus;
	public double firstBonus;
	public double secondBonus;
	public double thirdBonus;
	public double fourthBonus;
	public double fifthBonus;
	public double sixthBonus;
	public long deadline;
	public String api;
	public String author;
	public long createTime;
}
