/*
 * Callback for a tapped list row, given its position and view.
 */
package kr.co.lanretra.quickvpngate.inter;

import android.view.View;

public interface RecyclerViewItemClick {
    void onItemClick(int position, View v);
}
