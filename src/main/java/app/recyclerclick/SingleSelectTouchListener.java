/*
 * Turns item taps into single selection. The previously tapped holder's view is deselected and the
 * tapped one selected. The tapped item's adapter position is stored in selectedPosition, which
 * starts as NO_POSITION.
 */
package app.recyclerclick;

import android.support.v7.widget.RecyclerView;

public class SingleSelectTouchListener extends RecyclerItemTouchListener {

    public int selectedPosition=RecyclerView.NO_POSITION;
    private RecyclerView.ViewHolder selectedHolder = null;


    public SingleSelectTouchListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        if(selectedHolder ==null) {
        } else {
            selectedHolder.itemView.setSelected(false);
        }

        // Tapping the already selected item deselects and then reselects it, so it stays selected.
        holder.itemView.setSelected(true);
        selectedPosition=holder.getAdapterPosition();
        selectedHolder = holder;
    }


}
