/*
 * Looks up Gallery rows as Tally objects and counts the rows in that table. Each call takes the
 * writable database from the GamePreferences helper and treats its absence as no result.
 */
package evnefen.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import evnefen.model.Tally;
import evnefen.util.GamePreferences;

public final class GalleryDao {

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
     * Synchronized on the class. Returns null when no database is available, when the id matches
     * nothing, or when the query throws; Errors are rethrown.
     */
    public static synchronized Tally findById(int id) {
        try {
        try {
            SQLiteDatabase db = openDatabase();

            if (db == null) {
                return null;
            }

            Cursor c = db.query("Gallery", new String[] { "ID", "Path", "Difficult"}, "ID = " + id, null, null, null, null);

            // With no matching row the cursor is empty and null is returned.
            boolean found = c.moveToFirst();

            Tally tally = found ? fromCursor(c) : null;
            c.close();
            return tally;
        }catch(Exception e) {
            e.printStackTrace();
        }
        return null;
        }catch(Throwable e) {
            throw e;
        }
    }
    /**
     * Counts by stepping the cursor through every row rather than asking the database for a count.
     * Returns 0 when there is no database; an exception mid-scan returns the rows counted so far.
     */
    public static int count() {
        try {
            int count = 0;
            try {
                SQLiteDatabase db = openDatabase();
                if (db == null)
                    return 0;

                Cursor c = db.query("Gallery", new String[]{"ID", "Path", "Difficult"}, null, null, null, null, null);

                c.moveToFirst();
                while (!c.isAfterLast()) {
                    count++;
                    c.moveToNext();
                }

                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count;
        }catch(Throwable e) {
            throw e;
        }
    }


	/**
	 * Column 0 is ID, 1 is Path and 2 is Difficult. A failed read stops the mapping there, and the
	 * later fields stay as a new Tally holds them.
	 */
	private static Tally fromCursor(Cursor c) {
		Tally tally = new Tally();

		try {
			tally.setId(c.getInt(0));
			tally.setPath(c.getString(1));
			tally.setDifficulty(c.getInt(2));
		}catch(Exception e) {

		}
		
		return tally;
	}
}
