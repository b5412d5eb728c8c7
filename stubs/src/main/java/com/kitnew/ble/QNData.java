// Stand-in for the Kitnew (Yolanda) body-scale SDK's QNData: not the real library.
package com.kitnew.ble;

import java.util.ArrayList;
import java.util.List;

/** One measurement of one user: its items in the scale's order. */
public class QNData {
    private final String userId;
    private final List<QNItemData> items;

    public QNData(String userId, List<QNItemData> items) {
        this.userId = userId;
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public List<QNItemData> getAll() {
        return new ArrayList<>(items);
    }
}
