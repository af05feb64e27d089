/*
 * Parses the offered invoice types, their rates and the contents from the checkout JSON, shows
 * them in two lists preset from the earlier choice, and returns the final choice. types and
 * typeRates are filled in the same loop, so index i of one matches index i of the other, and
 * submit relies on this to find a rate. Each list keeps a tapped row in its adapter's
 * selectedPosition, and submit treats -1 as no tap.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.InvoiceContent;
import com.telnotix.base.model.InvoiceType;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.shopping.adapter.InvoiceContentAdapter;
import com.telnotix.module.shopping.adapter.InvoiceTitleAdapter;
import com.telnotix.street.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Invoice details at checkout. The invoice types and contents the shop offers come from the
 * checkout data in the "payment" extra ("inv_type_list", "inv_content_list"); the choice made
 * before comes in "inv_type", "inv_content", "inv_payee" and "inv_code". The user picks a type
 * and a content and may enter a company title and its tax code. Submit returns them with
 * RESULT_OK, with the chosen type's fee rate in "inv_type_rate"; no title means "个人".
 */
public class InvoiceActivity extends BaseActivity {

    private ArrayList<InvoiceType> types = new ArrayList<InvoiceType>();
    /**
     * Parallel to types, holding the rate string from the same inv_type_list entry.
     */
    private ArrayList<String> typeRates = new ArrayList<String>();
    private ArrayList<InvoiceContent> contents = new ArrayList<InvoiceContent>();
    /**
     * As named here, typeAdapter drives the type list and contentAdapter the content list.
     */
    private InvoiceContentAdapter typeAdapter;
    private InvoiceTitleAdapter contentAdapter;
    private EditText payeeEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invoice);
        Intent intent = getIntent();

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.invoice_topview);
        topView.setTitleText(R.string.balance_invoice);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Malformed JSON stops parsing where it fails but keeps whatever was already added, so the
        // screen still opens. An absent array is skipped by the null check in each loop condition.
        try {
            JSONObject order = new JSONObject(intent.getStringExtra("payment"));
            JSONArray typeList = order.optJSONArray("inv_type_list");
            for (int i = 0; typeList != null && i < typeList.length(); i++) {
                types.add(InvoiceType.fromJson(typeList.optJSONObject(i)));
                // Added in the same iteration as its type, so both lists keep the same length and
                // order.
                typeRates.add(typeList.optJSONObject(i).optString("rate"));
            }
            JSONArray contentList = order.optJSONArray("inv_content_list");
            for (int i = 0; contentList != null && i < contentList.length(); i++) {
                contents.add(InvoiceContent.fromJson(contentList.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        payeeEdit = (EditText) findViewById(R.id.et_invoice_payee);
        payeeEdit.setText(intent.getStringExtra("inv_payee"));
        codeEdit = (EditText) findViewById(R.id.et_invoice_code);
        codeEdit.setText(intent.getStringExtra("inv_code"));

        MyListView typeList = (MyListView) findViewById(R.id.lv_invoice_type);
        typeAdapter = new InvoiceContentAdapter(this, types, intent.getStringExtra("inv_type"));
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the adapter's position changes here; submit turns it into a value.
                typeAdapter.selectedPosition = position;
                typeAdapter.notifyDataSetChanged();
            }
        });

        MyListView contentList = (MyListView) findViewById(R.id.lv_invoice_content);
        contentAdapter = new InvoiceTitleAdapter(this, contents, intent.getStringExtra("inv_content"));
        contentList.setAdapter(contentAdapter);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contentAdapter.selectedPosition = position;
                contentAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btn_invoice_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // A type or content not picked here keeps the one chosen before.
        String type = typeAdapter.selectedType;
        String rate = "";
        // A tapped row wins. With no tap, the row whose value equals the earlier type supplies the
        // rate. For example, with types [A, B] and rates [r1, r2], an earlier type B and no tap
        // give B and r2, while tapping A gives A and r1. If the earlier type matches no row, it is
        // kept and the rate stays empty.
        for (int i = 0; i < types.size(); i++) {
            if (i == typeAdapter.selectedPosition
                    || (typeAdapter.selectedPosition == -1 && types.get(i).getValue().equals(type))) {
                type = types.get(i).getValue();
                rate = typeRates.get(i);
            }
        }
        String content = contentAdapter.selectedTitle;
        if (contentAdapter.selectedPosition != -1) {
            content = contents.get(contentAdapter.selectedPosition).getValue();
        }
        // Trimmed, so a title made only of spaces counts as empty and becomes 个人 below.
        String payee = payeeEdit.getText().toString().trim();

        Intent data = new Intent();
        data.putExtra("inv_type", type);
        data.putExtra("inv_content", content);
        data.putExtra("inv_payee", TextUtils.isEmpty(payee) ? "个人" : payee);
        // Returned trimmed, and it may be empty even when a company title is given.
        data.putExtra("inv_code", codeEdit.getText().toString().trim());
        data.putExtra("inv_type_rate", rate);
        setResult(RESULT_OK, data);
        finish();
    }
}
