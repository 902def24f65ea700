/*
 * Shows a list of PersonalTkConfigBean entries as a single-row grid: each data update sets the
 * column count to the list size, so all items sit side by side. The constructors run init, which
 * attaches one MineProxyGridAdapter and a three-column ScrollerGridLayoutManager with scrolling
 * turned off. Later updates only swap the adapter's data and the layout manager's span count. A
 * locked flag, set only through setNewDataLocked, makes setNewData do nothing, so a pinned list is
 * not overwritten. Each cell shows a web image or a local resource, plus a label.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1336983.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

    /**
     * Created empty at field initialisation, which runs before the constructor body, so init can
     * attach it. The same instance serves for the view's whole life.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    /**
     * Kept as a field because setSpanCount changes its column count after init.
     */
    private ScrollerGridLayoutManager layoutManager;
    // 为true时setNewData不再更新数据
    private boolean locked = false;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));

        // Three columns is only the starting count, and the first data update replaces it with the
        // list size.
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        // Scrolling is off both in the layout manager and for nested scrolling, so the grid does
        // not scroll by itself.
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);

        setLayoutManager(layoutManager);

        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItem(int pos) {
        return adapter.getItem(pos);
    }

    /**
     * Ignored while locked. The list must be non-null, and its size becomes the column count (at
     * least one), e.g. four items give four columns in one row.
     */
    public void setNewData(List<PersonalTkConfigBean> list) {
        if (!locked) {
            adapter.setNewData(list);
            setSpanCount(list.size()); // 设置展示列数
        }
    }

    /**
     * Applies the list whatever the current lock is, then leaves the lock at the given value.
     * Passing false is the only way to make setNewData work again.
     */
    public void setNewDataLocked(List<PersonalTkConfigBean> list, boolean locked) {
        this.locked = locked;
        adapter.setNewData(list);
        setSpanCount(list.size());
    }

    public void setSpanCount(int spanCount) {
        // Clamps to one, so an empty list gives one column instead of zero.
        layoutManager.setSpanCount(Math.max(1, spanCount));
    }

    /**
     * Binds each cell from the cell layout resource. convert forwards to bindItem, which a
     * subclass can override.
     */
    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, PersonalTkConfigBean item) {
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            // A non-empty image URL wins. Otherwise the local resource is set as the background,
            // not as the image source, and an earlier web image is cleared.
            if (!StringUtil.isEmpty(item.getImg())) {
                Glide.with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            } else {
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            }

            // The label prefers text and falls back to name when text is empty.
            if (StringUtil.isEmpty(item.getText())) {
                helper.setText(R.id.tv_label, item.getName());
            } else {
                helper.setText(R.id.tv_label, item.getText());
            }
        }
    }
}
