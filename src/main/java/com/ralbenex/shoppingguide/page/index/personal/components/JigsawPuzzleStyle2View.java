/*
 * Renders a home-page jigsaw module as a vertical staggered grid of banner items. setModuleData
 * parses the module's JSON string into MTopBannerData. Only when that holds at least one item does
 * it install a new layout manager with the given column count, a new DetailsStillsAdapter fed the
 * whole HomePickData, and a click listener. A click with a jump target logs a click event through
 * StatsUtil, then hands the same page and element names to JumpUtil for navigation. init inflates
 * the layout, binds the views and captures both the application context and the hosting Activity.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1336983.R;
import com.ralbenex.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.ralbenex.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.ralbenex.shoppingguide.page.index.home.obj.HomePickData;
import com.ralbenex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ralbenex.shoppingguide.util.jump.handler.JumpUtil;
import com.ralbenex.shoppingguide.util.stats.track.event.StatsBuilder;
import com.ralbenex.shoppingguide.util.stats.track.event.StatsUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 首页-拼图2
 */

public class JigsawPuzzleStyle2View extends FrameLayout {

    /**
     * Application context for the adapter and stats calls; navigation uses activity instead.
     */
    private Context context;
    private Activity activity;
    private int position;
    private HomePickData pickData;
    private String moduleTitle;
    private String moduleDataJson;
    private MTopBannerData banner;
    /**
     * Column count from the latest setModuleData call.
     */
    private int spanCount;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    /**
     * Created and added once, on the first call that has items, and reused by later calls. Its
     * column count therefore stays at the first call's value: for example, 2 columns and then 3
     * leaves the decoration built for 2.
     */
    private GridSpacingItemDecoration spacingDecoration;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The cast throws when the view is created with a context that is not an Activity.
        activity = (Activity) getContext();
    }

    /**
     * The column count is for both the layout manager and the spacing decoration.
     */
    public void setModuleData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount; //列数
        this.pickData = pickData;
        // Any failure here, including a null pickData, is dropped, and banner then keeps whatever
        // an earlier call left in it.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleDataJson = this.pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            banner = gson.fromJson(moduleDataJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {

        }


        // With no items nothing is changed, so any grid set up by an earlier call stays on screen.
        if (banner != null && banner.getBannerItemList() != null && !banner.getBannerItemList().isEmpty()) {
            //首页-拼图2模版  列数
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            //首页-拼图2模版  adapter
            DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
            recyclerView.setAdapter(adapter);

            //设置item 之间的间隔

            if (spacingDecoration == null) {
                int spacing = 0;
                spacingDecoration = new GridSpacingItemDecoration(spanCount, spacing, true);
                recyclerView.addItemDecoration(spacingDecoration);
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            adapter.setData(pickData, spanCount);
            adapter.setOnItemClickListener(new DetailsStillsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MTopBannerData.BannerItem bannerItem, int position) {
                    // Here position is the callback's parameter, the clicked item's index, and it
                    // shadows the position field. Items without a JumpBean are ignored and no
                    // event is logged.
                    JumpBean jump = bannerItem.getJumpBean();

                    if (jump != null) {
                        // 【1.统计】 点击
                        int jumpType = jump.getJump_type();
                        StatsBuilder statistical = new StatsBuilder();
                        statistical.setEventId("click");
                        // The element name carries a 1-based index, e.g. the first item (position
                        // = 0) ends in "1".
                        statistical.setElementName("\u9996\u9875\u8f6e\u64adbanner".concat(String.valueOf(position + 1)));
                        statistical.setPageName("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");
                        Properties prop = new Properties();
                        // Jump type 1 is recorded as a goods jump with the jump value under gid.
                        // Every other type is recorded as normal, and prop is replaced by what
                        // putJumpProperties returns.
                        if (jumpType == 1) {
                            statistical.setJumpPage("goods");
                            prop.put("gid", jump.getJump_value());
                        } else {
                            statistical.setJumpPage("normal");
                            prop = StatsUtil.putJumpProperties(prop, jump);
                        }
                        statistical.setProperties(prop);

                        StatsUtil.onEvent(context,
                                statistical.getEventId(),
                                statistical.getElementName(),
                                statistical.getPageName(),
                                statistical.getJumpPage(),
                                statistical.getProperties());
                        // The params are built only after the event is logged, and they travel
                        // with the jump to its destination.
                        String params = StatsUtil.buildStatsParams(false, statistical.getPageName(), statistical.getElementName());
                        JumpUtil.jump(activity, jump, params);
                    }

                }
            });
        }

    }


    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

}
