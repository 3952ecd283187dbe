/*
 * Maps a ReportCodeRankVo to the text of its rank, so a rank of 3 becomes "3". One shared INSTANCE
 * is enough because it keeps no state.
 */
package app.ui.handlers;

import app.account.model.ReportCodeRankVo;

public final class AmountStringMapper extends kotlin.jvm.internal.Lambda<Object> implements a2.p.b.l {
    public static final AmountStringMapper INSTANCE = new AmountStringMapper();

    public AmountStringMapper() {
        // Arity 1: the lambda takes the single item argument.
        super(1);
    }

    @Override
    public Object A(Object item) {
        ReportCodeRankVo reportCodeRankVo = (ReportCodeRankVo) item;
        a2.p.c.j.e(reportCodeRankVo, "it");
        return String.valueOf(reportCodeRankVo.rank);
    }
}
