/*
 * Changes the user name. The field starts with the name from the application's user info. A
 * trimmed, non-empty name is sent through UserApi with "avatar_img" and null. onResponse acts only
 * on the user/update answer, closing on success and showing the server's error text on failure.
 */
package com.telnotix.module.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.street.TelnoTixApplication;

/**
 * Changes the user name (user/update). The saved user then carries the new name, and the screen
 * closes with RESULT_OK.
 */
public class ChangeUsernameActivity extends BaseActivity implements ResponseCallback {

    private EditText nameEdit;
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_username);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.change_username_topview);
        topView.setTitleText(R.string.change_username);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameEdit = (EditText) findViewById(R.id.et_username);
        // Prefilled with the current name, so saving without any edit sends that same name again.
        nameEdit.setText(((TelnoTixApplication) getApplication()).getUserInfo().getName());

        userApi = new UserApi(this);
        userApi.addResponseListener(this);

        findViewById(R.id.btn_save_username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so a name of only spaces counts as empty and is
                // refused.
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage(getResources().getString(R.string.register_user_name_cannot_be_empty));
                } else {
                    // No new avatar goes with the name.
                    userApi.updateUserName(name, "avatar_img", null);
                }
            }
        });
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Answers for other paths are ignored.
        if ("user/update".equals(url)) {
            if (result.getSucceed() == 1) {
                // The result carries no intent data; it only tells the caller that the update
                // succeeded.
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(result.getErrorDesc());
            }
        }
    }

    /**
     * Shows the message centred on the screen.
     */
    private void showMessage(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
