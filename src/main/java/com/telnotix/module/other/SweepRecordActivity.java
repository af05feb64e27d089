/*
 * Reads the whole scan history once from ScanHistoryDao when the screen is created and lists it.
 * Each row shows a record's kind and text. A tap passes the text to WebViewActivity as its "url".
 * The empty page is shown while there are no records.
 */
package com.telnotix.module.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.StringTriple;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.other.adapter.ScanHistoryDao;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.street.R;

import java.util.List;

/**
 * The scan history: every code read by the scanner (its kind and its text). Tapping a record opens
 * its text as a web page again.
 */
public class SweepRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sweep_record);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.sweep_record_topview);
        topView.setTitleText(R.string.sweep_history);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read only once, so records added while this screen is open do not appear until it is
        // opened again.
        final List<StringTriple> records = ScanHistoryDao.getInstance(this).getRecords();
        ListView listView = (ListView) findViewById(R.id.sweep_record_list);
        listView.setEmptyView(findViewById(R.id.null_pager));
        listView.setAdapter(new ArrayAdapter<StringTriple>(this, R.layout.sweep_record_item, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row is reused as it is; only its two texts are set again.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.sweep_record_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.sweep_record_type)).setText(records.get(position).getFirst());
                ((TextView) convertView.findViewById(R.id.sweep_record_text)).setText(records.get(position).getSecond());
                // The third value, the scan time, is not shown.
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SweepRecordActivity.this, WebViewActivity.class);
                // The text is opened as a url whatever the record's kind.
                intent.putExtra("url", records.get(position).getSecond());
                startActivity(intent);
            }
        });
    }
}
