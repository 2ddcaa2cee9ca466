/*
 * Holds shared static state for a horizontal photo strip and switches it between the list and an
 * empty placeholder. loadPhotos fills photos from GalleryPlayDao, and LoadPhotosTask calls
 * showList when its background work ends, which wraps photos in a GalleryAdapter. activity,
 * photoList and emptyView must be assigned before showEmpty or showList runs.
 */
package evnefen.activity.photolist;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.List;

import evnefen.adapter.GalleryAdapter;
import evnefen.database.GalleryPlayDao;
import evnefen.model.Puzzle;
import evnefen.util.BackgroundTask;

public final class PhotoListScreen {
  public static HorizontalListView photoList;
  public static ImageView emptyView;
  public static Activity activity = null;

  public static ImageButton prevButton = null;
  public static ImageButton nextButton = null;
  public static int listWidth = 0;
  public static int listHeight = 0;

  public static GalleryAdapter adapter = null;
  public static List<Puzzle> photos = null;

  public static void showEmpty() {
    emptyView.setVisibility(View.VISIBLE);
    photoList.setVisibility(View.GONE);
  }

  public static final class LoadPhotosTask
      extends BackgroundTask {

    @Override
    protected final void onProgressUpdate() {
    }

    @Override
    protected final void onPostExecute(Object object) {
      super.onPostExecute(object);
      PhotoListScreen.showList();
    }
  }

  public static LoadPhotosTask loadTask;

  /**
   * Only a task that is still RUNNING is cancelled and forgotten; a finished or pending task stays
   * referenced.
   */
  public static void cancelLoading() {
    if (loadTask != null &&
        loadTask.getStatus() == BackgroundTask.Status.RUNNING) {
      loadTask.cancel();
      loadTask = null;
    }
  }

  public static void showList() {
    // A null or empty list leaves both views unchanged and only shows a long toast.
    if (photos != null && photos.size() > 0) {
      adapter = new GalleryAdapter(activity, photos);
      photoList.setAdapter(adapter);

      emptyView.setVisibility(View.GONE);
      photoList.setVisibility(View.VISIBLE);
    } else {
      Toast.makeText(activity, "Không có dữ liệu", Toast.LENGTH_LONG).show();
    }
  }

  public static void loadPhotos() {
    try{
      photos = GalleryPlayDao.findAll();
      // Width grows by 280 per photo, e.g. 3 photos give 840; if findAll throws, photos and
      // listWidth keep their earlier values.
      listWidth = 280 * photos.size();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
