/*
 * Binds each MatketNameModel's name into row_market_name and sets a fresh click listener on every
 * bind. The listener starts BiddingHistoryActivity with the extras "mrk_id", "market_name" and
 * "option". The option is fixed at construction, so one adapter always opens one kind of history,
 * whether bids or winnings.
 */
package com.fenvito.kmatka.Adapter.Market;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvito.kmatka.Activitys.History.BiddingHistoryActivity;
import com.fenvito.kmatka.Model.Markets.MatketNameModel;
import com.fenvito.kmatka.R;

import java.util.List;

/**
 * A row per market; a tap opens that market's bids with the option the list was given.
 */
public class MarketNameAdapter extends RecyclerView.Adapter<MarketNameAdapter.ViewHolder> {
    private final List<MatketNameModel> matketNameModelList;
    private final Context context;
    /**
     * Forwarded unchanged in every started Intent; if it is null, a null extra is sent.
     */
    private final String option;

    public MarketNameAdapter(List<MatketNameModel> matketNameModelList, Context context, String option) {
        this.matketNameModelList = matketNameModelList;
        this.context = context;
        this.option = option;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_market_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatketNameModel model = matketNameModelList.get(position);
        holder.market_name.setText(model.getMarket_name());
        // The listener is replaced on each bind, so a recycled row always opens the market now
        // bound to it rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BiddingHistoryActivity.class);
                intent.putExtra("mrk_id", model.getMrk_id());
                intent.putExtra("market_name", model.getMarket_name());
                intent.putExtra("option", option);
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws on Android, so context has to be an Activity.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return matketNameModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView market_name;

        ViewHolder(View itemView) {
            super(itemView);
            market_name = itemView.findViewById(R.id.market_name);
        }
    }
}
