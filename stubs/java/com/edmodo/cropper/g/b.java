package com.edmodo.cropper.g;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for edmodo cropper's crop ratio list (not served): free, 1:1, 3:4, 4:3, 9:16, 16:9,
 * one chosen at a time (in the colour set with H, the others in the one set with I); a tap tells
 * the listener set with J.
 */
public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRatioClickListener {
        void a(AspectRatio ratio);
    }

    private final List<AspectRatio> ratios = Arrays.asList(new AspectRatio("自由", 0, 0), new AspectRatio("1:1", 1, 1),
            new AspectRatio("3:4", 3, 4), new AspectRatio("4:3", 4, 3), new AspectRatio("9:16", 9, 16), new AspectRatio("16:9", 16, 9));
    private int selected;
    private int normalColor;
    private int selectedColor;
    private OnRatioClickListener listener;

    public void I(int color) {
        normalColor = color;
    }

    public void H(int color) {
        selectedColor = color;
    }

    public void J(OnRatioClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(ratios.get(position).label);
        text.setTextColor(position == selected ? selectedColor : normalColor);
        text.setOnClickListener(v -> {
            int old = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selected);
            if (listener != null) {
                listener.a(ratios.get(selected));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
