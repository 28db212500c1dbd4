// Stand-in for rv_gallery's GalleryRecyclerView (com.ryan.rv_gallery): only its item-click
// callback interface is used by the app.
package com.ryan.rv_gallery;

import android.view.View;

public final class GalleryRecyclerView {
    private GalleryRecyclerView() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
