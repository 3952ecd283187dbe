/*
 * Declares abstract operations on ColorScheme records. The two lookups, by one key or by a list of
 * keys, return lists, and the seven other operations, taking codes, a node, an int range or
 * account fields, return nothing.
 */
package app.db.dao;

import app.db.model.ColorScheme;

import java.util.List;

public abstract class TransferSummaryDao {
   public abstract void deleteByKey(String key);

   public abstract List<ColorScheme> findByKey(String key);

   public abstract List<ColorScheme> findByKeys(List<String> keys);

   public abstract void fetchRange(int from, int to);

   public abstract void removeByCode(String code);

   public abstract void updateColorByCode(String color, String code);

   public abstract void updateAccountFields(String user, String acc, String memo, String whereClause);

   public abstract void demoteDefineByNode(String node);

   public abstract void deleteByCode(String code);
}
