/*
 * Reads Image rows as LevelInfo objects, either all rows of one gallery or a single row by ID.
 * Both queries share the same five-column projection, which fromCursor maps by position.
 */
package evnefen.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import evnefen.model.LevelInfo;
import evnefen.util.GamePreferences;

public final class ImageDao {
	/**
	 * Not synchronized, unlike findById. Returns an empty list when the gallery has no images, and
	 * null when no database is available or reading throws; the outer catch rethrows Errors.
	 */
	public static ArrayList<LevelInfo> findByGalleryId(int galleryId) {
		try {
			try {
			   SQLiteDatabase db = openDatabase();

			   if (db == null) {
			        return null;
				}
			 
				ArrayList<LevelInfo> infos = new ArrayList<LevelInfo>();
			    
				Cursor c = db.query("Image", new String[] { "ID", "Image1", "Image2", "GalleryID", "SourceID" }, "GalleryID = " + galleryId, null, null, null, null);
			      
				c.moveToFirst();
			    
				while(!c.isAfterLast()){
					LevelInfo info = fromCursor(c);
					infos.add(info);
					c.moveToNext();
				}
			    
				c.close();
				return infos;

			}catch(Exception e) {
				e.printStackTrace();
			 }
	
			 return null;
		}catch(Throwable e) {
			throw e;
		}
	}
	
	/**
	 * Returns null rather than throwing when the helper call raises IllegalStateException; both
	 * finders check for that null first.
	 */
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
	 * Synchronized on the class, so lookups by id never overlap. Exceptions are printed and give
	 * null, while Errors are rethrown.
	 */
	public static synchronized LevelInfo findById(int id) {
		try {
	        try {
	        	SQLiteDatabase db = openDatabase();

	        	if (db == null) {
	        		return null;
	        	}
	            
	        	Cursor c = db.query("Image", new String[] { "ID", "Image1", "Image2", "GalleryID", "SourceID" }, "ID = " + id, null, null, null, null);
	        	
	            // If the id matches nothing, null is returned.
	            boolean found = c.moveToFirst();
	            
	            LevelInfo info = found ? fromCursor(c) : null;
	            
	            c.close();
	            return info;
	        }catch(Exception e) {
	            e.printStackTrace();
	        }
	        return null;
		}catch(Throwable e) {
			throw e;
		}
    }

    /**
     * The five columns are mapped by position, in the order of the projection.
     */
    private static LevelInfo fromCursor(Cursor c) {
		LevelInfo info = new LevelInfo();
		
		// A failed read stops the mapping there, and the later fields stay as a new LevelInfo
		// holds them.
		try {
		    info.setId(c.getInt(0));
		    info.setImage1(c.getString(1));
		    info.setImage2(c.getString(2));
	    	info.setGalleryId(c.getInt(3));
	    	info.setSourceId(c.getInt(4));
		}catch(Exception e) {
			
		}
		
		return info;
	}
}
