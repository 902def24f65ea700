/*
 * Robolectric tests of HotProxyAreaView, a grid of personal-page shortcuts built from Gson-parsed
 * PersonalTkConfigBean items. They check that the span count equals the item count, so all items
 * share one row, and that an empty or missing text falls back to name. They also check that clicks
 * report their position and getItem returns the instance passed in. Further tests cover locked
 * data ignoring setNewData until unlocked, and an empty list keeping one column.
 */
package com.ralbenex.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1336983.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest {

    /**
     * A fresh activity and view per test, because JUnit creates a new test instance for each
     * method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HotProxyAreaView view = new HotProxyAreaView(activity);

    private static List<PersonalTkConfigBean> items(int count) {
        // Four items covering the label cases: text set, empty text with a name, no text, and text
        // without a name. Real drawable ids are used so the images resolve.
        String json = "[{\"text\":\"Orders\",\"name\":\"orders\",\"imgResourceId\":" + R.drawable.shape_personal_list_bac + "},"
                + "{\"text\":\"\",\"name\":\"Team\",\"imgResourceId\":" + R.drawable.bg_button + "},"
                + "{\"name\":\"Income\",\"imgResourceId\":" + R.drawable.bg_button + "},"
                + "{\"text\":\"Help\",\"imgResourceId\":" + R.drawable.bg_button + "}]";
        List<PersonalTkConfigBean> all = new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
        // subList keeps the parsed order, so count 2 gives Orders and Team, and 0 gives an empty
        // list.
        return all.subList(0, count);
    }

    private String label(int position) {
        return ((TextView) view.getChildAt(position).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void showsEachItemInOneRowWithItsLabelAndReportsClicks() {
        List<PersonalTkConfigBean> items = items(4);
        view.setNewData(items);
        activity.setContentView(view);
        // Runs the pending layout so children exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(4, view.getChildCount());
        assertEquals("Orders", label(0));
        // Empty text falls back to name, and so does the missing text checked below.
        assertEquals("Team", label(1));
        assertEquals("Income", label(2));
        // The JSON gives drawable ids, not URLs, and the drawable is expected as the image view's
        // background.
        assertNotNull(((ImageView) view.getChildAt(0).findViewById(R.id.imageView)).getBackground());

        // A one-element array so the lambda can write the clicked position.
        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, itemView, position) -> clicked[0] = position);
        view.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        // Same instance, not a copy of the item.
        assertSame(items.get(2), view.getItem(2));
    }

    @Test
    public void aLockedViewIgnoresNewDataUntilUnlocked() {
        // Locked data wins over later setNewData calls. A locked call with false replaces the data
        // and unlocks, after which setNewData applies and the span count follows the new size.
        view.setNewDataLocked(items(4), true);
        view.setNewData(items(2));
        assertEquals(4, view.getAdapter().getItemCount());

        view.setNewDataLocked(items(3), false);
        view.setNewData(items(2));
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
    }

    @Test
    public void anEmptyListLaysOutOneEmptyColumn() {
        view.setNewDataLocked(items(0), false);
        view.setNewData(items(0));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The span count stays at least 1 for an empty list, since GridLayoutManager rejects a
        // span count below 1.
        assertEquals(1, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(0, view.getChildCount());
    }
}
