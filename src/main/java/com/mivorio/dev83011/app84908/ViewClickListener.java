package com.mivorio.dev83011.app84908;

import android.view.View;

/**
 * Callback for a click on a view.
 */
public interface ViewClickListener {
    /**
     * Receives the clicked view. There is no return value, so a click cannot be declined.
     */
    void onViewClick(View view);
}
