/*
 * Shows the articles of one help category. onCreate parses the JSON in the "data" extra into
 * ArticleGroup objects and picks the group at the "position" extra. It titles the screen with that
 * group's name and lists its articles through HelpAdapter. Tapping an article opens
 * HelpWebActivity with that article's id and title. When the position does not name a parsed
 * group, the screen finishes before any list is built.
 */
package com.telnotix.module.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ArticleGroup;
import com.telnotix.base.model.ArticleItem;
import com.telnotix.module.other.adapter.HelpAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章
 */
public class HelpActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;

	private ListView listView;
	private HelpAdapter adapter;

	/**
	 * Filled only from the "data" array of the extra. It stays empty when the extra is missing,
	 * blank or unparsable, or has no such array.
	 */
	private List<ArticleGroup> categories = new ArrayList<ArticleGroup>();
	private List<ArticleItem> helpItems = new ArrayList<ArticleItem>();
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_help);

		titleView = (TextView) findViewById(R.id.top_view_text);
		backButton = (ImageView) findViewById(R.id.top_view_back);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HelpActivity.this.finish();
			}
		});
		Intent intent = getIntent();
		String data = intent.getStringExtra("data");

		position = intent.getIntExtra("position", 0);

		if (data != null && data.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0) {
					categories.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						ArticleGroup shopHelp = ArticleGroup.fromJson(jsonArray.getJSONObject(i));
						categories.add(shopHelp);
					}
				}

			} catch (JSONException e) {
				// A parse failure part-way keeps the groups added so far, and the range check
				// below still runs against them.
				e.printStackTrace();
			}
		}

		// With 3 parsed groups, a position of -1 or 3 closes the screen; the return stops onCreate
		// before get() would throw.
		if (position < 0 || position >= categories.size()) {
			finish();
			return;
		}

		// The adapter is given this same list object, so the row index in the click handler below
		// indexes it directly.
		helpItems = categories.get(position).articles;

		titleView.setText(categories.get(position).getName());

		listView = (ListView) findViewById(R.id.help_list);
		adapter = new HelpAdapter(this, helpItems);
		listView.setAdapter(adapter);


		if (helpItems.size() == 0) {
			listView.setVisibility(View.GONE);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpActivity.this, HelpWebActivity.class);
				intent.putExtra("id", helpItems.get(position).getId());
				intent.putExtra("title", helpItems.get(position).getTitle());
				startActivity(intent);
			}
		});

	}


}
