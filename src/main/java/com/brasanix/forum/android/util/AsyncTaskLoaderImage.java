package com.brasanix.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images off the main thread: each url is downloaded and decoded in the background, and the
 * callback gets the bitmap on the main thread, or null when the url is null or the load fails.
 */
public class AsyncTaskLoaderImage {

    private static final String TAG = "AsyncTaskLoaderImage";
    private static AsyncTaskLoaderImage asyncTaskLoaderImage;

    /**
     * Gets the loaded image and its url.
     */
    public interface BitmapImageCallback {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    private AsyncTaskLoaderImage() {
    }

    /**
     * context is not used; all callers share one loader.
     */
    public static AsyncTaskLoaderImage getInstance(Context context) {
        if (asyncTaskLoaderImage == null) {
            asyncTaskLoaderImage = new AsyncTaskLoaderImage();
        }
        return asyncTaskLoaderImage;
    }

    /**
     * The url of the image at the given size, such as "640x480"; a null or empty url is returned
     * as it is.
     */
    public static String formatUrl(String url, String size) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        // For example "pic.jpg" with "640x480" gives "pic.jpg?size=640x480".
        return url + "?size=" + size;
    }

    public void loadAsync(final String url, final BitmapImageCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // A null url is not fetched; the callback then gets a null bitmap.
                return url == null ? null : loadBitmap(url);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread; passing url lets callers drop results for an image no
                // longer shown.
                callback.onImageLoaded(bitmap, url);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10000 ms, 10 s, for each of connect and read; a stalled server fails then instead of
            // holding a pool thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any answer but 200 gives a null bitmap.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                MCLogUtil.e(TAG, "image " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            try {
                // decodeStream returns null when the data is not an image.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            MCLogUtil.e(TAG, "image " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Done in finally so the connection is released on success, error answer and
                // exception alike.
                connection.disconnect();
            }
        }
    }
}
