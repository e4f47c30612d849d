/*
 * Supplies the texts for a horizontal picker list, each as a centred TextView one sixth of the
 * screen wide, so six fit across. The item at selectedItem is bound in bold. setData replaces the
 * whole list and rebinds every row. setSelectedItem rebinds only the previous and the new selected
 * rows, so the bold moves without a full refresh.
 */
package com.my.jump.lab.presentation.utils;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The texts of a PickerLayoutManager list, six to a screen width, the selected one in bold. */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> {
    private List<String> data = new ArrayList<>();
    /**
     * NO_POSITION means no row is bold until setSelectedItem is first called.
     */
    private int selectedItem = RecyclerView.NO_POSITION;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        // The given list is stored as is, so later changes the caller makes to it appear after the
        // next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        int previous = this.selectedItem;
        this.selectedItem = selectedItem;
        // The first selection has no earlier row to unbold, so only the new position is refreshed.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(selectedItem);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Width is fixed to one sixth of the screen, not of the list. For example, a 1080 px
        // screen gives 180 px per item.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ScreenUtils.INSTANCE.getScreenWidth(parent.getContext()) / 6, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(data.get(position));
        // The typeface is set on every bind, because a recycled view can still be bold from the
        // row it showed before.
        holder.text.setTypeface(null, position == selectedItem ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
