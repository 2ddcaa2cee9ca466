package evnefen.net;

import android.os.AsyncTask;

/**
 * An AsyncTask whose work is done in doInBackground2 and whose result is handed to
 * onPostExecute2 on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected final Result doInBackground(Params... params) {
        return doInBackground2(params);
    }

    protected abstract Result doInBackground2(Params... params);

    @Override
    protected final void onPostExecute(Result result) {
        onPostExecute2(result);
    }

    protected void onPostExecute2(Result result) {
    }
}
