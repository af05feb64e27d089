/*
 * AddressDialog builds its layout in code with no title bar: a bold title, a centred address line
 * and a row of two equal-width buttons. The public fields are the caller's only handles, so the
 * caller fills the address and attaches the button actions after construction.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * Shows the address the shop list is using, with a button to add a delivery address and one to
 * pick the location again. The caller fills addressText and sets both buttons' listeners.
 */
public class AddressDialog extends Dialog {

    /**
     * Starts empty; the caller sets the address text.
     */
    public TextView addressText;
    public Button addAddressButton;
    public Button relocateButton;
    /** Other names the callers use: addButton for addAddressButton, the rest for relocateButton. */
    public Button addButton, chooseLocationButton, locateButton;

    public AddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.my_address);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        addressText = new TextView(context);
        addressText.setTextColor(0xFF666666);
        addressText.setGravity(Gravity.CENTER);
        // 16 dp above and below sets the address apart from the title and the buttons.
        addressText.setPadding(0, padding, 0, padding);
        root.addView(addressText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addAddressButton = new Button(context);
        addAddressButton.setText(R.string.add_address);
        relocateButton = new Button(context);
        relocateButton.setText(R.string.address_relocate);
        // A width of 0 with weight 1 on both buttons splits the row in half.
        buttons.addView(addAddressButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(relocateButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // The aliases refer to the same two Button objects, so a listener set through any name
        // acts on the button shown; assigning a new Button to an alias would not change the
        // layout.
        addButton = addAddressButton;
        chooseLocationButton = locateButton = relocateButton;
        setContentView(root);
    }
}
