/*
 * Shows a category wheel as a sheet along the bottom of the screen. onCreate reads the CATEGORY
 * list from the intent and copies it into an array, then gives only the names to
 * CategoryWheelPicker. The array is kept so that Finish can map the wheel's selection back to a
 * full CATEGORY. A touch outside, the back key and Finish all leave through the overridden finish,
 * which sets the slide animation.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.CATEGORY;
import com.telnotix.expand.wheel.CategoryWheelPicker;
import com.telnotix.expand.wheel.WheelDataProvider;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * Bottom wheel for choosing the merchant's shop category from the "settle_category" list. Finish
 * returns the chosen name in "settle_category_result" and its id in "settle_category_id".
 */
public class SettleCategoryScrollActivity extends BaseActivity {

    private CategoryWheelPicker wheelPicker;
    private View rootView;
    private CATEGORY[] categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.settle_single_scroll, null);
        setContentView(rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, as tall as the wheel, pinned to
        // the bottom.
        window.setLayout(-1, -2);

        ArrayList<CATEGORY> categoryList = (ArrayList<CATEGORY>) getIntent().getSerializableExtra("settle_category");
        // names[i] comes from categories[i], so position i on the wheel stands for categories[i].
        categories = categoryList.toArray(new CATEGORY[categoryList.size()]);
        String[] names = new String[categories.length];
        for (int i = 0; i < categories.length; i++) {
            names[i] = categories[i].getName();
        }

        wheelPicker = new CategoryWheelPicker(rootView);
        wheelPicker.screenHeight = new WheelDataProvider(this).getScreenHeight();
        wheelPicker.setItems(names);

        ((TextView) rootView.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is looked up in the same array the names were built from, which
                // keeps name and id in step.
                CATEGORY category = wheelPicker.getSelectedCategory(categories);
                Intent intent = new Intent();
                intent.putExtra("settle_category_result", category.getName());
                intent.putExtra("settle_category_id", category.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * A touch outside the wheel closes it without a choice, as in SettleTypeScrollActivity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event closes the sheet when it falls outside a margin around the root. With a
        // root 400 px tall, y = 500 closes it because 500 >= 420, while y = 410 stays inside the
        // 20 px allowance. Any x below -10 also closes it.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && !(event.getX() >= -10 && event.getY() >= -10 && event.getY() < rootView.getHeight() + 20)) {
            finish();
        }
        // Every touch is consumed, whether or not it closed the sheet.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes without setResult, so the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
