/*
 * Adapts a list of BiddingModel to row_history rows through a ViewHolder that keeps the layout's
 * four TextViews in order and fills them from one varargs call. The list is kept by reference, so
 * later changes to it show only after the owner notifies the adapter.
 */
package com.fenvito.kmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvito.kmatka.Model.Bidding.BiddingModel;
import com.fenvito.kmatka.R;

import java.util.List;

/**
 * A row per bid: game, digit, points and date. TransactionsAdapter shows its rows in the same
 * four cells.
 */
public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.ViewHolder> {
    private final Context context;
    private final List<BiddingModel> biddingModelList;

    public BiddingAdapter(Context context, List<BiddingModel> biddingModelList) {
        this.context = context;
        this.biddingModelList = biddingModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BiddingModel model = biddingModelList.get(position);
        // The argument order fixes the cell order: game name goes in first, digit in second,
        // points in third and date in fourth, as in "Single Digit 7 100" followed by the date.
        holder.bind(model.getGameName(), model.getDigit(), model.getPoint(), model.getP_date());
    }

    @Override
    public int getItemCount() {
        return biddingModelList.size();
    }

    /**
     * Static and package-visible so TransactionsAdapter can build and bind the same holder for the
     * same row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView[] cells;

        ViewHolder(View itemView) {
            super(itemView);
            cells = new TextView[]{itemView.findViewById(R.id.first), itemView.findViewById(R.id.second),
                    itemView.findViewById(R.id.third), itemView.findViewById(R.id.fourth)};
        }

        /**
         * texts must have at least as many entries as cells: with fewer, texts[i] throws
         * ArrayIndexOutOfBoundsException, and any extra texts are ignored.
         */
        void bind(String... texts) {
            for (int i = 0; i < cells.length; i++) {
                cells[i].setText(texts[i]);
            }
        }
    }
}
