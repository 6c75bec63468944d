/*
 * Adds horizontal spacing around each RecyclerView child: itemSpacing on both sides by default,
 * with startPadding replacing the first item's left gap and endPadding replacing the last item's
 * right gap.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private int startPadding;
   private int endPadding;
   private int itemSpacing;

   public SpaceItemDecoration(int startPadding, int endPadding, int itemSpacing) {
      this.startPadding = startPadding;
      this.endPadding = endPadding;
      this.itemSpacing = itemSpacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.left = this.itemSpacing;
      outRect.right = this.itemSpacing;
      if (parent.getChildAdapterPosition(view) == 0) {
         outRect.left = this.startPadding;
      }

      // The last position comes from the layout manager's item count; with one item both overrides
      // apply, so (start 20, end 30, spacing 4) gives left 20 and right 30.
      if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
         outRect.right = this.endPadding;
      }
   }
}
