/*
 * Renders a home-page jigsaw module of four fixed image slots, img1 to img4. setModuleData parses
 * the module JSON into MTopBannerData and, when it has items, maps item i to slot i. That slot
 * loads the item's banner image and gets a click listener that logs a click event through
 * StatsUtil, then opens the item's jump with JumpUtil. init inflates the layout, binds the views
 * with ButterKnife and keeps the application context and hosting Activity for those calls.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1336983.R;
import com.ralbenex.shoppingguide.page.index.home.obj.HomePickData;
import com.ralbenex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ralbenex.shoppingguide.util.jump.handler.JumpUtil;
import com.ralbenex.shoppingguide.util.stats.track.event.StatsBuilder;
import com.ralbenex.shoppingguide.util.stats.track.event.StatsUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 首页-拼图4
 */

public class JigsawPuzzleStyle4View  extends FrameLayout {

    /**
     * Application context used by ImageLoader and StatsUtil; JumpUtil gets activity.
     */
    private Context context;
    private Activity activity;
    private int position;
    private HomePickData pickData;

    private String moduleTitle;
    private String moduleDataJson;
    private MTopBannerData banner;

    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;
    @Bind(R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context,null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4,this,true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // Throws ClassCastException if the view's context is not an Activity.
        activity = (Activity) getContext();
    }

    public void setModuleData(HomePickData pickData, int position) {
        this.position  = position ;
        this.pickData = pickData;
        // Errors, including a null pickData or malformed JSON, are caught and ignored, and banner
        // then still holds the previous call's result.
        try {
            moduleTitle = pickData.getModuleTitle();
            moduleDataJson = pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            banner = gson.fromJson(moduleDataJson, new TypeToken<MTopBannerData>(){}.getType());
        } catch (Exception e) {

        }

        // Nothing is updated without items, so a previous call's images and listeners stay.
        if (banner != null && banner.getBannerItemList() != null && !banner.getBannerItemList().isEmpty()) {
            List<SuperDraweeView> superDraweeViews = new ArrayList<>();
            superDraweeViews.add(img1);
            superDraweeViews.add(img2);
            superDraweeViews.add(img3);
            superDraweeViews.add(img4);

            for(int i = 0; i < banner.getBannerItemList().size(); i++){
                // Items beyond four are skipped. With six items only the first four show, and with
                // three items img4 is left untouched.
                if(i < superDraweeViews.size()){
                    MTopBannerData.BannerItem b = banner.getBannerItemList().get(i);
                    ImageLoader.with(context).loadImage(b.getBannerImgUrl(),
                            superDraweeViews.get(i),
                            0.0F);
                    // Effectively final copy for the lambda. finalI + 1 makes the element name
                    // 1-based, so a click on img4 (i = 3) logs a name ending in 4.
                    int finalI = i;
                    superDraweeViews.get(i).setOnClickListener(v -> {
                        // b is captured per slot, so each listener uses its own item's jump.
                        // Without a JumpBean the click does nothing.
                        JumpBean jump = b.getJumpBean() ;
                        if (jump != null) {
                            int jumpType = jump.getJump_type();
                            StatsBuilder statistical = new StatsBuilder();
                            statistical.setEventId("click");
                            statistical.setElementName("\u9996\u9875\u8f6e\u64adbanner".concat(String.valueOf(finalI + 1)));
                            statistical.setPageName("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");
                            Properties prop = new Properties();
                            // Type 1 is tracked as a goods jump keyed by gid. Any other type is
                            // tracked as normal, with prop swapped for the result of
                            // putJumpProperties.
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
                            // Built from the same page and element names just logged, then passed
                            // along with the jump.
                            String params = StatsUtil.buildStatsParams(false, statistical.getPageName(), statistical.getElementName());
                            JumpUtil.jump(activity, jump, params);
                        }


                    });
                }
            }

        }
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }
}
