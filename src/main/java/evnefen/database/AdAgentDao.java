/*
 * Reads and writes ad mediation settings in the AdAgent table, turning each row into an AdsConfig
 * and back. Every public method first calls openDatabase and treats a null database as "nothing to
 * do", returning null or false. Reads go through fromCursor, which depends on the eleven projected
 * columns keeping their order. Writes run update-then-insert inside a transaction, so a row keyed
 * by AdsMediationID is replaced when present and added when not.
 */
package evnefen.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;

import java.util.ArrayList;
import java.util.List;

import evnefen.model.AdsConfig;
import evnefen.util.GamePreferences;

public final class AdAgentDao {

    /**
     * Takes the writable database from the helper held by the existing GamePreferences instance.
     * Returns null instead of throwing when that call raises IllegalStateException, so callers
     * must check for null; other exceptions still reach the caller.
     */
    private static SQLiteDatabase openDatabase() throws SQLException {
        SQLiteDatabase db = null;
        try {
            db = GamePreferences.getExistingInstance().getDatabaseHelper().getWritableDatabase();
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Maps by position: index 0 is AdsMediationID through index 10 DateClick, matching the
     * projections in findById and findAll. Active is true only for a stored 1, so any other value
     * reads as inactive. An exception on any column stops the mapping there, and the remaining
     * fields stay as a new AdsConfig holds them.
     */
    private static AdsConfig fromCursor(Cursor c) {
        AdsConfig cfg = new AdsConfig();
        try {
            cfg.setMediationId(c.getInt(0));
            cfg.setName(c.getString(1));
            cfg.setLimitedRequest(c.getLong(2));
            cfg.setLimitedClickPerUser(c.getInt(3));
            cfg.setLimitedClickRate(c.getFloat(4));
            cfg.setActive(c.getInt(5) == 1);
            cfg.setLink(c.getString(6));
            cfg.setPriority(c.getInt(7));
            cfg.setViewType(c.getInt(8));
            cfg.setTimePeriod(c.getInt(9));
            cfg.setClickedTime(c.getLong(10));
        }catch(Exception e) {

        }

        return cfg;
    }

    /**
     * Synchronized on the class, so two findById calls never query at once; findAll and the save
     * methods are not synchronized. The outer catch rethrows, so only Exceptions are printed and
     * turned into null, while Errors reach the caller.
     */
    public static synchronized AdsConfig findById(int id) {
        try {
            try {
                SQLiteDatabase db = openDatabase();

                if (db == null) {
                    return null;
                }
                Cursor c = db.query("AdAgent", new String[]{"AdsMediationID", "AdsName", "LimitedRequest", "LimitedClickPerUser", "LimitedClickRate", "Active", "AdsLink", "Priority", "ViewType", "AdsTimePeriod","DateClick"}, "AdsMediationID = " + id, null, null, null, null);

                // An id with no row gives null
                boolean found = c.moveToFirst();

                AdsConfig cfg = found ? fromCursor(c) : null;

                c.close();

                return cfg;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }catch(Throwable e) {
            throw e;
        }
    }

    /**
     * Returns an empty list for an empty table, because isAfterLast is already true after
     * moveToFirst on a cursor with no rows. Returns null when no database is available or the
     * query or mapping throws. No ORDER BY is given, so rows come back in whatever order the query
     * yields.
     */
    public static ArrayList<AdsConfig> findAll() {
        try {
            try {
                SQLiteDatabase db = openDatabase();

                if (db == null) {
                    return null;
                }
                ArrayList<AdsConfig> configs = new ArrayList<AdsConfig>();


                Cursor c = db.query("AdAgent", new String[]{"AdsMediationID", "AdsName", "LimitedRequest", "LimitedClickPerUser", "LimitedClickRate", "Active", "AdsLink", "Priority", "ViewType", "AdsTimePeriod", "DateClick"}, null, null, null, null, null);

                c.moveToFirst();

                while (!c.isAfterLast()) {
                    AdsConfig cfg = fromCursor(c);

                    configs.add(cfg);
                    c.moveToNext();
                }

                c.close();

                return configs;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }catch(Throwable e) {
            throw e;
        }
    }


    /**
     * Returns true only if at least one existing row was updated and the batch was committed; rows
     * that were newly inserted do not set the result.
     */
    public static boolean saveAll(List<AdsConfig> configs) {
        if (configs == null)
            return false;

        boolean result = false;
        SQLiteDatabase db = null;

        try {
            db = openDatabase();

            if (db != null) {
                db.beginTransaction();

                for (AdsConfig cfg : configs) {
                    ContentValues cv = new ContentValues();
                    cv.put("AdsMediationID", cfg.getMediationId());
                    cv.put("AdsName", cfg.getName());
                    cv.put("LimitedRequest", cfg.getLimitedRequest());
                    cv.put("LimitedClickPerUser", cfg.getLimitedClickPerUser());
                    cv.put("LimitedClickRate", cfg.getLimitedClickRate());
                    // The Boolean is stored as 1 or 0, which matches the == 1 test in fromCursor.
                    cv.put("Active", cfg.isActive());
                    cv.put("AdsLink", cfg.getLink());
                    cv.put("Priority", cfg.getPriority());
                    cv.put("ViewType", cfg.getViewType());
                    cv.put("AdsTimePeriod", cfg.getTimePeriod());

                    // DateClick is not among these values, so an update keeps the stored click
                    // time and an insert is written without one. update returns the count of
                    // changed rows, and zero means no row has this AdsMediationID. Example: saving
                    // ids 3 and 7 when only 3 exists updates 3, which sets result to true, and
                    // inserts 7.
                    long res = db.update("AdAgent", cv, "AdsMediationID = " + cfg.getMediationId(), null);

                    if (res != 0)
                        result = true;


                      // CONFLICT_IGNORE skips a row that would break a table constraint instead of
                      // throwing, so that row does not roll back the batch.
                      if (res == 0)
                        db.insertWithOnConflict("AdAgent", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                 }

                // Marks the batch for commit. endTransaction in the finally block then commits
                // every update and insert together, or rolls them all back if an exception skipped
                // this line.
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The batch is rolled back, so no row counts as saved
            result = false;
        } finally {
            // Any failure while ending the transaction is only printed, so it never replaces the
            // result already chosen.
            try {
                db.endTransaction();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (SQLiteDatabaseCorruptException e)  {
                e.printStackTrace();
            }
            catch (SQLiteDiskIOException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Saves one config the same way as saveAll, but also writes DateClick, making this the path
     * that stores a click time. Returns null when no database is available. Otherwise it returns
     * the object it was given, and an exception during the write is printed rather than passed on.
     */
    public static AdsConfig save(AdsConfig cfg) {
        SQLiteDatabase db = null;

        try {
            db = openDatabase();

            if (db != null) {
                db.beginTransaction();

                ContentValues cv = new ContentValues();
                cv.put("AdsMediationID", cfg.getMediationId());
                cv.put("AdsName", cfg.getName());
                cv.put("LimitedRequest", cfg.getLimitedRequest());
                cv.put("LimitedClickPerUser", cfg.getLimitedClickPerUser());
                cv.put("LimitedClickRate", cfg.getLimitedClickRate());
                cv.put("Active", cfg.isActive());
                cv.put("AdsLink", cfg.getLink());
                cv.put("Priority", cfg.getPriority());
                cv.put("ViewType", cfg.getViewType());
                cv.put("AdsTimePeriod", cfg.getTimePeriod());
                cv.put("DateClick",cfg.getClickedTime());

                long res = db.update("AdAgent", cv, "AdsMediationID = " + cfg.getMediationId(), null);

                if (res == 0)
                    db.insertWithOnConflict("AdAgent", null, cv, SQLiteDatabase.CONFLICT_IGNORE);

                db.setTransactionSuccessful();
            } else {
                // no database available: nothing was saved
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (SQLiteDatabaseCorruptException e)  {
                e.printStackTrace();
            }
            catch (SQLiteDiskIOException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cfg;
    }
}
