package evnefen.net;

import android.content.Context;

public abstract class UrlRequestTask extends BaseAsyncTask<Void, String, String> {
    Context context;

    public UrlRequestTask(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    @Override
    protected void onPostExecute2(String result) {
        super.onPostExecute2(result);
    }

    @Override
    protected String doInBackground2(Void... arg) {
        String text = null;
        try {
            text = HttpHelper.request(getUrl(), HttpHelper.Method.GET);
        } catch (Exception ex) {
        }

        return text;
    }
}
