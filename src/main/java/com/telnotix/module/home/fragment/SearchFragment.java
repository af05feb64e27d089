/*
 * Shows a two-pane category browser: a left list of top-level categories from CategoryManager, a
 * right list with the children of the chosen one, and a banner image taken from that category's
 * first ad. onCreateView builds the view only once and keeps it for reuse. It then registers the
 * fragment as a response listener and, until a category request has succeeded, asks the manager
 * for categories. onResponse marks the first category as chosen and refills the right list in
 * place. Tapping a left item swaps in a new right adapter and updates the banner. A category with
 * no children opens the shop list directly. The search box cannot be edited here; clicking it
 * opens SearchActivity.
 */
package com.telnotix.module.home.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.model.Adsense;
import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CategoryManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.MyScrollView;
import com.telnotix.module.home.adapter.CategoryAdapter;
import com.telnotix.module.home.adapter.CategoryLeftAdapter;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shops.ShopsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.link.LinkOpener;

import java.util.ArrayList;

/**
 * 搜索
 *
 */
public class SearchFragment extends BaseHomeFragment implements ResponseCallback {

    /**
     * Kept across onCreateView calls, so the inflated views and their adapters outlive view
     * recreation.
     */
    private View rootView;
    private EditText mSearch_input;
    private ListView mList;
    private MyListView rightList;
    private CategoryLeftAdapter myAdapter;
    private CategoryAdapter myAdapter2;
    /**
     * Raised when the manager is created and cleared only by a successful category response; while
     * it is true, each onCreateView requests the categories again.
     */
    private boolean isfirstload;
    private TextView tv_choose;
    private RelativeLayout rl_choose;
    private ImageView iv_category;
    private LinearLayout ll_category_top;

    /**
     * Children shown in the right list. The first right adapter is built with this list, which is
     * why onResponse clears and refills it instead of replacing it.
     */
    private ArrayList<CATEGORY> categories2;

    private CategoryManager mgr;

    /**
     * Set to the chosen category's name on each selection and after the first successful load.
     */
    private String topCategoryName;
    private String categoryName;
    /**
     * Pixel size read from resources and subtracted from the banner width in initViews, so it must
     * be read before initViews runs.
     */
    private int searchTopDp;
    private MyScrollView sc;

    /**
     * Ad behind the banner. It starts as an empty Adsense and is replaced by the first ad of the
     * chosen category; the banner click opens its link.
     */
    private Adsense item = new Adsense();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the view only on the first call; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_search, null);
            searchTopDp = (int) resources.getDimension(R.dimen.searchtop_dp);

            // A new manager starts without data, so the first-load flag is raised only together
            // with it.
            if (null == mgr) {
                mgr = new CategoryManager(activity);
                isfirstload = true;
            }


            // initViews binds the left adapter to mgr.categories and sizes the banner with
            // searchTopDp, so it runs after both are set.
            initViews();

            mSearch_input = (EditText) rootView.findViewById(R.id.search_input);
            // Not focusable, so no keyboard opens here; a tap opens the full search screen with
            // request code 100 instead.
            mSearch_input.setFocusable(false);
            mSearch_input.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SearchActivity.class);
                    startActivityForResult(intent, 100);
                    activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            });
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Added on every view creation and removed in onDestroyView, so responses reach only a
        // fragment that has a view.
        mgr.addResponseListener(this);
        if (isfirstload) {
            mgr.requestCategories();
        }

        return rootView;

    }

    private void initViews() {
        ll_category_top = (LinearLayout) rootView.findViewById(R.id.ll_category_top);
        iv_category = (ImageView) rootView.findViewById(R.id.iv_category_top);
        //图片宽度取屏幕短边的 5/7 减去边距，高宽比 3/7
        LinearLayout.LayoutParams linearParams = new
                LinearLayout.LayoutParams(getScreenSide() * 5 / 7 - searchTopDp,
                (getScreenSide() * 5 / 7 - searchTopDp) * 3 / 7);
        // The sizes use integer math. For example, a short side of 1080 with searchTopDp 30 gives
        // a width of 5400/7 = 771, minus 30 = 741, and a height of 741*3/7 = 317.
        iv_category.setLayoutParams(linearParams);


        rl_choose = (RelativeLayout) rootView.findViewById(R.id.rl_choose);
        tv_choose = (TextView) rootView.findViewById(R.id.tv_choose);


        if (item != null) {
            ll_category_top.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance(activity).displayImage(iv_category, item.getImageUrl(), 9001);
        }
        ll_category_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.getInstance();
                // Reads item at click time, so it follows whichever ad was last set.
                LinkOpener.open(activity, item.getLink());
            }
        });
        mList = (ListView) rootView.findViewById(R.id.list);
        rightList = (MyListView) rootView.findViewById(R.id.right_listview);

        sc = (MyScrollView) rootView.findViewById(R.id.search_sc);

        // Built once over mgr.categories, so later changes to that list appear after
        // notifyDataSetChanged.
        if (myAdapter == null) {
            myAdapter = new CategoryLeftAdapter(mgr.categories, activity);
        }
        mList.setAdapter(myAdapter);


        // When the manager has no categories yet, the right list starts empty and onResponse fills
        // it later.
        if (mgr.categories.size() > 0) {
            categories2 = mgr.categories.get(0).getChildren();
        } else {
            categories2 = new ArrayList<CATEGORY>();
        }
        if (myAdapter2 == null) {
            myAdapter2 = new CategoryAdapter(activity, categories2);
        }
        rightList.setAdapter(myAdapter2);

        myAdapter.setOnItemClickListener(new CategoryLeftAdapter.ItemClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onItemClick(View view, int postion) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        if (myAdapter.categories.size() > 0) {
                            // A category with no children opens the shop list with its id as a
                            // string extra; the selection and right-list updates below still run.
                            if (myAdapter.categories.get(postion).getChildren().size() == 0) {
                                Intent intent = new Intent(getActivity(), ShopsListActivity.class);
                                intent.putExtra("category_id", "" + myAdapter.categories.get(postion).getId());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                            }
                            // Clears every choose flag and then sets the tapped one, so only one
                            // left item is marked.
                            for (int i = 0; i < myAdapter.categories.size(); i++) {
                                myAdapter.categories.get(i).setChoose(false);
                            }
                            myAdapter.categories.get(postion).setChoose(true);
                            // The right pane gets a fresh adapter for the tapped category's
                            // children, and the scroll view returns to the top so the new list
                            // starts there.
                            myAdapter2 = new CategoryAdapter(activity, myAdapter.categories.get(postion).getChildren());
                            rightList.setAdapter(myAdapter2);
                            sc.scrollTo(0, 0);

                            categoryName = myAdapter.categories.get(postion).getName();
                            ll_category_top.setVisibility(View.VISIBLE);
                            // The banner changes only when the category has at least one ad;
                            // otherwise the previous ad and image stay.
                            if (myAdapter.categories.get(postion).getAd().size() > 0) {
                                item = myAdapter.categories.get(postion).getAd().get(0);
                                ImageLoader2.getInstance(activity).displayImage(iv_category, item.getImageUrl(), 9001);

                            }
                            topCategoryName = myAdapter.categories.get(postion).getName();
                        } else {
                            // With no categories at all, the banner is hidden.
                            ll_category_top.setVisibility(View.GONE);
                        }
                        myAdapter.notifyDataSetChanged();
                        myAdapter2.notifyDataSetChanged();
                        // Scrolls the tapped left item to the top edge of the list.
                        mList.smoothScrollToPositionFromTop(postion, 0);
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mgr.removeResponseListener(this);
    }

    @Override
    public int getScreenSide() {
        // Takes the smaller of display width and height, so the banner size does not depend on
        // orientation.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        return Math.min(width, height);
    }

    @Override
    public void onResponse(String urlString, String json, OperationResult result) {
        // Only the category request is handled; responses for any other path are ignored.
        if (urlString == "goods/category") {
            if (result.getSucceed() == 1) {
                // Clearing the flag stops onCreateView from requesting again on later view
                // creations.
                isfirstload = false;


                if (mgr.categories.size() > 0) {
                    mgr.categories.get(0).setChoose(true);
                    ll_category_top.setVisibility(View.VISIBLE);
                    topCategoryName = mgr.categories.get(0).getName();
                    if (myAdapter.categories.get(0).getAd().size() > 0) {
                        item = myAdapter.categories.get(0).getAd().get(0);
                        ImageLoader2.getInstance(activity).displayImage(iv_category, item.getImageUrl(), 9001);
                    }
                    categoryName = mgr.categories.get(0).getName();

                    // Refilled in place, so the right adapter built over categories2 in initViews
                    // shows the first category's children once notified.
                    categories2.clear();
                    categories2.addAll(mgr.categories.get(0).getChildren());

                } else {
                    ll_category_top.setVisibility(View.GONE);
                }
                // Both adapters are notified even when the result is empty, so the lists redraw.
                myAdapter.notifyDataSetChanged();
                myAdapter2.notifyDataSetChanged();
            }
        }
    }
}
