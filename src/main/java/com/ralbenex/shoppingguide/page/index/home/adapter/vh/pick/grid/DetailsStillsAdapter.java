/*
 * Banner grid for one home module. setData parses the module's JSON string into banner items,
 * stores the column count, and refreshes every row. Each new cell is sized to a screen-wide grid's
 * column width, and each bound cell loads its image without rounding. A click passes the bound
 * item and its current position to the listener, if one is set.
 */
package com.ralbenex.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1336983.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.ralbenex.shoppingguide.page.index.home.obj.HomePickData;
import com.ralbenex.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.ArrayList;
import java.util.List;

/** A module's banner images, each a cell as high as a screen-wide grid's column with the given count is wide. */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MTopBannerData.BannerItem bannerItem, int position);
    }

    private final Context context;
    private List<MTopBannerData.BannerItem> items = new ArrayList<>();
    private int columns = 1;
    private OnItemClickListener onItemClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void setData(HomePickData pickData, int columns) {
        // Gson returns null for a null or empty string, which the next line treats as no items.
        MTopBannerData banner = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        // A missing result or list becomes an empty list, so getItemCount never sees null.
        items = banner == null || banner.getBannerItemList() == null ? new ArrayList<>() : banner.getBannerItemList();
        // columns must be at least 1, since onCreateViewHolder divides by it.
        this.columns = columns;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_stills, parent, false);
        // Height is screen width over columns: 1080 px with 3 columns gives 360 px, with no
        // margins or spacing subtracted. Holders created earlier keep their height when setData
        // later changes columns.
        view.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / columns;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MTopBannerData.BannerItem item = items.get(position);
        // The item layout's root must be a SuperDraweeView, or the cast throws.
        ImageLoader.with(context).loadImage(item.getBannerImgUrl(), (SuperDraweeView) holder.itemView, 0.0F);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so it reflects moves since binding.
                // The item is the one captured at bind.
                onItemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
