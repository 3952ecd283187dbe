/*
 * Holds the handle that CodeListQuery reads as owner.database.
 */
package app.db.query;

import y1.s.j;

public final class ItemDao implements DaoMarker {
  public final j database;

  public ItemDao(j database) {
    this.database = database;
  }
}
