/*
 * Background task that decodes an entry thumbnail from a content URI through the adapter's content
 * resolver, stores a successful result in the adapter's shared bitmap cache and paints it into the
 * ImageView only if that view's tag still points to this task. The view is held weakly so a
 * pending load does not keep a discarded row alive.
 */
package com.mivorio.dev327757.app310782;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    final RssEntryAdapter owner;
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Set by loadThumbnail in the background and read in onPostExecute to build the cache key.
     */
    private Uri uri;

    public ThumbnailLoadTask(final RssEntryAdapter owner, final ImageView imageView) {
        this.owner = owner;
        imageViewRef = new WeakReference<>(imageView);
    }

    private Bitmap loadThumbnail(Uri... params) {
        uri = params[0];
        Bitmap bitmap = null;
        try {
            final InputStream inputStream = owner.context.getContentResolver().openInputStream(uri);
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 4096);

            // decodeStream returns null for data it cannot decode; any exception, such as a
            // missing entry, also leaves the result null.
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // leave the bitmap null
        }

        return bitmap;
    }

    @Override
    protected final Bitmap doInBackground(Uri... params) {
        return loadThumbnail(params);
    }

    @Override
    protected final void onPostExecute(final Bitmap result) {
        // Only successful decodes are cached, so a failed entry is tried again on its next bind.
        if (result != null) {
            RssEntryAdapter.bitmapCache.put(uri.toString(), new SoftReference<>(result));
        }

        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            // A view rebound to another row has a different or null tag, so a stale result is
            // cached but not shown.
            if (imageView != null && this == imageView.getTag()) {
                if (result != null) {
                    imageView.setImageBitmap(result); // success
                } else {
                    imageView.setImageResource(R.drawable.rss_feed_default); // default
                }
                imageView.setTag(null); // reset our tag so future in-line loads will not have to compare useless values
            }
        }
    }
}
