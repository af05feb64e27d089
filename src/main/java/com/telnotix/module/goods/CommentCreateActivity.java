/*
 * Screen for commenting on a single bought goods. onCreate reads rec_id and type from the intent,
 * fills the goods picture, name, specification and price from extras, and shows the rank bar, text
 * box and submit button according to type. Submitting validates the input and sends it through
 * CommentLoader, whose answers come back to onResponse with their url. Only the "comment/create"
 * answer is handled: success toasts, sets RESULT_OK and finishes, while failure toasts the
 * server's error text and leaves the screen open.
 */
package com.telnotix.module.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

/**
 * Comments on one bought goods of an order ("rec_id"). The "type" extra says what is written: 1 a
 * comment with a rank, 2 a show-order text for a goods already commented, 0 nothing more (the
 * goods is shown only). A sent comment returns RESULT_OK.
 */
public class CommentCreateActivity extends BaseActivity implements ResponseCallback {
    private CommentLoader commentLoader;
    private RatingBar rankBar;
    private EditText contentView;
    private String recId;
    /**
     * Holds 1, 2 or 0 as read from the extras; a missing "type" extra defaults to 0, which hides
     * every input.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment_create);
        Intent intent = getIntent();
        recId = intent.getStringExtra("rec_id");
        type = intent.getIntExtra("type", 0);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.comment_create_topview);
        // Type 2 gets the show-order title; types 0 and 1 share the comment title.
        topView.setTitleText(type == 2 ? R.string.comment_create_showorder : R.string.comment_create);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageLoader2.getInstance(this).displayImage((ImageView) findViewById(R.id.comment_goods_img), intent.getStringExtra("goods_img"));
        ((TextView) findViewById(R.id.comment_goods_name)).setText(intent.getStringExtra("goods_name"));
        ((TextView) findViewById(R.id.comment_goods_spec)).setText(intent.getStringExtra("goods_spec"));
        ((TextView) findViewById(R.id.comment_goods_price)).setText(intent.getStringExtra("goods_price"));

        rankBar = (RatingBar) findViewById(R.id.comment_rank);
        contentView = (EditText) findViewById(R.id.comment_content);
        View submitView = findViewById(R.id.comment_submit);
        // Only a new comment has a rank; a finished goods has nothing left to write.
        rankBar.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        submitView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        commentLoader = new CommentLoader(this);
        // Registering this activity is what routes the loader's answers to onResponse.
        commentLoader.addResponseListener(this);
    }

    private void submit() {
        // Trimmed so a text of only spaces counts as empty.
        String content = contentView.getText().toString().trim();
        // The rating is truncated to a whole number, for example 3.5 stars sends 3.
        int rank = (int) rankBar.getRating();
        // Text is required for both writable types, but a rank of 0 is refused only for type 1,
        // since type 2 hides the rank bar.
        if (TextUtils.isEmpty(content) || (type == 1 && rank == 0)) {
            new MessageToast(this, R.string.comment_goods_null).show();
            return;
        }
        // The last argument is true only for type 2; the rank read from the bar is sent in every
        // case, even when the bar is hidden.
        commentLoader.createGoodsComment(recId, content, rank, type == 2);
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Answers for any other url are ignored.
        if ("comment/create".equals(url)) {
            if (result.getSucceed() == 1) {
                new MessageToast(this, R.string.comment_create_succeed).show();
                // Only a sent comment sets a result, so a back press leaves the caller with the
                // default canceled result.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
