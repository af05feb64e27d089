/*
 * Builds the sheet in code once and afterwards rebuilds only the attribute tags. update stores
 * another goods' data, and refresh clears the choice, lays out the tags, preselects values and
 * asks the Callback for the cart count. A tag tap goes through chooseValue, which edits
 * selectedIds, repaints through showSelection and reports the new attr text. The dialog never
 * changes its count by itself: the buttons only send requests to the Callback, and the display
 * follows only when the caller answers with setGoodsCount. The Callback must be set before refresh
 * for the count to be read.
 */
package com.telnotix.expand.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.SPECIFICATION_VALUE;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.expand.flowlayout.FlowLayout;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The bottom sheet for choosing a goods' specifications and putting it in the cart. Each
 * attribute shows its values as tags: one value per attribute, or any number for an attribute of
 * type 2. The price shown is the goods price plus the prices of the chosen values. The chosen
 * combination is written as its value ids joined by commas, the form the cart keeps as a line's
 * attr. With none of that combination in the cart an add button shows; otherwise minus, the count
 * and plus, which the Callback turns into cart changes.
 */
public class SpecificationDialog extends Dialog {

    public interface Callback {
        /**
         * Sent by the add button with the chosen value ids in list order, not yet joined.
         */
        void onAttrsSelected(String merchantId, String goodsId, List<String> selectedAttrs);

        /**
         * Sent after every tag tap with the new attr text; the dialog does not re-query the count
         * here.
         */
        void onAttrValueSelected(String merchantId, String goodsId, String attr);

        /**
         * Asked only by refresh; its answer goes straight to setGoodsCount.
         */
        int queryGoodsCount(String merchantId, String attr);

        /**
         * Sent by minus when the count would drop to 0 or below; it carries only the attr text.
         */
        void onAttrRemoved(String attr);

        /**
         * Sent by plus with count + 1, and by minus with count - 1 while that stays above 0.
         */
        void onAttrCountChanged(String merchantId, String attr, int count);

        /**
         * Sent from the dismiss listener each time the dialog is dismissed.
         */
        void onDismiss();
    }

    /**
     * Replaced by update; merchantId and price below are final and keep the constructor's values
     * for every goods shown.
     */
    private ArrayList<SpecificationAttr> specifications;
    private String goodsName;
    private String goodsId;
    private final String merchantId;
    private final String price;
    private Callback callback;
    /**
     * Value ids, as strings, from every attribute in one set; a HashSet has no order, so
     * selectedIdList supplies it.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * The last count given to setGoodsCount; the minus and plus buttons compute their requests
     * from it.
     */
    private int goodsCount;

    private final TextView nameView;
    private final TextView priceView;
    private final LinearLayout attrsLayout;
    private final Button addButton;
    private final LinearLayout countLayout;
    private final TextView countView;

    public SpecificationDialog(Context context, ArrayList<SpecificationAttr> specifications, String goodsName,
                               String goodsId, String merchantId, String price) {
        super(context);
        this.specifications = specifications;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.merchantId = merchantId;
        this.price = price;
        // Comes before setContentView, as Android requires, and drops the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        nameView = newText(goodsName, 16, 0xFF333333);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(nameView);
        // Stays empty until showSelection fills in the price of the current choice.
        priceView = newText("", 15, Color.RED);
        root.addView(priceView);
        attrsLayout = new LinearLayout(context);
        attrsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(attrsLayout);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bottom.setPadding(0, padding, 0, 0);
        addButton = new Button(context);
        addButton.setText(R.string.add_to_cart);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAttrsSelected(SpecificationDialog.this.merchantId, SpecificationDialog.this.goodsId,
                            selectedIdList());
                }
            }
        });
        bottom.addView(addButton);
        countLayout = new LinearLayout(context);
        countLayout.setGravity(Gravity.CENTER_VERTICAL);
        Button minusButton = new Button(context);
        minusButton.setText("-");
        countView = newText("0", 15, 0xFF333333);
        countView.setPadding(padding, 0, padding, 0);
        Button plusButton = new Button(context);
        plusButton.setText("+");
        countLayout.addView(minusButton);
        countLayout.addView(countView);
        countLayout.addView(plusButton);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                String attr = getSelectedAttrText(selectedIdList());
                // For example, with goodsCount 1 minus asks to remove the line; with 3 it asks for
                // a count of 2.
                if (goodsCount - 1 <= 0) {
                    callback.onAttrRemoved(attr);
                } else {
                    callback.onAttrCountChanged(SpecificationDialog.this.merchantId, attr, goodsCount - 1);
                }
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAttrCountChanged(SpecificationDialog.this.merchantId,
                            getSelectedAttrText(selectedIdList()), goodsCount + 1);
                }
            }
        });
        bottom.addView(countLayout);
        root.addView(bottom);
        // Starts with the add button and no stepper until a count is known.
        setGoodsCount(0);

        setContentView(root);
        Window window = getWindow();
        // Bottom gravity and full width make the window a bottom sheet whose height follows the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A caller that sets its own dismiss listener replaces this one, and onDismiss is then no
        // longer sent.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    private TextView newText(String text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Takes another goods' specifications; refresh shows them.
     */
    public void update(ArrayList<SpecificationAttr> specifications, String goodsName, String goodsId) {
        // The views and the selection stay as they were until refresh; merchantId and price are
        // not changed.
        this.specifications = specifications;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the tags with the first value of each one-choice attribute chosen, and asks the
     * callback how many of that combination the cart holds.
     */
    public void refresh() {
        nameView.setText(goodsName);
        // Cleared first so that ids chosen for the previous goods do not carry over.
        selectedIds.clear();
        attrsLayout.removeAllViews();
        int margin = DensityUtils.dp2px(getContext(), 5);
        for (final SpecificationAttr attr : specifications) {
            TextView attrName = newText(attr.getName(), 14, 0xFF666666);
            attrName.setPadding(0, margin * 2, 0, margin);
            attrsLayout.addView(attrName);
            final FlowLayout valuesLayout = new FlowLayout(getContext());
            for (int i = 0; i < attr.getValues().size(); i++) {
                final String valueId = String.valueOf(attr.getValues().get(i).getId());
                // Every attribute not of type 2 starts with its first value chosen; a type 2
                // attribute starts with none, and an attribute with no values adds nothing.
                if (i == 0 && attr.getAttrType() != 2) {
                    selectedIds.add(valueId);
                }
                TextView tag = newText(attr.getValues().get(i).getLabel(), 14, 0xFF333333);
                tag.setPadding(margin * 2, margin, margin * 2, margin);
                // showSelection reads the id back from the tag to colour it.
                tag.setTag(valueId);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseValue(attr, valueId);
                    }
                });
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = params.bottomMargin = margin;
                valuesLayout.addView(tag, params);
            }
            attrsLayout.addView(valuesLayout);
        }
        // Paints the price and tag colours for the preselected choice before the count is asked
        // for.
        showSelection();
        if (callback != null) {
            // Without a callback, the count keeps whatever setGoodsCount last set.
            setGoodsCount(callback.queryGoodsCount(merchantId, getSelectedAttrText(selectedIdList())));
        }
    }

    private void chooseValue(SpecificationAttr attr, String valueId) {
        // Type 2 toggles: remove returns false when the id was not chosen, and the id is then
        // added.
        if (attr.getAttrType() == 2) {
            if (!selectedIds.remove(valueId)) {
                selectedIds.add(valueId);
            }
        } else {
            // Any other type clears all of this attribute's ids before adding the tapped one, so
            // tapping the chosen tag again keeps it chosen.
            for (SPECIFICATION_VALUE value : attr.getValues()) {
                selectedIds.remove(String.valueOf(value.getId()));
            }
            selectedIds.add(valueId);
        }
        showSelection();
        if (callback != null) {
            callback.onAttrValueSelected(merchantId, goodsId, getSelectedAttrText(selectedIdList()));
        }
    }

    /**
     * Marks the chosen tags and shows the price of the combination.
     */
    private void showSelection() {
        // For example, a price of "10" with chosen values priced "2" and "1.5" gives 13.5; the sum
        // is a float.
        float total = PriceUtils.toFloat(price);
        for (SpecificationAttr attr : specifications) {
            for (SPECIFICATION_VALUE value : attr.getValues()) {
                if (selectedIds.contains(String.valueOf(value.getId()))) {
                    total += PriceUtils.toFloat(value.getPrice());
                }
            }
        }
        priceView.setText(PriceUtils.formatPrice(String.valueOf(total)));
        // Only the FlowLayout children hold tags; the attribute-name TextViews between them are
        // skipped.
        for (int i = 0; i < attrsLayout.getChildCount(); i++) {
            View child = attrsLayout.getChildAt(i);
            if (child instanceof FlowLayout) {
                FlowLayout values = (FlowLayout) child;
                for (int j = 0; j < values.getChildCount(); j++) {
                    TextView tag = (TextView) values.getChildAt(j);
                    // The tag holds the value id string set in refresh, so it can be looked up in
                    // the set directly.
                    boolean chosen = selectedIds.contains(tag.getTag());
                    tag.setTextColor(chosen ? Color.WHITE : 0xFF333333);
                    tag.setBackgroundColor(chosen ? getContext().getResources().getColor(R.color.public_theme_color_normal)
                            : 0xFFEEEEEE);
                }
            }
        }
    }

    /**
     * The chosen value ids in the order the attributes and values are listed.
     */
    private List<String> selectedIdList() {
        // Walking the attributes in list order keeps the text for a choice stable: if 12 is listed
        // before 15, tapping 15 and then 12 still gives "12,15".
        List<String> ids = new ArrayList<>();
        for (SpecificationAttr attr : specifications) {
            for (SPECIFICATION_VALUE value : attr.getValues()) {
                String id = String.valueOf(value.getId());
                if (selectedIds.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * The cart's attr text for these value ids: the ids joined by commas, e.g. "12,15".
     */
    public String getSelectedAttrText(List<String> selectedAttrs) {
        return TextUtils.join(",", selectedAttrs);
    }

    /**
     * Shows how many of the chosen combination the cart holds: the add button at 0, the
     * minus-count-plus stepper above.
     */
    public void setGoodsCount(int count) {
        // A count of 0 or less shows the add button; 2, for example, shows the stepper with "2".
        goodsCount = count;
        countView.setText(String.valueOf(count));
        addButton.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        countLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
