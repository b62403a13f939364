/*
 * Shows full-screen, swipeable previews of the image URLs passed in the intent, starting at a
 * given index. initView creates one PhotoView per URL up front; each loads with Glide, offers a
 * save dialog on long press and leaves the screen on a tap. The pager adapter hands out those same
 * view objects and never recreates them. A page counter shows the current page and the total and
 * is updated on each page change.
 */
package com.obmevia.zmtfeeds.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.util.DialogUtil;
import com.obmevia.zmtfeeds.util.PictureUtil;
import com.obmevia.zmtfeeds.view.pager.ZMTPhotoViewPager;
import com.obmevia.zmtfeeds.view.photoview.OnPhotoTapListener;
import com.obmevia.zmtfeeds.view.photoview.PhotoView;
import com.obmevia.zmtfeeds.view.preview.PhotoPreviewLayout;

import java.util.ArrayList;

public class ZMTPhotoPreviewActivity extends AppCompatActivity{

    /**
     * Zero-based index of the image to open first; it defaults to 0 when the extra is missing.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";//当前多图界面的坐标
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private ZMTPhotoViewPager zmt_photo_pager;
    private PhotoPreviewLayout zmt_main_layout;
    private int pagerPosition;
    /**
     * The intent's list replaces this initial empty list in initView.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private TextView textView_page, textView_page_all;
    /**
     * Holds one view per URL, in the same order, for the lifetime of the activity; the adapter's
     * count and pages come straight from it.
     */
    private ArrayList<PhotoView> photoViewArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_photo_preview);
        initView();
    }

    private void initView() {
        zmt_photo_pager = (ZMTPhotoViewPager) findViewById(R.id.zmt_photo_pager);
        zmt_main_layout = (PhotoPreviewLayout) findViewById(R.id.zmt_main_layout);
        zmt_main_layout.setDragScale(true);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // With no URLs there is nothing to page through, so the screen closes at once with the
        // exit animation and the rest of setup is skipped.
        if (null == urls || urls.isEmpty()) {
            finish();
            overridePendingTransition(0, R.anim.browser_exit_anim);
            return;
        }
        if (pagerPosition > urls.size()) {
            pagerPosition = 0;
        }
        for (int i = 0; i < urls.size(); i++) {
            final PhotoView photoView = new PhotoView(this);
            // The drawing cache lets the save action take a bitmap of what the view currently
            // shows, with no second download.
            photoView.setDrawingCacheEnabled(true);
            //加载图片
            Glide.with(this).load(urls.get(i)).into(photoView);
            //添加长按事件
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog's listener is attached to the save button; the listener closes
                    // the dialog, saves the cached bitmap to the gallery and then shows a toast.
                    DialogUtil.showNoTitleSave(ZMTPhotoPreviewActivity.this, "保存改图片到手机相册", "取消", "保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismiss();
                            PictureUtil.saveImageToGallery(ZMTPhotoPreviewActivity.this, photoView.getDrawingCache());
                            Toast.makeText(ZMTPhotoPreviewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // Tapping an image closes the preview the same way the back key does.
                    onBackPressed();
                }
            });
            photoViewArrayList.add(photoView);
        }
        // 页码控件需在切换到初始页之前就绪
        textView_page = (TextView) findViewById(R.id.textView_page);
        textView_page_all = (TextView) findViewById(R.id.textView_page_all);
        // The counter starts at "1"; an initial index of 0 fires no page change, so this value
        // stays. With an index of 2, the jump below selects page 2 and shows "3".
        textView_page.setText("1");
        textView_page_all.setText("\\" + urls.size());
        zmt_photo_pager.setAdapter(new SamplePagerAdapter());
        zmt_photo_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                textView_page.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Passing false jumps to the first page without a scroll animation.
        zmt_photo_pager.setCurrentItem(pagerPosition, false);
    }


    @Override
    public void onBackPressed() {
        // Finishes after any shared-element return transition and plays the custom exit animation.
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(0, R.anim.browser_exit_anim);
    }

    /**
     * 多图预览列表适配类
     */
    private class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per URL, since the list gets exactly one view per URL in initView.
            return photoViewArrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing by identity
            // matches a page to its view.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each view is reused from the list rather than built here, so destroyItem only
            // removes it from the pager and the view keeps its loaded image.
            container.addView(photoViewArrayList.get(position));
            return photoViewArrayList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(photoViewArrayList.get(position));
        }
    }
}
