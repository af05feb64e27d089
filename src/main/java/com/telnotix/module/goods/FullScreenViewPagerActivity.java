/*
 * Full-screen pager over a list of picture urls passed in the intent. A PagerAdapter builds one
 * ImageView per page on demand and removes it when the pager destroys that page. The pager opens
 * at the requested position, and a page-change listener keeps an "n/size" indicator in step.
 * Tapping any picture finishes the screen, and finish is overridden to play a closing animation
 * pair.
 */
package com.telnotix.module.goods;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * Shows the pictures of a comment full screen, one per page, starting at the tapped one. The
 * extras are "pictures" (the urls), "size" (how many) and "position" (the page to open). A tap on
 * a picture closes the screen.
 */
public class FullScreenViewPagerActivity extends BaseActivity {
    private ArrayList<String> pictures;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_screen_viewpager);

        // This list is the default for "size" on the next line.
        pictures = getIntent().getStringArrayListExtra("pictures");
        // The page count comes from "size" when given; it must not exceed the number of urls,
        // because each page index is used to read pictures.
        final int size = getIntent().getIntExtra("size", pictures.size());
        int position = getIntent().getIntExtra("position", 0);

        indexView = (TextView) findViewById(R.id.full_screen_index);
        ViewPager pager = (ViewPager) findViewById(R.id.full_screen_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, since instantiateItem returns
                // the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FullScreenViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader2.getInstance(FullScreenViewPagerActivity.this).displayImage(imageView, pictures.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view has to be in the container before it is returned, or the page stays
                // blank.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the ImageView that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, size);
            }
        });
        // The indicator is also set directly, so the opening page is shown without relying on the
        // listener firing.
        pager.setCurrentItem(position);
        showIndex(position, size);
    }

    /**
     * Shows the page number over the count, for example "2/5" on the second of five pictures.
     */
    private void showIndex(int position, int size) {
        indexView.setText((position + 1) + "/" + size);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these animations replace the default transition; a picture
        // tap and the default back press both go through this method.
        overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_finish);
    }
}
