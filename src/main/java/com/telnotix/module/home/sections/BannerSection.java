/*
 * Builds the home-screen header that holds a swiping banner plus search, scan-to-buy and
 * member-code shortcuts, and adds it to a ListView as a header view. The base constructor runs
 * init(), which inflates the layout, wires the three shortcut clicks and sizes the banner.
 * attachHeader then places the root view in the list. bindBanners stores the banner items in the
 * inherited items list, and setupBanner turns them into the photo list shown by BannerView, so a
 * click's position indexes straight back into items.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnotix.base.model.BannerItem;
import com.telnotix.base.model.PHOTO;
import com.telnotix.expand.banner.BannerView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.scanshopping.ScanCodeShoppingActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shopping.MineVipCodeActivity;
import com.telnotix.module.shops.ShopsListActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.usercenter.BindingPhoneActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.link.LinkOpener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BannerSection extends BaseSection<BannerItem> {
    private LinearLayout rootView;
    private RelativeLayout bannerContainer;// 头部广告图
    private BannerView<PHOTO> banner;// 轮播banner
    private ArrayList<PHOTO> images; // 图片对象数组
    private LinearLayout searchLayout;// 搜索按钮的布局
    /**
     * Set from the activity's application in the constructor, which runs after init(); it is first
     * read inside the member-code click handler, so it is assigned before any click can reach it.
     */
    public TelnoTixApplication app;
    private LinearLayout scavengingLayout;
    private LinearLayout vipCodeLayout;

    public BannerSection(Activity activity) {
        super(activity);
        app = (TelnoTixApplication) activity.getApplication();
    }

    @Override
    protected void init() {
        super.init();
        // Inflated with no parent, so the header is attached nowhere until attachHeader adds it to
        // a ListView.
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.new_banner_scroll_view, null);
        bannerContainer = (RelativeLayout) rootView.findViewById(R.id.banner_layout_in);
        banner = (BannerView) rootView.findViewById(R.id.home_banner);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_search);
        scavengingLayout = (LinearLayout) rootView.findViewById(R.id.home_scavenging_lin);
        vipCodeLayout = (LinearLayout) rootView.findViewById(R.id.home_vip_code_lin);

        //搜索
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SearchActivity.class);
                // Request code 100 sends the search result back to the hosting activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });

        //扫码购
        scavengingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ScanCodeShoppingActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });

        vipCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as signed in only when user info exists and its id is non-empty;
                // anyone else gets the login screen with request code 101.
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    // A signed-in user without a mobile number is sent to bind one, with the toast
                    // shown on top, instead of seeing the member code.
                    if (TextUtils.isEmpty(app.getUserInfo().getMobile_phone())) {
                        Intent intent = new Intent(activity, BindingPhoneActivity.class);
                        intent.putExtra("type", "user_modify_mobile");
                        activity.startActivity(intent);
                        MessageToast toast = new MessageToast(activity, "请先绑定手机号");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, MineVipCodeActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });

        //设置轮播占比2/5
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Uses the shorter screen side, so the banner width is the same whether the activity was
        // built in portrait or landscape.
        layoutParams.width = getMinScreenSize();
        // Height is two fifths of the width: with a shorter side of 1080 px the height is 1080 *
        // 1.0 / 5.0 * 2.0 = 432.
        layoutParams.height = (int) (layoutParams.width * 1.0 / 5.0 * 2.0);
        banner.setLayoutParams(layoutParams);
    }

    /**
     * rootview添加到头部
     *
     * @param listView
     */
    public void attachHeader(ListView listView) {
        // Needs the constructor to have finished, since rootView only exists after init() has run;
        // from then on the ListView holds the header.
        listView.addHeaderView(rootView);
    }


    /**
     * Null or empty input returns early and leaves the previous items and banner images in place;
     * otherwise the list replaces items by reference and the banner is rebuilt.
     */
    public void bindBanners(ArrayList<BannerItem> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        this.items = banners;
        // 轮播图加载设置
        setupBanner();
    }

    /**
     * Requires items to be non-null, which bindBanners ensures before calling it; each call builds
     * a new images list and sets fresh listeners.
     */
    public void setupBanner() {
        int size = items.size();
        images = new ArrayList<PHOTO>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Images are added in the same order as items, so image index i and click position
                // i refer to the same BannerItem.
                images.add(items.get(i).getPhoto());
            }
            banner.setBannerStyle(1);
            banner.setImages(images);
            banner.setOnBannerImageListener(new BannerView.OnBannerImageListener<PHOTO>() {

                @Override
                public void displayImage(ImageView imageview, PHOTO image) {
                    // Each image is loaded by its URL through the shared Universal Image Loader
                    // instance into the view that BannerView hands over.
                    ImageLoader.getInstance().displayImage(image.getUrl(), imageview);
                }
            });
            // 设置点击事件
            banner.setOnBannerClickListener(new BannerView.OnBannerClickListener() {

                @Override
                public void onBannerClick(View view, int position) {
                    // A null action type opens the item's URL if there is one. The types "goods"
                    // and "category" open the goods detail or shop list screen and send the action
                    // id as a string extra. Any other type falls back to the URL. For example,
                    // type "category" with id 7 starts ShopsListActivity with category_id "7".
                    BannerItem item = items.get(position);
                    if (item.getActionType() == null) {
                        if (item.getUrl() != null) {
                            LinkOpener.getInstance();
                            LinkOpener.open(activity, item.getUrl());
                        }
                    } else {
                        if (item.getActionType().equals("goods")) {
                            Intent intent = new Intent(activity, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", item.getActionId() + "");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        } else if (item.getActionType().equals("category")) {
                            Intent intent = new Intent(activity, ShopsListActivity.class);
                            intent.putExtra("category_id", item.getActionId() + "");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        } else {
                            if (item.getUrl() != null) {
                                LinkOpener.getInstance();
                                LinkOpener.open(activity, item.getUrl());
                            }
                        }
                    }
                }
            });

        }
    }

    // 开始banner循环
    public void startAutoPlay() {
        // 设置自动轮播
        banner.setAutoPlayEnable(true);
        // 设置轮播时间
        banner.setDelayTime(6500);
        // 开始自动轮播
        banner.isAutoPlay(true);
    }

    /**
     * Returns the measured height, which is 0 until the list has measured the header after
     * attachHeader.
     */
    public int getRootHeight() {
        return rootView.getMeasuredHeight();
    }

    /**
     * Returns the banner view itself rather than the whole header root.
     */
    public View getView() {
        return banner;
    }

}
