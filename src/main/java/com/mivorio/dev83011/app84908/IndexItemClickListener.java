/*
 * Opens the Gallery1482 viewer at the tapped grid position, passed as the index_position extra.
 * FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing viewer.
 */
package com.mivorio.dev83011.app84908;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery1482_Index index;

    IndexItemClickListener(Gallery1482_Index index) {
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView, int pos, long id) {
        try {
            // The class is resolved by name; if it cannot be found, the tap does nothing.
            Class target = Class.forName("com.mivorio.dev83011.app84908.Gallery1482");
            Intent itemIntent = new Intent(index, target);
            itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemIntent.putExtra("index_position", pos);
            index.startActivity(itemIntent);
        } catch (ClassNotFoundException notFound) {
            // Class doesn't exist; simply ignore
        }
    }
}
