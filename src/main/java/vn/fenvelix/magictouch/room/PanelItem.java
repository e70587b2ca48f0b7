package vn.fenvelix.magictouch.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

// One item of the floating panel: the action it runs.
@Entity(tableName = "panel")
public class PanelItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String action;
}
