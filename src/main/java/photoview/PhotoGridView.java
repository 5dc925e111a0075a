/*
 * Flattens an ordered map into one list in which each key String is a header row and each
 * PhotoItem a thumbnail cell. It is the adapter of a RecyclerView it creates and owns. A
 * GridLayoutManager gives headers the full span and photos one span each, so every group starts on
 * a new row. Cells are square: their height is the parent width over columns, and that height is
 * also the pixel size asked of DisplayInitializer, which decodes synchronously during bind.
 */
package photoview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.photo.bean.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import display.DisplayInitializer;
import photocontract.ViewModeHolder;

/**
 * Base of the photo views: a grid of square thumbnails, columns wide, under a full-width header
 * per key of the data. It needs a load until data has been set.
 */
public class PhotoGridView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView recyclerView;
    private final int columns;
    /**
     * Mixed list in which a String means a header and a PhotoItem means a photo; getItemViewType
     * and onBindViewHolder handle only these two kinds.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * False until the first setData; needsLoad returns the inverse, and nothing resets it.
     */
    private boolean loaded;
    protected ViewModeHolder presenter;

    PhotoGridView(Context context, final int columns) {
        this.columns = columns;
        recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 4 columns, a group of 6 photos takes one header row, one full row
                // and a row of 2, leaving 2 cells empty before the next header.
                return getItemViewType(position) == 0 ? columns : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The adapter binds itself to its own RecyclerView, so callers place getView in a layout
        // rather than setting an adapter.
        recyclerView.setAdapter(this);
    }

    public RecyclerView getView() {
        return recyclerView;
    }

    public boolean needsLoad() {
        return !loaded;
    }

    public void setPresenter(ViewModeHolder presenter) {
        this.presenter = presenter;
    }

    public void setData(LinkedHashMap<String, List<PhotoItem>> data) {
        // Replaces everything; an empty map gives an empty list but still counts as loaded.
        items.clear();
        for (Map.Entry<String, List<PhotoItem>> group : data.entrySet()) {
            items.add(group.getKey());
            items.addAll(group.getValue());
        }
        loaded = true;
        // Full refresh, since the whole list is rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 8 dp in pixels. Example: at density 2.0 this is 16 px, so headers get 16 px on the sides
        // and 32 px on top, and photos get 2 px all round.
        int pad = (int) (parent.getResources().getDisplayMetrics().density * 8);
        if (viewType == 0) {
            TextView header = new TextView(parent.getContext());
            header.setPadding(pad, 2 * pad, pad, pad);
            header.setTextSize(16);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            view = header;
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(pad / 8, pad / 8, pad / 8, pad / 8);
            // Height is the parent width measured when the holder is created: 1080 px over 4
            // columns gives 270 px. If the parent is still unmeasured this is 0, which makes
            // thumbnail skip downsampling.
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, parent.getMeasuredWidth() / columns));
            view = image;
        }
        // An anonymous subclass, because ViewHolder is abstract; it holds nothing, and bind casts
        // itemView back.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // This test mirrors getItemViewType, so each cast matches the view created for that type.
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
        } else {
            ((ImageView) holder.itemView).setImageBitmap(DisplayInitializer.thumbnail(
                    ((PhotoItem) item).getPath(), holder.itemView.getLayoutParams().height));
        }
    }
}
