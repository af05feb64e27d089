/*
 * Shows invoice titles as a single-choice list, with a selected or unselected marker on each row.
 * The choice comes from two public fields. When selectedPosition is not -1 it decides the marked
 * row. Otherwise rows whose value equals selectedTitle are marked. Row text and matching both use
 * the entry's value. Divider lines follow the row's place in the list, and row views are recycled
 * through a holder kept in the view tag.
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

import com.telnotix.base.model.InvoiceContent;
import com.telnotix.street.R;

import java.util.List;

public class InvoiceTitleAdapter extends BaseAdapter
{

    private List<InvoiceContent> contents;

    private LayoutInflater inflater;

    /**
     * Matched against each entry's value, which is also the text the row shows.
     */
    public String selectedTitle;
    
    /**
     * -1 means no row chosen by index; the constructor resets it, so selectedTitle decides the
     * first drawing.
     */
    public int selectedPosition=-1;

    private Context context;

    public InvoiceTitleAdapter(Context context, List<InvoiceContent> contents, String selectedTitle)
    {
        this.context = context;
        this.selectedTitle = selectedTitle;
        this.contents = contents;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition =-1;
    }
    
    @Override
    public int getCount()
    {
        return contents.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        InvoiceTitleViewHolder holder;

        if (convertView == null)
        {
            holder = new InvoiceTitleViewHolder();
            convertView = inflater.inflate(R.layout.invoice_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.invoice_item_text);
            holder.select = (ImageView) convertView.findViewById(R.id.invoice_item_select);
            holder.top = convertView.findViewById(R.id.invoice_top);
            holder.bottom = convertView.findViewById(R.id.invoice_buttom);
            holder.middleTop = convertView.findViewById(R.id.invoice_middle_top);
            convertView.setTag(holder);
        } else
        {
        	holder = (InvoiceTitleViewHolder) convertView.getTag();
        }

        // 设置顶部、底部分割线
        if (contents.size() == 1)
        {
            // Every branch sets all three lines explicitly, because a recycled row arrives with
            // the settings of whatever row it last showed. With three titles, rows 0, 1 and 2 get
            // top, middle, and middle plus bottom; a single title gets top and bottom.
            holder.top.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.VISIBLE);
            holder.middleTop.setVisibility(View.GONE);
        } else if (position == 0)
        {
            holder.top.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.GONE);
            holder.middleTop.setVisibility(View.GONE);
        } else if (position == contents.size() - 1)
        {
            holder.top.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.VISIBLE);
            holder.middleTop.setVisibility(View.VISIBLE);
        } else
        {
            holder.top.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.GONE);
            holder.middleTop.setVisibility(View.VISIBLE);
        }

        // 显示发票抬头
        holder.text.setText(contents.get(position).getValue());

        // selectedPosition takes precedence over selectedTitle whenever it is not -1.
        if (selectedPosition != -1)
        {
            if (selectedPosition == position)
            {
                holder.select.setBackgroundResource(R.drawable.selected);
            }else{
            	holder.select.setBackgroundResource(R.drawable.unselected);
            }
        } else if (!TextUtils.isEmpty(selectedTitle))
        {
            // Reached only with no index and a non-empty selectedTitle; every row whose value
            // equals it is marked.
            if (contents.get(position).getValue().equals(selectedTitle))
            {
                holder.select.setBackgroundResource(R.drawable.selected);
            }else{
            	holder.select.setBackgroundResource(R.drawable.unselected);
            }
        }else{
        	// With no index and a null or empty selectedTitle, all rows are unselected.
        	holder.select.setBackgroundResource(R.drawable.unselected);
        }
        
        return convertView;
    }
    
    class InvoiceTitleViewHolder
    {
        private TextView text;
        private ImageView select;
        private View top, bottom, middleTop;
    }
}
