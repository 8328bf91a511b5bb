/*
 * A base adapter that binds each row through the subclass, then takes over the row's click.
 * Selection is a set of adapter positions. Taps only toggle rows in MULTI_SELECT mode; with no
 * mode set they do nothing. The listener always receives clearOthers as false.
 */
package com.pelmenex.sport_module.ui.blood.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A list adapter whose rows can be picked: in MULTI_SELECT mode a tap toggles the row and tells
 * the listener whether it was selected or unselected. Subclasses bind rows in whenBindViewHolder.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        MULTI_SELECT
    }

    public enum Operation {
        SELECT, UNSELECT
    }

    public interface OnItemMultiSelectListener {
        void onSelected(Operation operation, int position, boolean clearOthers);
    }

    private SelectMode selectMode;
    private OnItemMultiSelectListener multiSelectListener;
    /**
     * Keyed by adapter position, not by item.
     */
    private final Set<Integer> selected = new HashSet<>();

    public abstract void whenBindViewHolder(VH holder, int position);

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener listener) {
        this.multiSelectListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The subclass binds first, so any click listener it puts on itemView is replaced just
        // below.
        whenBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, and NO_POSITION, given for a row being removed,
            // is ignored.
            int at = holder.getAdapterPosition();
            if (selectMode != SelectMode.MULTI_SELECT || at == RecyclerView.NO_POSITION) {
                return;
            }
            // remove returns true only for a selected row, so tapping row 3 twice reports SELECT
            // and then UNSELECT.
            Operation operation = selected.remove(at) ? Operation.UNSELECT : Operation.SELECT;
            if (operation == Operation.SELECT) {
                selected.add(at);
            }
            if (multiSelectListener != null) {
                multiSelectListener.onSelected(operation, at, false);
            }
        });
    }
}
