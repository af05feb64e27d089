/*
 * Shows invite reward records as list rows, one per INVITE_RECORD, filling each row with the award
 * label, the award time and the amount given. getView inflates a row only when the list passes no
 * recycled view. It caches the row's child views in a RecordViewHolder stored as the row's tag,
 * and reuses that holder on later binds.
 */
package com.telnotix.module.invitation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.INVITE_RECORD;
import com.telnotix.street.R;

import java.util.ArrayList;

public class InviteRecordAdapter extends BaseAdapter {

    /**
     * Read on every getCount and getView call, so a change to this list appears only when the list
     * view next lays out its rows.
     */
    public ArrayList<INVITE_RECORD> records;
    private Context context;

    public InviteRecordAdapter(Context context, ArrayList<INVITE_RECORD> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_record_item, null);
            holder.rewardText = (TextView) convertView.findViewById(R.id.tv_my_reward);
            holder.rewardTime = (TextView) convertView.findViewById(R.id.tv_my_reward_time);
            holder.rewardPoints = (TextView) convertView.findViewById(R.id.tv_my_reward_points);
            holder.endLine = convertView.findViewById(R.id.end_line);
            holder.middleLine = convertView.findViewById(R.id.middle_line);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        // Both divider lines are set in both branches on every bind, because a recycled row keeps
        // the visibility its previous position left. With three records, row 0 hides the middle
        // line, rows 1 and 2 show it, and only row 2 shows the end line. With one record, row 0
        // hides the middle line and shows the end line.
        if (position == 0) {
            holder.middleLine.setVisibility(View.GONE);

        } else {
            holder.middleLine.setVisibility(View.VISIBLE);
        }

        if (position == records.size() - 1) {
            holder.endLine.setVisibility(View.VISIBLE);

        } else {
            holder.endLine.setVisibility(View.GONE);
        }

        holder.rewardText.setText(records.get(position).getLabel_award_type());
        holder.rewardTime.setText(records.get(position).getAward_time());
        holder.rewardPoints.setText(records.get(position).getGive_award());


        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row rather than on each
     * bind.
     */
    class RecordViewHolder {
        TextView rewardText, rewardTime, rewardPoints;
        View endLine, middleLine;
    }
}
