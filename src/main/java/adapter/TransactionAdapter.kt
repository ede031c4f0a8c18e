/*
 * Shows a list of credit transactions in a RecyclerView. Each item gets one inflated
 * transaction_row, filled with its description, time and formatted credit. updateTransactions
 * swaps the whole list and redraws every row.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CurrencyFormatter
import com.talteria.scma.R
import com.talteria.scma.model.transaction.Transaction

/**
 * The member's credit transactions, one row each: description, time and credit.
 */
class TransactionAdapter(context: Context, transactions: List<Transaction>) :
    RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the list reference the caller passed in, with no copy, and is reassigned as a whole by
     * updateTransactions.
     */
    private var transactions: List<Transaction> = transactions

    /**
     * Looks up the three row views once for each inflated row, so rebinding a recycled row does no
     * view search.
     */
    class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.tv_transaction_description)
        val time: TextView = view.findViewById(R.id.tv_transaction_time)
        val credit: TextView = view.findViewById(R.id.tv_transaction_credit)
    }

    /**
     * Replaces the shown rows, e.g. with a longer page after "see more".
     */
    fun updateTransactions(context: Context, transactions: List<Transaction>) {
        this.transactions = transactions
        // Rebinds every visible row and rereads the item count, since nothing records which rows
        // changed.
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
     * lets the row's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(inflater.inflate(R.layout.transaction_row, parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactions[position]
        holder.description.text = transaction.eventDescription
        holder.time.text = transaction.transactionTime
        // The credit is kept as a string in the model and formatted for display only here.
        holder.credit.text = CurrencyFormatter.formatCurrencyFromString(transaction.credit)
    }

    override fun getItemCount(): Int = transactions.size
}
