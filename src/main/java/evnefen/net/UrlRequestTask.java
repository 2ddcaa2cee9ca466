/*
 * Base AsyncTask that runs an HTTP GET on the URL from the subclass's getUrl() off the main thread
 * and hands the response text to onPostExecute.
 */
package evnefen.net;

import android.content.Context;
import android.os.AsyncTask;

public abstract class UrlRequestTask extends AsyncTask<Void, String, String> {
    Context context;

    public UrlRequestTask(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... arg) {
        String text = null;
        // Any exception, including one from getUrl(), is swallowed, so onPostExecute receives null
        // on failure.
        try {
            text = HttpHelper.request(getUrl(), HttpHelper.Method.GET);
        } catch (Exception ex) {
        }

        return text;
    }
}
