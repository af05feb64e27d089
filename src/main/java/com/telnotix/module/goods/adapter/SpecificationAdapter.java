/*
 * Renders each specification group of a product as a titled block of selectable value chips, three
 * per row, and keeps a running extra price for the chosen values. Selection state is held in the
 * CartManager singleton, not in the adapter. The constructor reads it to seed one price per group,
 * each chip click writes to it, and notifyDataSetChanged redraws every visible group from it.
 * After the constructor and after every click, updateTotalPrice sums the per-group prices and the
 * total is posted to the supplied Handler as a Float in Message.obj, so the Handler must not be
 * null.
 */
package com.telnotix.module.goods.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.SPECIFICATION_VALUE;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格属性选择
 */
public class SpecificationAdapter extends BaseAdapter {
    /**
     * Specification groups; a group's list position is also its index into itemPrices.
     */
    private ArrayList<SpecificationAttr> groups;
    private Context context;
    private Resources resources;//分别用于某些按键文本
    public Handler handler;; //接收总价
    /**
     * Sum of itemPrices, recomputed from zero by updateTotalPrice before every message, so it
     * always matches the array.
     */
    float totalPrice=0;
    /**
     * A multi-choice group accumulates the prices of all its selected values here, while a
     * single-choice group holds the price of its one chosen value.
     */
    float itemPrices[];//每个选择结果的价格

    /**
     * Caches the two views of an inflated specification_cell so a recycled row skips findViewById.
     */
    private class ViewHolder{
        private LinearLayout valueContainer;
        private TextView nameView;
    }

    public SpecificationAdapter(Context con, ArrayList<SpecificationAttr> arg, Handler handler) {
        context = con;
        resources = context.getResources();
        groups = arg;
        this.handler=handler;
        // Seeds each group's price from values already selected in CartManager. For a multi-choice
        // group (type 2) with selected values priced 5 and 3, the slot becomes 8. For a
        // single-choice group (type 1), each selected value overwrites the slot, so the last
        // selected one in list order wins. Values of any other type add nothing.
        itemPrices=new float[groups.size()];
        for (int i=0; i<groups.size(); i++) {
            for(int j=0; j<groups.get(i).getValues().size(); j++){
                if(2 == groups.get(i).getValues().get(j).getParentAttr_type()) {
                    //如果为多选，就将已经加入过cartManager的价格加上
                    if (CartManager.getInstance().isSelected(groups.get(i).getValues().get(j).getId())) {
                        itemPrices[i] += PriceUtils.toFloat(groups.get(i).getValues().get(j).getPrice());
                    }
                }else{
                    if(1 == groups.get(i).getValues().get(j).getParentAttr_type()){
                        //如果为单选，就将已经加入过cartManager的价格替代进价格数组
                        if (CartManager.getInstance().isSelected(groups.get(i).getValues().get(j).getId())) {
                            itemPrices[i]=PriceUtils.toFloat(groups.get(i).getValues().get(j).getPrice());
                        }
                    }
                }
            }
        }
        // The starting total is posted once here, so the receiver shows the price of earlier
        // selections before anything is tapped.
        Message message = new Message();
        updateTotalPrice();
        message.obj = totalPrice;
        handler.sendMessage(message);
    }
    //Item总数
    public int getCount() {
        return groups.size();
    }
    //Item
    public Object getItem(int position) {
        return groups.get(position);
    }
    //Itemid
    public long getItemId(int position) {
        return position;
    }
    //Item视图
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.specification_cell,null);
            //找到item view对应的holder里对应的控件array
            holder.nameView=(TextView) convertView.findViewById(R.id.specification_name);
            holder.valueContainer=(LinearLayout)convertView.findViewById(R.id.specification_value);
            //把标签存起来
            convertView.setTag(holder);
        }else{
            //获取标签
            holder=(ViewHolder) convertView.getTag();
        }
        // The header suffix comes from the group's own attrType, while click handling uses each
        // value's parentAttr_type. Only type 1 gets the single-choice string; any other value gets
        // the multi-choice string.
        if(1 == groups.get(position).getAttrType()){
            holder.nameView.setText(groups.get(position).getName()+resources.getString(R.string.single_choice));
        }else{
            holder.nameView.setText(groups.get(position).getName()+resources.getString(R.string.double_choice));
        }
        // Chips are rebuilt on every getView call, so a recycled row never keeps chips or
        // listeners from the group it showed before.
        bindSpecValues(position,holder);
        return convertView;
    }

    /**
     * Adds one specification_value_cell per three values to holder.valueContainer. For 7 values
     * the loop runs at i = 0, 3 and 6, and the last row uses only its first chip. Unused chips are
     * made INVISIBLE rather than GONE, so they keep their width and the chips stay in columns.
     */
    void bindSpecValues(final int position,ViewHolder holder){

        // Clearing first is required because the container may come from a recycled row, and this
        // method runs again after every notifyDataSetChanged.
        holder.valueContainer.removeAllViews();
        final List<SPECIFICATION_VALUE> list=groups.get(position).getValues();
        if(groups.get(position).getValues().size() > 0){
            for(int i=0;i<list.size();i+=3){
                LinearLayout layout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.specification_value_cell,null);
                // First value of the row, captured for the first chip's click listener.
                final SPECIFICATION_VALUE headValue = list.get(i);
                final TextView textOne=(TextView) layout.findViewById(R.id.specification_value_text_one);
                final TextView textTwo=(TextView) layout.findViewById(R.id.specification_value_text_two);
                final TextView textThree=(TextView) layout.findViewById(R.id.specification_value_text_three);

                if(list.size() > i){
                    SPECIFICATION_VALUE value = list.get(i);
                    if(PriceUtils.toFloat(value.getPrice()) ==  0){
                        textOne.setText(value.getLabel());
                    }else{
                        textOne.setText(value.getLabel() );
                    }
                    //控制第一个
                    if (CartManager.getInstance().isSelected(value.getId())) {
                        textOne.setTextColor(Color.WHITE);
                        textOne.setBackgroundResource(R.drawable.shape_specification_selected);
                    } else {
                        textOne.setBackgroundResource(R.drawable.shape_specification_unselected);
                    }

                    //控制第二个
                    if(list.size()>i+1){
                        textTwo.setVisibility(View.VISIBLE);
                        SPECIFICATION_VALUE value2 = list.get(i+1);
                        if(PriceUtils.toFloat(value2.getPrice()) ==  0){
                            textTwo.setText(value2.getLabel());
                        }else{
                        	textTwo.setText(value2.getLabel() );
                        }
                        if (CartManager.getInstance().isSelected(value2.getId())) {
                            textTwo.setTextColor(Color.WHITE);
                            textTwo.setBackgroundResource(R.drawable.shape_specification_selected);
                        } else {
                            textTwo.setBackgroundResource(R.drawable.shape_specification_unselected);
                        }
                    }else{
                        textTwo.setVisibility(View.INVISIBLE);
                    }

                    //控制第三个
                    if(list.size()>i+2){
                        textThree.setVisibility(View.VISIBLE);
                        SPECIFICATION_VALUE value3 = list.get(i+2);
                        if(PriceUtils.toFloat(value3.getPrice()) ==  0){
                            textThree.setText(value3.getLabel());
                        }else{
                        	textThree.setText(value3.getLabel() );
                        }
                        if (CartManager.getInstance().isSelected(value3.getId())) {
                            textThree.setTextColor(Color.WHITE);
                            textThree.setBackgroundResource(R.drawable.shape_specification_selected);
                        } else {
                            textThree.setBackgroundResource(R.drawable.shape_specification_unselected);
                        }
                    }else{
                        textThree.setVisibility(View.INVISIBLE);
                    }

                }

                /**
                 * ### 控制按钮点击效果
                 */
                textOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //多选type=2
                        if(2 == headValue.getParentAttr_type()){
                            if (CartManager.getInstance().isSelected(headValue.getId())) {
                                // The unselected text colour is a color state list from resources;
                                // this cast requires the adapter's Context to be a BaseActivity.
                                ColorStateList colorStateList =((BaseActivity)context).getBaseContext().getResources().getColorStateList(R.color.spec_text_color);
                                CartManager.getInstance().removeSpec(headValue.getId());
                                textOne.setTextColor(colorStateList);
                                textOne.setBackgroundResource(R.drawable.shape_specification_unselected);
                                itemPrices[position]-= PriceUtils.toFloat(headValue.getPrice());
                            } else {
                                textOne.setTextColor(Color.WHITE);
                                textOne.setBackgroundResource(R.drawable.shape_specification_selected);
                                CartManager.getInstance().addSpec(headValue);
                                itemPrices[position]+=PriceUtils.toFloat(headValue.getPrice());
                            }
                        }
                        //单选type=1,不允许取消
                        if(1 == headValue.getParentAttr_type()){
                            if (CartManager.getInstance().isSelected(headValue.getId())) {
                                textOne.setBackgroundResource(R.drawable.shape_specification_unselected);
                            } else {
                                textOne.setTextColor(Color.WHITE);
                                textOne.setBackgroundResource(R.drawable.shape_specification_selected);
                                CartManager.getInstance().addSpec(headValue);
                                itemPrices[position]=PriceUtils.toFloat(headValue.getPrice());
                            }
                        }
                        //暴露结果
                        Message message=new Message();
                        updateTotalPrice();
                        message.obj=totalPrice;
                        handler.sendMessage(message);

                        //通知数据已经更改
                        notifyDataSetChanged();
                    }
                });

                // The second and third chips get listeners only when a value exists at that index;
                // otherwise they stay INVISIBLE with no listener.
                if(i+1 < list.size()){
                    final SPECIFICATION_VALUE secondValue = list.get(i+1);
                    // Same toggle and replace rules as the first chip, applied to the value at i +
                    // 1.
                    textTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(2 == secondValue.getParentAttr_type()){
                                if (CartManager.getInstance().isSelected(secondValue.getId())) {
                                    ColorStateList colorStateList =((BaseActivity)context).getBaseContext().getResources().getColorStateList(R.color.spec_text_color);
                                    CartManager.getInstance().removeSpec(secondValue.getId());
                                    textTwo.setTextColor(colorStateList);
                                    textTwo.setBackgroundResource(R.drawable.shape_specification_unselected);
                                    itemPrices[position]-=PriceUtils.toFloat(secondValue.getPrice());
                                } else {
                                    textTwo.setTextColor(Color.WHITE);
                                    textTwo.setBackgroundResource(R.drawable.shape_specification_selected);
                                    CartManager.getInstance().addSpec(secondValue);
                                    itemPrices[position]+=PriceUtils.toFloat(secondValue.getPrice());
                                }
                            }

                            if(1 == secondValue.getParentAttr_type()){
                                if (CartManager.getInstance().isSelected(secondValue.getId())) {
                                    textTwo.setBackgroundResource(R.drawable.shape_specification_unselected);
                                } else {
                                    textTwo.setTextColor(Color.WHITE);
                                    textTwo.setBackgroundResource(R.drawable.shape_specification_selected);
                                    CartManager.getInstance().addSpec(secondValue);
                                    itemPrices[position]=PriceUtils.toFloat(secondValue.getPrice());
                                }
                            }
                            Message message=new Message();
                            updateTotalPrice();
                            message.obj=totalPrice;
                            handler.sendMessage(message);

                            //通知数据已经更改
                            notifyDataSetChanged();
                        }
                    });
                }else{
                    textTwo.setVisibility(View.INVISIBLE);
                }

                if(i+2 < list.size()){
                    final SPECIFICATION_VALUE thirdValue = list.get(i+2);
                    // Same rules again, applied to the value at i + 2.
                    textThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(2 == thirdValue.getParentAttr_type()){
                                if (CartManager.getInstance().isSelected(thirdValue.getId())) {
                                    ColorStateList colorStateList =((BaseActivity)context).getBaseContext().getResources().getColorStateList(R.color.spec_text_color);
                                    CartManager.getInstance().removeSpec(thirdValue.getId());
                                    textThree.setTextColor(colorStateList);
                                    textThree.setBackgroundResource(R.drawable.shape_specification_unselected);
                                    itemPrices[position]-=PriceUtils.toFloat(thirdValue.getPrice());
                                } else {
                                    textThree.setTextColor(Color.WHITE);
                                    textThree.setBackgroundResource(R.drawable.shape_specification_selected);
                                    CartManager.getInstance().addSpec(thirdValue);
                                    itemPrices[position]+=PriceUtils.toFloat(thirdValue.getPrice());
                                }
                            }
                            if(1 == thirdValue.getParentAttr_type()){
                                if (CartManager.getInstance().isSelected(thirdValue.getId())) {
                                    textThree.setBackgroundResource(R.drawable.shape_specification_unselected);
                                } else {
                                    textThree.setTextColor(Color.WHITE);
                                    textThree.setBackgroundResource(R.drawable.shape_specification_selected);
                                    CartManager.getInstance().addSpec(thirdValue);
                                    itemPrices[position]=PriceUtils.toFloat(thirdValue.getPrice());
                                }
                            }
                            Message message=new Message();
                            updateTotalPrice();
                            message.obj=totalPrice;
                            handler.sendMessage(message);

                            //通知数据已经更改
                            notifyDataSetChanged();
                        }
                    });
                }else{
                    textThree.setVisibility(View.INVISIBLE);
                }
                // Rows are appended in order, so chip order follows the group's value list.
                holder.valueContainer.addView(layout);
            }
        }

    }
    /**
     * Recomputes totalPrice as the plain sum of itemPrices; slots of 8 and 2.5 give 10.5, and no
     * groups give 0.
     */
    public void updateTotalPrice(){
        totalPrice=0;
        for(int i=0;i<itemPrices.length;i++){
            totalPrice+=itemPrices[i];
        }

    }
}
