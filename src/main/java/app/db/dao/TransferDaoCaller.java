package app.db.dao;

public class TransferDaoCaller implements a2.p.b.l {
   public final BookDao dao;

   @Override
   public Object A(Object argument) {
      // Any argument that is not a Continuation throws ClassCastException here.
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) argument;
      // All work is delegated to BookDao_Impl.invokeDao with the dao given at construction.
      return BookDao_Impl.invokeDao(dao, continuation);
   }

   public TransferDaoCaller(BookDao dao) {
      this.dao = dao;
   }
}
