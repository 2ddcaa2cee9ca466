/*
 * Loads the Location rows tied to one image as LayoutPadding objects that hold a position and
 * size, reading the six projected columns by position.
 */
package evnefen.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import evnefen.model.LayoutPadding;
import evnefen.util.GamePreferences;

public final class LocationDao {
	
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
	 * Synchronized on the class. Returns an empty list when the image has no locations, and null
	 * when no database is available or the query throws. With a single try, Errors go straight to
	 * the caller.
	 */
	public static synchronized ArrayList<LayoutPadding> findByImageId(int imageId) {
        try {
            SQLiteDatabase db = openDatabase();

            if (db == null) {
                return null;
            }

            ArrayList<LayoutPadding> padds = new ArrayList<LayoutPadding>();

            Cursor c = db.query("Location", new String[] { "ID", "X", "Y", "WIDTH", "HEIGHT", "IMAGEID" }, "IMAGEID = " + imageId, null, null, null, null);

            c.moveToFirst();

            while (!c.isAfterLast()) {
                LayoutPadding padd = fromCursor(c);
                padds.add(padd);
                c.moveToNext();
            }

            c.close();
            return padds;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
	
	/**
	 * Indices 0 to 5 are ID, X, Y, WIDTH, HEIGHT and IMAGEID, as in the projection. A failed read
	 * leaves the later fields as a new LayoutPadding holds them.
	 */
	private static LayoutPadding fromCursor(Cursor c) {
		LayoutPadding padding = new LayoutPadding();
		
	    try {
	        padding.setId(c.getInt(0));
	        padding.setX(c.getInt(1));
	        padding.setY(c.getInt(2));
	        padding.setWidth(c.getInt(3));
	        padding.setHeight(c.getInt(4));
	        padding.setImageId(c.getInt(5));
        }catch (Exception e) {

        }

		return padding;
	}
}
