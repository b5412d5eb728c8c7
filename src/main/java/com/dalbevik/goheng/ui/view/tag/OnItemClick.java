/*
 * Callback that receives a clicked item's position as an int.
 */
package com.dalbevik.goheng.ui.view.tag;

public interface OnItemClick {
    void onClick(int position);
}
