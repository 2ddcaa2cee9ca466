/*
 * Reads GalleryPlay rows as Puzzle objects, either by id or all at once. The column-to-field
 * mapping is left to Puzzle.fromCursor, so the seven projected columns must stay in the order that
 * method reads them. openDatabase is public here and returns the writable database from the
 * GamePreferences helper, or null when that call throws IllegalStateException.
 */
package evnefen.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import evnefen.model.Puzzle;
import evnefen.util.GamePreferences;

public final class GalleryPlayDao {

    public static SQLiteDatabase openDatabase() throws SQLException {
        SQLiteDatabase db = null;
        try {
            db = GamePreferences.getExistingInstance().getDatabaseHelper().getWritableDatabase();
        }catch(IllegalStateException e) {
            e.printStackTrace();
        }

        return db;
    }



    /**
     * Synchronized on the class. Returns null when there is no database, no match or an exception,
     * and rethrows Errors.
     */
    public static synchronized Puzzle findById(int id) {
        try {
            try {
                SQLiteDatabase db = openDatabase();

                if (db == null) {
                    return null;
                }

                Cursor c = db.query("GalleryPlay", new String[]{"ID", "Name", "Description", "RequirementsStar", "DifficultLevel", "Icon", "IsDelete"}, "ID = " + id, null, null, null, null);

                // An unknown id leaves the cursor empty and gives null.
                boolean found = c.moveToFirst();

                Puzzle puzzle = found ? Puzzle.fromCursor(c) : null;
                c.close();
                return puzzle;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }catch (Throwable e) {
            throw e;
        }
    }

    /**
     * No where clause is given, so every row is returned whatever its IsDelete value. Returns an
     * empty list for an empty table, and null when no database is available or reading throws.
     */
    public static ArrayList<Puzzle> findAll() {
        try {
            try {
                SQLiteDatabase db = openDatabase();

                if (db == null) {
                    return null;
                }
                ArrayList<Puzzle> imgs = new ArrayList<Puzzle>();
                Cursor c = db.query("GalleryPlay", new String[]{"ID", "Name", "Description", "RequirementsStar", "DifficultLevel", "Icon", "IsDelete"}, null, null, null, null, null);

                c.moveToFirst();


                while (!c.isAfterLast()) {
                    Puzzle puzzle = Puzzle.fromCursor(c);
                    imgs.add(puzzle);
                    c.moveToNext();
                }

                c.close();
                return imgs;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
