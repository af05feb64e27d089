/*
 * Shows the name of each return way in a list widget, one text row per entry. returnWays is read
 * on every call, not copied, so the rows reflect its contents at draw time. getView reuses a
 * recycled row by taking its holder from the view tag. It makes and tags a new holder only when no
 * row is passed in.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.RETURN_WAY_LIST;
import com.telnotix.street.R;

import java.util.ArrayList;

public class OrderReturnMethodAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<RETURN_WAY_LIST> returnWays;
    private LayoutInflater inflater;
    private ReturnMethodListener listener = null;

    public OrderReturnMethodAdapter(Context context, ArrayList<RETURN_WAY_LIST> returnWays) {
        this.context = context;
        this.returnWays = returnWays;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return returnWays.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public RETURN_WAY_LIST getItemAt(int i) {
        return returnWays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The entry is fetched before the row is prepared, so a position outside the list throws
        // before any view work is done.
        final RETURN_WAY_LIST trade = returnWays.get(i);
        OrderReturnMethodAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_order_method, null);
            holder = new OrderReturnMethodAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderReturnMethodAdapter.ViewHolder) convertView.getTag();
        }

        // Only the text is set, so no other per-row state left from an earlier entry needs
        // resetting here.
        holder.tvTradeSellerName.setText(trade.getReturn_way_name());

        return convertView;
    }

    //内部类，为view定义内容
    static class ViewHolder {
        @BindView(R.id.return_way_name)
        TextView tvTradeSellerName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //接口事件
    public interface ReturnMethodListener{

    }
}
