/*
 * A single-layout list adapter for the portrait assistant menu that gives every item view the same
 * fixed width, set once when its holder is created. Each bind styles the icon background, icon,
 * title color and arrow from the item's selected flag.
 */
package com.meta.android.mpg.assistant.feature.main.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.android.mpg.foundation.adapter.BaseQuickAdapter;
import com.meta.android.mpg.foundation.adapter.BaseViewHolder;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.model.MenuInfo;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.mix.util.ImageLoader;
import com.meta.android.mpg.mix.util.ScreenUtil;

public class MenuPortraitAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    /**
     * Computed once per adapter from the screen width, less 80dp, shared among four columns.
     * Example: 1080 pixels wide at density 3 gives (1080 - 240) / 4 = 210. The value is final, so
     * it does not change for this adapter instance afterwards.
     */
    public final int itemWidth = (ScreenUtil.getScreenSize(ContextHolder.getContext())[0]
            - ScreenUtil.dp2px(ContextHolder.getContext(), 80.0F)) / 4;
    public MenuPortraitAdapter() {
        super(ResourceUtil.getLayout("mpg_game_assistant_menu_item_portrait"));
    }

    private int getResId(String resName) {
        return ResourceUtil.getId(resName);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        RelativeLayout rlParentIcon = (RelativeLayout) helper.getView(getResId("rl_parent_icon"));
        ImageView icon = (ImageView) helper.getView(getResId("iv_menu_icon"));
        TextView title = (TextView) helper.getView(getResId("tv_title"));
        ImageView arrow = (ImageView) helper.getView(getResId("iv_arrow"));
        title.setText(item.title);
        // Both branches set each property, so a recycled view does not keep its earlier selected
        // styling.
        if (item.selected) {
            rlParentIcon.setBackgroundResource(ResourceUtil.getDrawableId("mpg_shape_white_corner8"));
            ImageLoader.load(icon, item.selectedIcon, 0, null, null, null);
            title.setTextColor(Color.parseColor("#ff4200"));
            arrow.setVisibility(View.VISIBLE);
        } else {
            rlParentIcon.setBackgroundResource(0);
            ImageLoader.load(icon, item.icon, 0, null, null, null);
            title.setTextColor(Color.parseColor("#555555"));
            // INVISIBLE keeps the arrow's space, unlike GONE, so a selection change does not shift
            // the item's layout.
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        // The width is constant, so it is applied once per new holder here and not on every bind.
        BaseViewHolder viewHolder = super.createDefaultViewHolder(parent, viewType);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }
}
