/*
 * Shows a five-page full-screen guide in a ViewPager, or goes straight to
 * StreetMainFragmentActivity. onCreate reads the isFirstRun and isSettingGo flags from the
 * "setting" preferences, and either flag shows the guide. Building the guide clears isSettingGo.
 * Every page's button runs the same branch: on a first run it clears isFirstRun, opens the main
 * screen and finishes, and otherwise it only finishes. The finish override gives every exit the
 * same slide transition.
 */
package com.telnotix.module.enter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageActivity extends BaseActivity {

    /**
     * Copy of the stored flag, taken once in onCreate. The click handlers branch on this copy, not
     * on a fresh preference read.
     */
    boolean isFirstRun = false;
    boolean isSettingGo = false;
    private List<View> viewList;
    @BindView(R.id.image_pager)
    ViewPager imagePager;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the selected page, set by the page listener. 0 is start_a.
     */
    private int currentPage = 0;
    private ImageView guideImageA;
    private ImageView guideImageB;
    private ImageView guideImageC;
    private ImageView guideImageD;
    private ImageView guideImageE;
    private Button goTelnotixButton;
    private Button welcomeButton1;
    private Button welcomeButton2;
    private Button welcomeButton3;
    private Button welcomeButton4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_galleryimage);
        ButterKnife.bind(this);
        // Missing keys count as true, so a fresh install has both flags set and gets the guide.
        isFirstRun = PreferenceUtils.getBoolean(this, "setting", "isFirstRun", true);
        isSettingGo = PreferenceUtils.getBoolean(this, "setting", "isSettingGo", true);
        // Worked case: isFirstRun false with isSettingGo true shows the guide again, while both
        // false skip it. With both false, no pages are inflated and imagePager gets no adapter,
        // because the activity finishes at once.
        if (isFirstRun) {
            initGuidePages();
        } else if (isSettingGo) {
            initGuidePages();
        } else {
            startActivity(new Intent(this,
                    StreetMainFragmentActivity.class));
            finish();
        }

	}

    private void initGuidePages() {
        // Cleared before the pages are built, so the guide reappears on a later launch only if
        // isFirstRun is still true or isSettingGo is set true again.
        PreferenceUtils.putBoolean(this, "setting", "isSettingGo", false);
        viewList = new ArrayList<View>();
        // Pages are inflated without a parent. The adapter attaches and detaches them as the pager
        // needs them.
        View view1 = View.inflate(this, R.layout.start_a, null);
        View view2 = View.inflate(this, R.layout.start_b, null);
        View view3 = View.inflate(this, R.layout.start_c, null);
        View view4 = View.inflate(this, R.layout.start_d, null);
        View view5 = View.inflate(this, R.layout.start_e, null);
        // Each layout must contain its image id, because findById returns null when the id is not
        // found.
        guideImageA = ButterKnife.findById(view1, R.id.starta);
        guideImageB = ButterKnife.findById(view2, R.id.startb);
        guideImageC = ButterKnife.findById(view3, R.id.startc);
        guideImageD = ButterKnife.findById(view4, R.id.startd);
        guideImageE = ButterKnife.findById(view5, R.id.starte);
        guideImageA.setImageResource(R.drawable.start1);
        guideImageB.setImageResource(R.drawable.start2);
        guideImageC.setImageResource(R.drawable.start3);
        guideImageD.setImageResource(R.drawable.start4);
        guideImageE.setImageResource(R.drawable.start5);

        // Only the last page has go_telnotix, while pages one to four each have one welcome button.
        // The add order below fixes page order: position 0 is start_a.
        goTelnotixButton = ButterKnife.findById(view5, R.id.go_telnotix);

        welcomeButton1 = ButterKnife.findById(view1, R.id.welcome_intent1);
        welcomeButton2 = ButterKnife.findById(view2, R.id.welcome_intent2);
        welcomeButton3 = ButterKnife.findById(view3, R.id.welcome_intent3);
        welcomeButton4 = ButterKnife.findById(view4, R.id.welcome_intent4);

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        viewList.add(view5);

        // The adapter reuses the five prebuilt views rather than creating pages. instantiateItem
        // adds the view at that position and returns it as the page key. isViewFromObject matches
        // that key by identity, and destroyItem removes the same view so it can be added again
        // when the user pages back.
        pagerAdapter = new PagerAdapter() {

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				return addPage(container, position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				// Always 5, fixed by the add calls above.
				return viewList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewList.get(position));
			}

			public View addPage(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}
		};
        imagePager.setAdapter(pagerAdapter);
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
        // The last page's button. The four welcome-button handlers below repeat this exact branch,
        // so any change to the exit rule must be made in all five.
        goTelnotixButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                if (isFirstRun) {
				// Clearing this flag is what stops StartActivity from routing to this guide on the
				// next launch, since StartActivity reads the same key.
				PreferenceUtils.putBoolean(GalleryImageActivity.this, "setting", "isFirstRun", false);
				Intent intent = new Intent(
                            GalleryImageActivity.this,
						StreetMainFragmentActivity.class);
                    GalleryImageActivity.this.startActivity(intent);
                    GalleryImageActivity.this.finish();
                } else {
                    GalleryImageActivity.this.finish();
                }
			}
		});
        welcomeButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                if (isFirstRun) {
				PreferenceUtils.putBoolean(GalleryImageActivity.this, "setting", "isFirstRun", false);
				Intent intent = new Intent(
                            GalleryImageActivity.this,
						StreetMainFragmentActivity.class);
                    GalleryImageActivity.this.startActivity(intent);
                    GalleryImageActivity.this.finish();
                } else {
                    GalleryImageActivity.this.finish();
                }
			}
		});
        welcomeButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                if (isFirstRun) {
				PreferenceUtils.putBoolean(GalleryImageActivity.this, "setting", "isFirstRun", false);
				Intent intent = new Intent(
                            GalleryImageActivity.this,
						StreetMainFragmentActivity.class);
                    GalleryImageActivity.this.startActivity(intent);
                    GalleryImageActivity.this.finish();
                } else {
                    GalleryImageActivity.this.finish();
                }
			}
		});
        welcomeButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                if (isFirstRun) {
				PreferenceUtils.putBoolean(GalleryImageActivity.this, "setting", "isFirstRun", false);
				Intent intent = new Intent(
                            GalleryImageActivity.this,
						StreetMainFragmentActivity.class);
                    GalleryImageActivity.this.startActivity(intent);
                    GalleryImageActivity.this.finish();
                } else {
                    GalleryImageActivity.this.finish();
                }
			}
		});
        welcomeButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                if (isFirstRun) {
				PreferenceUtils.putBoolean(GalleryImageActivity.this, "setting", "isFirstRun", false);
				Intent intent = new Intent(
                            GalleryImageActivity.this,
						StreetMainFragmentActivity.class);
                    GalleryImageActivity.this.startActivity(intent);
                    GalleryImageActivity.this.finish();
                } else {
                    GalleryImageActivity.this.finish();
                }
			}
		});
	}

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The read defaults to true, so a missing key is also written as false here. With the key
        // stored false, the guide will not open again through isSettingGo at the next launch.
        if (PreferenceUtils.getBoolean(this,
                "setting", "isSettingGo", true)) {
            PreferenceUtils.putBoolean(this, "setting", "isSettingGo", false);
        }
    }
}
