/*
 * Robolectric tests that check three banner views build their items from one module's JSON and
 * turn a click into a stats line and a jump. Each test wraps a banner list in a HomePickData,
 * hands it to a view through setModuleData, attaches the view to a set-up activity and drains the
 * main looper so layout runs. click() then clicks one item and checks two outcomes of that one
 * click together. Exactly one line must be logged under the StatsUtil tag, and the test inspects
 * its text. The activity the click started must carry the item's jump_value as its data string and
 * a stats-params extra that mentions page_name.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbenex.shoppingguide.page.index.home.obj.HomePickData;
import com.ralbenex.shoppingguide.util.jump.handler.JumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest {

    /**
     * Three banner items, one for each jump_type from 1 to 3. The assertions expect type 1 to be
     * logged as a goods jump with gid set to its jump_value, and type 2 as a normal jump that
     * carries jump_type and jump_value.
     */
    private static final String ITEMS = "{\"bannerItemList\":["
            + "{\"bannerImgUrl\":\"/img/1.jpg\",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"101\"}},"
            + "{\"bannerImgUrl\":\"/img/2.jpg\",\"jumpBean\":{\"jump_type\":2,\"jump_value\":\"https://m.invalid/2\"}},"
            + "{\"bannerImgUrl\":\"/img/3.jpg\",\"jumpBean\":{\"jump_type\":3,\"jump_value\":\"https://m.invalid/3\"}}]}";

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and its
     * own queue of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The banner JSON goes in as a string property, so it reaches HomePickData as a string in
     * moduleDataJsonStr and not as a nested object.
     */
    private static HomePickData module(String json) {
        JsonObject data = new JsonObject();
        data.addProperty("moduleDataJsonStr", json);
        return new Gson().fromJson(data, HomePickData.class);
    }

    private void show(View view) {
        activity.setContentView(view);
        // Draining the main looper runs the posted layout work, so the RecyclerView has children
        // before the test counts or clicks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, then returns the one stats line logged and checks the jump started with value. */
    private String click(View view, String value) {
        // Clearing the log first makes the count of one cover only this click.
        ShadowLog.clear();
        view.performClick();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("StatsUtil");
        assertEquals(1, events.size());
        // getNextStartedActivity removes the intent it returns, so a second click() in the same
        // test checks the next jump, as the style4 test does.
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(value, jump.getDataString());
        assertTrue(jump.getStringExtra(JumpUtil.EXTRA_STATS_PARAMS).contains("page_name"));
        return events.get(0).msg;
    }

    @Test
    public void style2ShowsEveryItemInTheGridAndAClickRecordsGoodsAndJumps() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        view.setModuleData(module(ITEMS), 2);
        show(view);

        // All three items are laid out and none is dropped.
        assertEquals(3, view.recyclerView.getChildCount());
        String event = click(view.recyclerView.getChildAt(0), "101");
        // The element name ends with the one-based index of the clicked item, so child 0 logs
        // banner1.
        assertTrue(event, event.startsWith("event=click element=\u9996\u9875\u8f6e\u64adbanner1 "));
        assertTrue(event, event.contains("jump=goods properties={gid=101}"));
    }

    @Test
    public void style3ClickOnTheSecondImageRecordsTheJumpPropertiesAndJumps() {
        JigsawPuzzleStyle3View view = new JigsawPuzzleStyle3View(activity);
        view.setModuleData(module(ITEMS), 0);
        show(view);

        String event = click(view.img2, "https://m.invalid/2");
        assertTrue(event, event.contains("banner2 "));
        assertTrue(event, event.contains("jump=normal"));
        assertTrue(event, event.contains("jump_type=2"));
        assertTrue(event, event.contains("jump_value=https://m.invalid/2"));
    }

    @Test
    public void style4KeepsItsItemsWhenTheJsonHasNone() {
        JigsawPuzzleStyle4View view = new JigsawPuzzleStyle4View(activity);
        view.setModuleData(module(ITEMS), 0);
        // This JSON has no bannerItemList, yet the clicks below still reach items 2 and 3, so an
        // update with no items must keep the earlier list.
        view.setModuleData(module("{}"), 0);
        show(view);

        String event = click(view.img2, "https://m.invalid/2");
        assertTrue(event, event.contains("banner2 "));
        assertTrue(click(view.img3, "https://m.invalid/3").contains("banner3 "));
    }
}
