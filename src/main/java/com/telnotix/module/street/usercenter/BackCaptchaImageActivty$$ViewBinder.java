/*
 * Fills the five view fields of BackCaptchaImageActivty by resource id and hands back an unbinder
 * that clears them again. Each view is found with Finder.findRequiredView and cast to the field's
 * declared type through castView. The CaptchaUnbinder keeps the activity reference until unbind()
 * sets those same five fields to null. A second call to unbind() after that throws.
 */
package com.telnotix.module.street.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class BackCaptchaImageActivty$$ViewBinder<T extends BackCaptchaImageActivty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned, so it always refers to this
        // target.
        Unbinder unbinder = createUnbinder(target);
        target.login_captcha_topview = finder.castView(finder.findRequiredView(source, R.id.login_captcha_topview, "field 'login_captcha_topview'"), R.id.login_captcha_topview, "field 'login_captcha_topview'");
        target.iv_captcha = finder.castView(finder.findRequiredView(source, R.id.iv_captcha, "field 'iv_captcha'"), R.id.iv_captcha, "field 'iv_captcha'");
        target.et_captcha = finder.castView(finder.findRequiredView(source, R.id.et_captcha, "field 'et_captcha'"), R.id.et_captcha, "field 'et_captcha'");
        target.mobileregister_next = finder.castView(finder.findRequiredView(source, R.id.mobileregister_next, "field 'mobileregister_next'"), R.id.mobileregister_next, "field 'mobileregister_next'");
        target.tv_change_captcha = finder.castView(finder.findRequiredView(source, R.id.tv_change_captcha, "field 'tv_change_captcha'"), R.id.tv_change_captcha, "field 'tv_change_captcha'");
        return unbinder;
    }

    /**
     * Protected hook, so subclasses can supply their own Unbinder for the same target.
     */
    protected CaptchaUnbinder<T> createUnbinder(T target) {
        return new CaptchaUnbinder<>(target);
    }

    /**
     * A null target marks that the bindings have already been released.
     */
    protected static class CaptchaUnbinder<T extends BackCaptchaImageActivty> implements Unbinder {
        private T target;

        protected CaptchaUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a repeated unbind(), which would otherwise try to clear fields on a
            // null target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            target = null;
        }

        /**
         * Clears the fields that bind() set, so the activity stops referencing its views.
         */
        protected void clearFields(T target) {
            target.login_captcha_topview = null;
            target.iv_captcha = null;
            target.et_captcha = null;
            target.mobileregister_next = null;
            target.tv_change_captcha = null;
        }
    }
}
