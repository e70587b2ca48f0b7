/*
 * Room DAO whose only query, cleanPanel, deletes every row of the panel table.
 */
package vn.fenvelix.magictouch.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

@Dao
public interface Controller {
    @Query("DELETE FROM panel")
    void cleanPanel();
}
