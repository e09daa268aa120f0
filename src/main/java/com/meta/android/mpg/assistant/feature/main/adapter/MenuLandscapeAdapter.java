/*
 * A two-type list adapter for the landscape assistant menu. Type 0 rows show a menu entry whose
 * lines, icon, title color and background follow its selected flag. Type 1 is the single "more"
 * entry, which only has its height set. When the list is short that height is stretched to fill
 * the screen. Which type an item gets comes from the base multi-item adapter.
 */
package com.meta.android.mpg.assistant.feature.main.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.android.mpg.foundation.adapter.BaseMultiItemQuickAdapter;
import com.meta.android.mpg.foundation.adapter.BaseViewHolder;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.model.MenuInfo;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.mix.util.ImageLoader;
import com.meta.android.mpg.mix.util.ScreenUtil;

import java.util.ArrayList;

public class MenuLandscapeAdapter extends BaseMultiItemQuickAdapter<MenuInfo, BaseViewHolder> {

    private final static int ITEM_TYPE_MENU = 0;
    private final static int ITEM_TYPE_MORE = 1;

    public MenuLandscapeAdapter() {
        // Starts empty, and the menu entries are supplied later through the base adapter's data.
        super(new ArrayList<>());

        // Each item type is bound to its own layout, looked up by name.
        addItemType(ITEM_TYPE_MENU, ResourceUtil.getLayout("mpg_game_assistant_menu_item_landscape"));
        addItemType(ITEM_TYPE_MORE, ResourceUtil.getLayout("mpg_game_assistant_more_function_landscape"));
    }

    private int getResId(String resName) {
        return ResourceUtil.getId(resName);
    }

    private void adjustItemHeight(BaseViewHolder holder) {
        final int screenHeight = ScreenUtil.getScreenHeight(ContextHolder.getContext());
        final int topHeight = ScreenUtil.dp2px(ContextHolder.getContext(), 90.0F);
        final int menuItemHeight = ScreenUtil.dp2px(ContextHolder.getContext(), 60.0F);
        //当菜单不够一页时，会重新调整MoreItem高度，铺满整屏
        final int moreItemHeight = screenHeight - topHeight - menuItemHeight * (getData().size() - 1);

        // The cast holds because item views inside a RecyclerView carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // With three items or fewer the more item fills the remaining space; with more items it
        // takes a fixed 100dp, because the list already fills or scrolls past the screen.
        layoutParams.height = getData().size() <= 3 ? moreItemHeight : ScreenUtil.dp2px(ContextHolder.getContext(), 100.0F);
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void convertLandscapeItem(BaseViewHolder helper, MenuInfo item) {
        helper.setText(getResId("tv_desc"), item.desc);
        helper.setText(getResId("tv_title"), item.title);


        TextView title = (TextView) helper.getView(getResId("tv_title"));
        View viewLineTop = helper.getView(getResId("view_line_top"));
        View viewLineBottom = helper.getView(getResId("view_line_bottom"));
        View viewLineLeft = helper.getView(getResId("view_line_Left"));
        ImageView iconView = (ImageView) helper.getView(getResId("iv_menu_icon"));
        RelativeLayout rlItemParent = (RelativeLayout) helper.getView(getResId("rl_item_parent"));
        // Both branches set every styled property, so a recycled holder never keeps the look of
        // its previous item.
        if (item.selected) {
            //选中时显示头部梯形并高亮显示，且图标显示高亮图标
            viewLineTop.setVisibility(View.VISIBLE);
            viewLineBottom.setVisibility(View.VISIBLE);
            viewLineLeft.setVisibility(View.VISIBLE);
            ImageLoader.load(iconView, item.selectedIcon, 0, null, null, null);
            title.setTextColor(Color.parseColor("#ff4200"));
            rlItemParent.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            //未选中时不显示头部梯形,正常显示，图标显示普通图标
            viewLineTop.setVisibility(View.GONE);
            viewLineBottom.setVisibility(View.GONE);
            viewLineLeft.setVisibility(View.GONE);
            ImageLoader.load(iconView, item.icon, 0, null, null, null);
            title.setTextColor(Color.parseColor("#333333"));
            // A color of 0 is fully transparent and clears the white highlight.
            rlItemParent.setBackgroundColor(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        // Any type other than ITEM_TYPE_MENU is handled as the more item.
        if (helper.getItemViewType() == ITEM_TYPE_MENU) {
            //菜单的每个item
            convertLandscapeItem(helper, item);
        } else {
            //更多的一个item
            adjustItemHeight(helper);
        }
    }

}
