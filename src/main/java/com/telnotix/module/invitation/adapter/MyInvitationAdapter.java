/*
 * Pages through invite rewards, showing each reward's invite date label in a single text view per
 * page. getView reuses the view handed back for recycling when there is one, taking its ViewHolder
 * from the tag, and inflates a new page only otherwise.
 */
package com.telnotix.module.invitation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnotix.base.model.INVITE_REWARD;
import com.telnotix.expand.clipviewpager.RecyclingPagerAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class MyInvitationAdapter extends RecyclingPagerAdapter {

    public ArrayList<INVITE_REWARD> rewards;
    private Context context;

    public MyInvitationAdapter(Context context, ArrayList<INVITE_REWARD> rewards) {
        this.rewards = rewards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_invitation_item, null);
            holder.rewardTime = (TextView) convertView.findViewById(R.id.tv_reward_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String time = rewards.get(position).getLabel_invite_data();

        // break the line after the year
        if (time.contains("年")) {
            // replace swaps every occurrence, so a label "A年B" becomes "A年\nB", and any further 年
            // also gets its own break.
            time = time.replace("年","年\n");
        }

        holder.rewardTime.setText(time);

        return convertView;
    }

    class ViewHolder {
        TextView rewardTime;
    }
}
