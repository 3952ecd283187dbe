package app.db.model;

/**
 * Row of an account's activity, counted before the account is removed: kind "ICL" rows are
 * invoice-carrier links.
 */
public class ActivityVo {
    public int id;
    public String kind;
    public String code;
    public String parentCode;
    public String linkCode;
}
