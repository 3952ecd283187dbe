package app.db.dao;

public class TransferDaoCaller implements a2.p.b.l {
   public final BookDao dao;

   @Override
   public Object A(Object argument) {
      // Any argument that is not an a2.m.d throws ClassCastException here.
      a2.m.d continuation = (a2.m.d) argument;
      // All work is delegated to BookDao.invokeDao with the dao given at construction.
      return BookDao.invokeDao(dao, continuation);
   }

   public TransferDaoCaller(BookDao dao) {
      this.dao = dao;
   }
}
