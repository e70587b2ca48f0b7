/*
 * Room database holding only the panel table. getInstance builds one shared instance the first
 * time it is called and returns that same instance afterwards.
 */
package vn.fenvelix.magictouch.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {PanelItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance keeps no activity alive. Being
            // synchronized, two first calls at once cannot build two databases.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "magictouch.db").build();
        }
        return instance;
    }

    public abstract Controller controller();
}
