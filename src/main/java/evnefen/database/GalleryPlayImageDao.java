/*
 * Lists the GalleryPlay_Image link rows for one gallery play, turning each GalleryPlayID and
 * ImageID pair into a Stats object.
 */
package evnefen.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import evnefen.model.Stats;
import evnefen.util.GamePreferences;

public final class GalleryPlayImageDao {

    private static SQLiteDatabase openDatabase() throws SQLException {
        SQLiteDatabase db = null;
        try {
            db = GamePreferences.getExistingInstance().getDatabaseHelper().getWritableDatabase();
        }catch(IllegalStateException e) {
            e.printStackTrace();
        }

        return db;
    }

    /**
     * Example: with rows (4, 10) and (4, 11), an id of 4 yields two Stats with image ids 10 and
     * 11, and an id with no rows yields an empty list. Null means no database was available or the
     * query or mapping threw; Errors are rethrown.
     */
    public static ArrayList<Stats> findByGalleryPlayId(int id) {
        try {
            try {
                SQLiteDatabase db = openDatabase();

                if (db == null) {
                    return null;
                }
                ArrayList<Stats> rels = new ArrayList<Stats>();

                Cursor c = db.query("GalleryPlay_Image", new String[]{"GalleryPlayID", "ImageID"}, "GalleryPlayID = " + id, null, null, null, null);

                c.moveToFirst();

                while (!c.isAfterLast()) {
                    Stats stats = fromCursor(c);
                    rels.add(stats);
                    c.moveToNext();
                }

                c.close();
                return rels;


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        } catch (Throwable e) {
            throw e;
        }
    }
    /**
     * Column 0 is GalleryPlayID and column 1 is ImageID.
     */
    private static Stats fromCursor(Cursor c) {
        Stats stats = new Stats();

        // A failed read stops the mapping, and the remaining field stays as a new Stats holds it.
        try {
            stats.setGalleryPlayId(c.getInt(0));
            stats.setImageId(c.getInt(1));
        }catch(Exception e) {

        }

        return stats;
    }
}
