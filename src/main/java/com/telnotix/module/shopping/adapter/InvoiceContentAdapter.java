/*
 * Shows invoice content types as a single-choice list, with a selected or unselected marker on
 * each row. The current choice comes from two public fields callers may set. When selectedPosition
 * is not -1 it decides the marked row. Otherwise the row whose value equals selectedType is
 * marked. Divider views follow the row's place in the list, and row views are recycled through a
 * holder kept in the view tag.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.InvoiceType;
import com.telnotix.street.R;

import java.util.List;

public class InvoiceContentAdapter extends BaseAdapter
{

    private List<InvoiceType> types;

    private LayoutInflater inflater;

    /**
     * Compared with each type's value rather than the label shown in the row.
     */
    public String selectedType;
    
    /**
     * -1 means no row was chosen by index; the constructor resets it so the first drawing takes
     * its marker from selectedType.
     */
    public int selectedPosition=-1;

    private Context context;

    public InvoiceContentAdapter(Context context, List<InvoiceType> types, String selectedType)
    {
        this.context = context;
        this.types = types;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition =-1;
        this.selectedType = selectedType;
    }
    
    @Override
    public int getCount()
    {
        return types.size();
    }

    @Override
    public Object getItem(int position)
    {
        return types.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        InvoiceContentViewHolder holder;

        if (convertView == null)
        {
            holder = new InvoiceContentViewHolder();
            convertView = inflater.inflate(R.layout.invoice_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.invoice_item_text);
            holder.select = (ImageView) convertView.findViewById(R.id.invoice_item_select);
            holder.top = convertView.findViewById(R.id.invoice_top);
            holder.bottom = convertView.findViewById(R.id.invoice_buttom);
            holder.middleTop = convertView.findViewById(R.id.invoice_middle_top);
            convertView.setTag(holder);
        } else
        {
        	holder = (InvoiceContentViewHolder) convertView.getTag();
        }

        // 设置顶部、底部分割线
        holder.top.setVisibility(View.GONE);
        // Together with the line above, every line is hidden first, so a recycled row keeps
        // nothing from its earlier position and the branches below only turn lines on.
        holder.bottom.setVisibility(View.GONE);
        holder.middleTop.setVisibility(View.GONE);
        // With one type, the row gets top and bottom lines; with three, rows 0, 1 and 2 get top,
        // middle, and middle plus bottom.
        if (types.size() == 1)
        {
            holder.top.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.VISIBLE);
        } else if (position == 0)
        {
            holder.top.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.GONE);
        } else if (position == types.size() - 1)
        {
            holder.bottom.setVisibility(View.VISIBLE);
            holder.middleTop.setVisibility(View.VISIBLE);
        } else
        {
            holder.middleTop.setVisibility(View.VISIBLE);
        }

        // 显示发票内容
        holder.text.setText(types.get(position).getLabel());

        // selectedPosition takes precedence over selectedType, so once a row index is set, the
        // stored value no longer matters.
        if (selectedPosition != -1)
        {
            if (selectedPosition == position)
            {
                holder.select.setBackgroundResource(R.drawable.selected);
            }else{
            	holder.select.setBackgroundResource(R.drawable.unselected);
            }
        } else if (!TextUtils.isEmpty(selectedType))
        {
            // Reached only when selectedPosition is -1 and selectedType is non-empty; exactly the
            // rows whose value equals it are marked.
            if (types.get(position).getValue().equals(selectedType))
            {
                holder.select.setBackgroundResource(R.drawable.selected);
            }else{
            	holder.select.setBackgroundResource(R.drawable.unselected);
            }
        }else{
        	// With no index and a null or empty selectedType, every row is drawn unselected.
        	holder.select.setBackgroundResource(R.drawable.unselected);
        }
        
        return convertView;
    }
    
    class InvoiceContentViewHolder
    {
        private TextView text;
        private ImageView select;
        private View top, bottom, middleTop;
    }
}
