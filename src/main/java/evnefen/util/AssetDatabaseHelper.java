/*
 * Copies a bundled SQLite file from the app's assets into the app's database directory once, so
 * the SQLiteOpenHelper base can then open it like any local database. copyDatabaseFromAssets
 * returns at once when the target file exists; otherwise it opens a readable database, writes the
 * asset over that file and closes the helper. onCreate and onUpgrade are empty, so schema and rows
 * come only from the asset.
 */
package evnefen.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDatabaseHelper
  extends SQLiteOpenHelper
{
  private Context context;
  private String databaseName = "";
  
  public AssetDatabaseHelper(Context context, String name)
  {
    super(context, name, null, 2);
    databaseName = name;
    this.context = context;
  }
  
  public final void copyDatabaseFromAssets()
    throws IOException
  {
    if (!context.getDatabasePath(databaseName).exists())
    {
      // Opening creates the database file and its directory, so the FileOutputStream below has
      // somewhere to write.
      getReadableDatabase();
      try
      {
        File databasePath = context.getDatabasePath(databaseName);
        if ((databasePath != null) && (TextUtils.isEmpty(databasePath.getAbsolutePath()))) {
          databasePath = new File("/data/data/spot.diff/databases/game_spotthedifferences.sqlite");
        }
        FileOutputStream output = new FileOutputStream(databasePath.getAbsolutePath());
        byte[] bytes = new byte[1024];
        InputStream input = context.getAssets().open(databaseName);
        for (;;)
        {
          int i = input.read(bytes);
          // read returns -1 at end of stream; a zero count is also taken as the end.
          if (i <= 0) {
            break;
          }
          output.write(bytes, 0, i);
        }
        input.close();
        output.flush();
        output.close();
      }
      catch (Exception e)
      {
        // A missing asset or a failed write leaves no database behind, so the next start copies again
        close();
        context.deleteDatabase(databaseName);
        throw new IOException("Error copying database", e);
      }
      try
      {
        // Closing drops the handle on the empty file opened above, so the next open starts from
        // the copied data.
        close();
      }
      catch (Exception e)
      {
        throw new Error("Error copying database");
      }
    }
  }
  
  public final void onCreate(SQLiteDatabase database) {}
  
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
