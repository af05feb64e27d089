/*
 * Binds a TabsFragment's five-tab bar views to its fields and sends taps on each tab container to
 * that tab's click method. bind looks up each required view by id, casts it and assigns it. For
 * each of the five containers it also adds a debouncing click listener and stores the container on
 * the returned unbinder. unbind reverses this once: it removes the listeners and nulls the fields,
 * and because it then clears its target, a second call throws.
 */
package com.telnotix.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * T may be TabsFragment or a subclass, so one binder serves both, and target is typed without
 * casts.
 */
public class TabsFragment$$ViewBinder<T extends TabsFragment> implements ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws when the id is absent from source, and the description
   * string names the field (and method) in that error, so a layout missing any tab view fails here
   * rather than later in selectTab.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each click container can be recorded on it as soon as it is
    // found.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.tab_onebg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabonebg, "field 'tab_onebg'"), R.id.toolbar_tabonebg, "field 'tab_onebg'");
    target.tab_one = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabone, "field 'tab_one'"), R.id.toolbar_tabone, "field 'tab_one'");
    target.textone = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_textone, "field 'textone'"), R.id.toolbar_textone, "field 'textone'");
    View view;
    // Kept in a local because the same view is both assigned to itemone and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.tabitemone, "field 'itemone' and method 'onClickOne'");
    target.itemone = (FrameLayout) finder.castView(view, R.id.tabitemone, "field 'itemone'");
    // Held by the unbinder, not read back from target, so unbindFields can detach the listener no
    // matter what the fragment has since stored in itemone.
    unbinder.clickOneView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap calls onClickOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOne();
      }
    });
    target.tab_twobg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabtwobg, "field 'tab_twobg'"), R.id.toolbar_tabtwobg, "field 'tab_twobg'");
    target.tab_two = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabtwo, "field 'tab_two'"), R.id.toolbar_tabtwo, "field 'tab_two'");
    target.texttwo = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_texttwo, "field 'texttwo'"), R.id.toolbar_texttwo, "field 'texttwo'");
    View view1;
    view1 = finder.findRequiredView(source, R.id.tabitemtwo, "field 'itemtwo' and method 'onClickTwo'");
    target.itemtwo = (FrameLayout) finder.castView(view1, R.id.tabitemtwo, "field 'itemtwo'");
    unbinder.clickTwoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTwo();
      }
    });
    target.tab_threebg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabthreebg, "field 'tab_threebg'"), R.id.toolbar_tabthreebg, "field 'tab_threebg'");
    target.tab_three = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabthree, "field 'tab_three'"), R.id.toolbar_tabthree, "field 'tab_three'");
    target.textthree = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_textthree, "field 'textthree'"), R.id.toolbar_textthree, "field 'textthree'");
    View view2;
    view2 = finder.findRequiredView(source, R.id.tabitemthree, "field 'itemthree' and method 'onClickThree'");
    target.itemthree = (FrameLayout) finder.castView(view2, R.id.tabitemthree, "field 'itemthree'");
    unbinder.clickThreeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickThree();
      }
    });
    target.tab_fourbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabfourbg, "field 'tab_fourbg'"), R.id.toolbar_tabfourbg, "field 'tab_fourbg'");
    target.tab_four = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabfour, "field 'tab_four'"), R.id.toolbar_tabfour, "field 'tab_four'");
    target.textfour = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_textfour, "field 'textfour'"), R.id.toolbar_textfour, "field 'textfour'");
    View view3;
    view3 = finder.findRequiredView(source, R.id.tabitemfour, "field 'itemfour' and method 'onClickFour'");
    target.itemfour = (FrameLayout) finder.castView(view3, R.id.tabitemfour, "field 'itemfour'");
    unbinder.clickFourView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFour();
      }
    });
    // Bound with the fourth tab's views but given no click handler; it is only a label.
    target.shopping_cart_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shopping_cart_num'"), R.id.shopping_cart_num, "field 'shopping_cart_num'");
    target.tab_fivebg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabfivebg, "field 'tab_fivebg'"), R.id.toolbar_tabfivebg, "field 'tab_fivebg'");
    target.tab_five = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_tabfive, "field 'tab_five'"), R.id.toolbar_tabfive, "field 'tab_five'");
    target.textfive = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_textfive, "field 'textfive'"), R.id.toolbar_textfive, "field 'textfive'");
    View view4;
    view4 = finder.findRequiredView(source, R.id.tabitemfive, "field 'itemfive' and method 'onClickFive'");
    target.itemfive = (FrameLayout) finder.castView(view4, R.id.tabitemfive, "field 'itemfive'");
    unbinder.clickFiveView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFive();
      }
    });
    // The caller must keep this and call unbind when the views go away.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds what bind needs to undo: the target and the five views that got listeners.
   */
  protected static class FragmentUnbinder<T extends TabsFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; doubles as the "already unbound" flag.
     */
    private T target;

    View clickOneView;

    View clickTwoView;

    View clickThreeView;

    View clickFourView;

    View clickFiveView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check and the clearing of target always wrap unbindFields; calling unbind
     * twice throws IllegalStateException instead of touching views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * For each tab, the listener is removed from the stored container before the field is nulled,
     * so the detached views no longer hold a reference back to the fragment through the listener.
     */
    protected void unbindFields(T target) {
      target.tab_onebg = null;
      target.tab_one = null;
      target.textone = null;
      clickOneView.setOnClickListener(null);
      target.itemone = null;
      target.tab_twobg = null;
      target.tab_two = null;
      target.texttwo = null;
      clickTwoView.setOnClickListener(null);
      target.itemtwo = null;
      target.tab_threebg = null;
      target.tab_three = null;
      target.textthree = null;
      clickThreeView.setOnClickListener(null);
      target.itemthree = null;
      target.tab_fourbg = null;
      target.tab_four = null;
      target.textfour = null;
      clickFourView.setOnClickListener(null);
      target.itemfour = null;
      target.shopping_cart_num = null;
      target.tab_fivebg = null;
      target.tab_five = null;
      target.textfive = null;
      clickFiveView.setOnClickListener(null);
      target.itemfive = null;
    }
  }
}
