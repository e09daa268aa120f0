package com.meta.android.mpg.foundation.adapter;

/**
 * An item that tells a multi-type adapter which layout shows it.
 */
public interface MultiItemEntity {
    /**
     * Must be a type registered with addItemType, or its layout is 0.
     */
    int getItemType();
}
