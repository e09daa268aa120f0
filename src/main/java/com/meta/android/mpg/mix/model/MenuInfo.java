package com.meta.android.mpg.mix.model;

import com.meta.android.mpg.foundation.adapter.MultiItemEntity;

/**
 * One entry of the assistant menu; icons are image URLs.
 */
public class MenuInfo implements MultiItemEntity {
    public String title;
    public String desc;
    public String icon;
    public String selectedIcon;
    public boolean selected;
    /**
     * Chooses the layout in BaseMultiItemQuickAdapter; it must be registered with addItemType.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
