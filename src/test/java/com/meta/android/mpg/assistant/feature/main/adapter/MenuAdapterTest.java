/*
 * Binds menu items into real RecyclerView rows through the portrait and landscape menu adapters.
 * It checks each row's colours, markers and backgrounds for the item's selected state, and the
 * sizes the adapters compute from the screen. Rows are read back by position, and each row's child
 * views are found by resource name. Icons load asynchronously, so the tests poll until each row's
 * icon drawable is set.
 */
package com.meta.android.mpg.assistant.feature.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.model.MenuInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import testsupport.TestSupport;

/**
 * At xhdpi one dp is two pixels, so the screen is 720 by 1280 px, which the expected sizes below
 * use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuAdapterTest {

    /**
     * A file that exists in the project's resources, given as a file URI.
     */
    private static final String IMAGE = new File("src/main/res/drawable/icon_dialog_success.png").toURI().toString();
    /**
     * A path that does not exist, so an image loaded from it never arrives.
     */
    private static final String MISSING_IMAGE = new File("target/no-such-image.png").toURI().toString();

    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        MetaApi.init(app);
        recyclerView = new RecyclerView(app);
    }

    /**
     * Only the icon that the item's state asks for can be loaded.
     */
    private static MenuInfo item(String title, boolean selected, int itemType) {
        MenuInfo item = new MenuInfo();
        item.title = title;
        item.desc = title + "说明";
        item.selected = selected;
        item.itemType = itemType;
        // The selected item's plain icon is missing and an unselected item's selected icon is
        // missing. awaitIcons therefore passes only if the adapter picks the icon that matches the
        // state.
        item.icon = selected ? MISSING_IMAGE : IMAGE;
        item.selectedIcon = selected ? IMAGE : MISSING_IMAGE;
        return item;
    }

    private <T extends View> T view(int position, String name) {
        // Rows are child views of the RecyclerView, so a position here is a child index, and it
        // matches the data index only while every row is laid out.
        return recyclerView.getChildAt(position).findViewById(ResourceUtil.getId(name));
    }

    private void awaitIcons(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            ImageView icon = view(i, "iv_menu_icon");
            // Loading runs off the main thread, so each row is polled separately until its
            // drawable is set.
            TestSupport.await(() -> icon.getDrawable() != null);
        }
    }

    @Test
    public void portraitItemsShowTheirState() throws Exception {
        MenuPortraitAdapter adapter = new MenuPortraitAdapter();
        recyclerView.setAdapter(adapter);
        adapter.getData().add(item("礼包", true, 0));
        adapter.getData().add(item("客服", false, 0));
        adapter.notifyDataSetChanged();

        assertEquals(2, recyclerView.getChildCount());
        // The expected width is the screen width less 160 px, split four ways: (720 - 160) / 4 =
        // 140 px.
        assertEquals((720 - 160) / 4, adapter.itemWidth);
        for (int i = 0; i < 2; i++) {
            assertEquals(adapter.itemWidth, recyclerView.getChildAt(i).getLayoutParams().width);
        }
        assertEquals("礼包", ((TextView) view(0, "tv_title")).getText().toString());
        assertEquals(Color.parseColor("#ff4200"), ((TextView) view(0, "tv_title")).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(0, "iv_arrow").getVisibility());
        assertEquals(Color.WHITE, ((GradientDrawable) view(0, "rl_parent_icon").getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#555555"), ((TextView) view(1, "tv_title")).getCurrentTextColor());
        assertEquals(View.INVISIBLE, view(1, "iv_arrow").getVisibility());
        // The unselected row has no background at all, not a transparent one.
        assertNull(view(1, "rl_parent_icon").getBackground());
        awaitIcons(2);
    }

    @Test
    public void landscapeItemsShowTheirStateAndMoreFillsTheScreen() throws Exception {
        MenuLandscapeAdapter adapter = new MenuLandscapeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.getData().add(item("礼包", true, 0));
        adapter.getData().add(item("客服", false, 0));
        adapter.getData().add(item("更多", false, 1));
        adapter.notifyDataSetChanged();

        assertEquals("礼包说明", ((TextView) view(0, "tv_desc")).getText().toString());
        // The three border lines show only on the selected row.
        for (String line : new String[]{"view_line_top", "view_line_bottom", "view_line_Left"}) {
            assertEquals(View.VISIBLE, view(0, line).getVisibility());
            assertEquals(View.GONE, view(1, line).getVisibility());
        }
        assertEquals(Color.parseColor("#ff4200"), ((TextView) view(0, "tv_title")).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) view(0, "rl_item_parent").getBackground()).getColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) view(1, "tv_title")).getCurrentTextColor());
        // The unselected row keeps a colour drawable, but its colour is 0, fully transparent.
        assertEquals(0, ((ColorDrawable) view(1, "rl_item_parent").getBackground()).getColor());
        awaitIcons(2);
        // 1280px high at 2x: 1280 - 90dp - 2 * 60dp
        assertEquals(1280 - 180 - 240, recyclerView.getChildAt(2).getLayoutParams().height);

        // Adding two items at the front moves the more item from position 2 to position 4.
        adapter.getData().add(0, item("活动", false, 0));
        adapter.getData().add(0, item("福利", false, 0));
        adapter.notifyDataSetChanged();
        // With four items above it, the expected height is 200 px, not what the earlier sum would
        // give (1280 - 180 - 4 * 120 = 620).
        assertEquals(200, recyclerView.getChildAt(4).getLayoutParams().height);
    }
}
