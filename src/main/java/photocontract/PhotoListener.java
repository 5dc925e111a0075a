/*
 * Callback contract of the photo presenter: the folder view type is answered through
 * onFoldersLoaded, and the date types through onPhotosLoaded with groups keyed by formatted date,
 * in display order.
 */
package photocontract;

import android.content.Context;

import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;

import java.util.LinkedHashMap;
import java.util.List;

/** Receives loaded photos on the main thread; getContext gives the presenter its content resolver. */
public interface PhotoListener {

    void onPhotosLoaded(LinkedHashMap<String, List<PhotoItem>> result);

    void onFoldersLoaded(List<ImageFolder> folderData);

    Context getContext();
}
