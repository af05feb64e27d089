package com.telnotix.consts;

/**
 * Names of the screens that entries elsewhere (the discover grid) open by class name.
 */
public class ClassName {

    public enum ActivityName {
        QRSHARE("com.telnotix.module.invitation.ShareQRCodeActivity"),
        PROMOTIONAL("com.telnotix.module.goods.OtherGoodsListActivity"),
        NEWGOODS("com.telnotix.module.goods.OtherGoodsListActivity"),
        NEWUSER("com.telnotix.module.street.other.WebViewActivity");

        private final String activityName;

        ActivityName(String activityName) {
            this.activityName = activityName;
        }

        /** The screen's full class name. */
        public String getActivityName() {
            return activityName;
        }
    }
}
