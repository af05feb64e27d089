/*
 * Binds the eight row views of a message-list holder by resource id and returns an unbinder that
 * later releases them. bind() first creates the unbinder and then fills each holder field from
 * source. Each id is looked up with Finder.findRequiredView, and castView converts the found view
 * to the field's declared type. The returned MessageHolderUnbinder keeps the holder until unbind()
 * nulls the same eight fields, which leaves the holder unusable until bind() runs again.
 */
package com.telnotix.module.street.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is made before any field is set, so the object returned is tied to this
        // exact target.
        Unbinder unbinder = createUnbinder(target);
        target.ivApp = finder.castView(finder.findRequiredView(source, R.id.iv_app, "field 'ivApp'"), R.id.iv_app, "field 'ivApp'");
        target.messageNum = finder.castView(finder.findRequiredView(source, R.id.message_num, "field 'messageNum'"), R.id.message_num, "field 'messageNum'");
        target.shopName = finder.castView(finder.findRequiredView(source, R.id.shop_name, "field 'shopName'"), R.id.shop_name, "field 'shopName'");
        target.messageDate = finder.castView(finder.findRequiredView(source, R.id.message_date, "field 'messageDate'"), R.id.message_date, "field 'messageDate'");
        target.messageContent = finder.castView(finder.findRequiredView(source, R.id.message_content, "field 'messageContent'"), R.id.message_content, "field 'messageContent'");
        target.messageContentLayout = finder.castView(finder.findRequiredView(source, R.id.message_content_layout, "field 'messageContentLayout'"), R.id.message_content_layout, "field 'messageContentLayout'");
        // shortLine and longLine are declared as plain View fields, so they take the found view
        // without a castView step.
        target.shortLine = finder.findRequiredView(source, R.id.short_line, "field 'shortLine'");
        target.longLine = finder.findRequiredView(source, R.id.long_line, "field 'longLine'");
        return unbinder;
    }

    /**
     * Subclasses can override this factory to return a different Unbinder for the same target.
     */
    protected MessageHolderUnbinder<T> createUnbinder(T target) {
        return new MessageHolderUnbinder<>(target);
    }

    /**
     * Keeps a reference to the bound holder until unbind(), and the target being null marks the
     * bindings as released.
     */
    protected static class MessageHolderUnbinder<T extends MessageListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected MessageHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() call throws because target was set to null by the first one.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind() assigned, so the holder stops referencing the
         * inflated row views.
         */
        protected void clearFields(T target) {
            target.ivApp = null;
            target.messageNum = null;
            target.shopName = null;
            target.messageDate = null;
            target.messageContent = null;
            target.messageContentLayout = null;
            target.shortLine = null;
            target.longLine = null;
        }
    }
}
