/*
 * Holds a DAO and three code strings so a one-argument callback can later run that DAO's inherited
 * recordWords with them, using its argument as the coroutine continuation.
 */
package app.db.dao;

import a2.p.b.l;

public class DeleteByCodesAction implements l{
	public final DictionaryDaoImpl dao;
	public final String code1;
	public final String code2;
	public final String code3;
	
	@Override
	public Object A(final Object p1) {
		// The incoming argument is cast and passed on as the continuation.
		return DictionaryDaoImpl.callSuperRecordWords(dao, code1, code2, code3, (kotlin.coroutines.Continuation) p1);
	}

	
	
	public DeleteByCodesAction(final DictionaryDaoImpl dao,final String code1,final String code2,final String code3) {
		this.dao = dao;
		this.code1 = code1;
		this.code2 = code2;
		this.code3 = code3;
	}
}
