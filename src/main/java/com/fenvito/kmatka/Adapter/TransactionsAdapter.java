/*
 * Reuses BiddingAdapter.ViewHolder and row_history, so transactions and bids share one four-cell
 * row and differ only in the model type and the order of fields. This depends on that holder
 * staying visible to this package and on row_history keeping its four ids.
 */
package com.fenvito.kmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvito.kmatka.Model.TransactionModel;
import com.fenvito.kmatka.R;

import java.util.List;

/**
 * A row per transaction: date, particulars, points and credit or debit.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<BiddingAdapter.ViewHolder> {
    private final Context context;
    private final List<TransactionModel> transactionModelList;

    public TransactionsAdapter(Context context, List<TransactionModel> transactionModelList) {
        this.context = context;
        this.transactionModelList = transactionModelList;
    }

    @NonNull
    @Override
    public BiddingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BiddingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BiddingAdapter.ViewHolder holder, int position) {
        TransactionModel model = transactionModelList.get(position);
        // Cell order is date, particulars, points and then the credit or debit text, giving rows
        // such as the date followed by "Deposit 500 Credit".
        holder.bind(model.getTr_date(), model.getParticuler(), model.getPoint(), model.getCrdr());
    }

    @Override
    public int getItemCount() {
        return transactionModelList.size();
    }
}
