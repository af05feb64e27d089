package com.telnotix.module.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.HelpModel;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;

/**
 * Shows one article (a help entry or a shop info entry) under its title: the "id" extra names the
 * article, whose HTML content is loaded and shown in a WebView.
 */
public class HelpWebActivity extends BaseActivity implements ResponseCallback {
    private HelpModel helpModel;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helpweb);

        ((TextView) findViewById(R.id.top_view_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.help_web);

        helpModel = new HelpModel(this);
        helpModel.addResponseListener(this);
        // Callers put the id as a number or as text, so it is read whatever its type.
        helpModel.fetchArticle(String.valueOf(getIntent().getExtras().get("id")));
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("article".equals(url)) {
            if (result.getSucceed() == 1) {
                webView.loadDataWithBaseURL(null, helpModel.article, "text/html", "utf-8", null);
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
