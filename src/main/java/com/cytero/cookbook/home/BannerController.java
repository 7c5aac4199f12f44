/*
 * Builds a home-page header that holds five category tiles and an auto-scrolling banner pager, and
 * routes taps on either to screens opened through IntentNavigator. The constructor inflates and
 * wires the views once; setBanners then fills the shared banner list and calls refreshBanners,
 * which rebinds the adapter, jumps to a far-off start page and starts auto scroll. When there is
 * more than one banner, the adapter reports Integer.MAX_VALUE pages and maps each position onto a
 * banner with position % pageCount, so swiping never reaches an end. A Handler task moves the
 * pager by direction every 5000 ms, and the page-change callbacks registered through the indicator
 * update direction and pause or resume that task around drags.
 */
package com.cytero.cookbook.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.utils.ScaleAlphaPageTransformer;
import com.solrovia.commonlib.utils.flipperview.FixedDurationScroller;
import com.solrovia.commonlib.utils.flipperview.SquarePageIndicator;
import com.cytero.cookbook.home.model.BannerItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerController implements ViewPager.OnPageChangeListener ,View.OnClickListener{

    private List<BannerItem> banners = new ArrayList<>();

    private RelativeLayout breakfastLayout;
    private RelativeLayout lunchLayout;
    private RelativeLayout dinnerLayout;
    private RelativeLayout hotsLayout;
    private RelativeLayout newsLayout;

    private SquarePageIndicator pageIndicator;

    private ViewPager viewPager;

    /**
     * Created on the thread that builds the controller and bound to its looper, so the auto-scroll
     * task runs on that thread.
     */
    private Handler handler = new Handler();
    // Step added to the current page on each auto scroll: 1 or -1
    protected int direction = 1;
    /**
     * Position last reported by onPageSelected, compared with the next one to choose direction;
     * refreshBanners overwrites it before auto scroll starts.
     */
    private int lastPosition = 1000;

    private BannerAdapter bannerAdapter;
    /**
     * True while auto scroll is running; startAutoScroll stops any running cycle first, and the
     * idle scroll state restarts scrolling only when this is false.
     */
    private boolean autoScroll = true;
    /**
     * Number of real banners, used as the modulus for positions; it starts at 1 and only changes
     * to a non-zero list size, so the modulus is never zero.
     */
    private int pageCount = 1;

    private View rootView = null;

    private ScaleAlphaPageTransformer pageTransformer = new ScaleAlphaPageTransformer();

    private Runnable autoScrollTask;

    private Activity activity;

    public BannerController(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = activity.getLayoutInflater().inflate(android.support.design.R.layout.design_layout_snackbar, null);
        rootView.setVisibility(View.GONE);
        breakfastLayout = (RelativeLayout) rootView.findViewById(R.id.rl_breakfast);
        breakfastLayout.setOnClickListener(this);
        lunchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lunch);
        lunchLayout.setOnClickListener(this);
        dinnerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dinner);
        dinnerLayout.setOnClickListener(this);
        hotsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_hots_cookbook);
        hotsLayout.setOnClickListener(this);
        newsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news_cookbook);
        newsLayout.setOnClickListener(this);
        viewPager = (ViewPager)rootView.findViewById(R.id.view_pager);
        viewPager.setPageMargin(DisplayUtils.dpToPx(3.0F));

        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, pageTransformer);
        pageIndicator = (SquarePageIndicator) rootView.findViewById(android.support.design.R.id.design_menu_item_action_area_stub);
        // Replace the pager's scroller and halve its minimum fling velocity through reflection
        try {
            Field scrollerField = ViewPager.class.getDeclaredField ("mScroller");
            scrollerField.setAccessible (true);
            FixedDurationScroller scroller = new FixedDurationScroller (viewPager.getContext(), new AccelerateInterpolator());
            scrollerField.set(viewPager, scroller);

            Field minVelocityField = ViewPager.class.getDeclaredField("mMinimumVelocity");
            minVelocityField.setAccessible(true);
            int defaultMinVelocity = ViewConfiguration.get(activity).getScaledMinimumFlingVelocity();
            minVelocityField.setInt(viewPager, defaultMinVelocity / 2);
        } catch (Exception e) {
            // If either field is missing or cannot be set, the rest of this block is skipped, the
            // pager keeps the defaults not yet replaced, and setup continues.
            e.printStackTrace();
        }
        pageIndicator.setSnap(true);
        pageIndicator.setOnPageChangeListener(this);

        // The adapter must exist before refreshBanners runs, because refreshBanners returns at
        // once while it is null.
        bannerAdapter = new BannerAdapter(activity);
        refreshBanners();
    }



    public class BannerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public BannerAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(activity == null ||inflater == null || banners == null){
                return null;
            }
            // Maps the virtual position onto a banner: with 3 banners, position 3000 gives index 0
            // and 3004 gives index 1.
            final int trueIndex = position % pageCount;
            View v = inflater.inflate(R.layout.item_banner, null);
            v.setTag(trueIndex);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_banner);
            container.addView(v);
            // A null entry leaves the page with an empty image and no click handler.
            final BannerItem item = banners.get(trueIndex);
            if (item == null) {
                return v;
            }
            ImageLoader.getInstance().load(activity, imageView, item.getTitlepic());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump types not matched here make the tap do nothing.
                    switch (item.getJumpType()) {
                        case BannerItem.JUMP_TYPE1:
                            IntentNavigator.openDetail(activity, String.valueOf(item.getDetailId()));
                            break;
                        case BannerItem.JUMP_TYPE2:
                            ZtItem ztItem = new ZtItem();
                            ztItem.setZtid(String.valueOf(item.getDetailId()));
                            ztItem.setZtimg(item.getTitlepic());
                            ztItem.setZtname(item.getTitle());
                            IntentNavigator.openZtDetail(activity, ztItem);
                            break;
                        case BannerItem.JUMP_TYPE3:
                            IntentNavigator.openMoreByClassify(activity, item.getDetailId(), item.getTitle());
                            break;
                        case BannerItem.JUMP_TYPE4:
                            IntentNavigator.openIngredients(activity, item.getDetailId(), item.getTitle());
                            break;
                    }
                }
            });

            return v;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Returns 0 with no banners, 1 for a single banner so it does not scroll, and
            // Integer.MAX_VALUE otherwise so positions can keep growing in either direction.
            if(banners.size() == 0){
                return 0;
            } else if(pageCount == 1){
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }
    }

    private void refreshBanners(){
        if(bannerAdapter == null
                || viewPager == null
                || banners == null
                ||pageIndicator == null) {
            return;
        }
        // An empty list leaves pageCount at its previous value.
        if(banners.size() > 0) {
            pageCount = banners.size();
        }
        viewPager.setAdapter(bannerAdapter);
        // The indicator and auto scroll are used only when the adapter reports more than one page.
        if (bannerAdapter.getCount() > 1) {
            // Start far from zero so the pager can scroll both ways
            lastPosition = direction == -1 ?
                    banners.size() * 1000 + 1 : banners.size() * 1000;
            // With 4 banners this selects page 4000, and 4000 % 4 is 0, so the first banner shows;
            // lastPosition is set to 4001 when direction is -1, so the first onPageSelected(4000)
            // keeps direction at -1 instead of flipping it to 1.
            viewPager.setCurrentItem(banners.size() * 1000);

            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setTotalPage(pageCount);
            pageIndicator.setViewPager(viewPager, 0);
            startAutoScroll();
        }else{
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Each call cancels any pending step and schedules one new step 5000 ms ahead; the task then
     * reposts itself after each move until stopAutoScroll removes it.
     */
    public void startAutoScroll() {
        if(autoScroll){
            stopAutoScroll();
        }
        autoScroll = true;
        if(handler==null){
            handler = new Handler();
        }
        // The task is created once and reused, so removeCallbacks always matches the pending post.
        if(autoScrollTask==null){
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    if(viewPager != null && handler != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + direction);
                        handler.postDelayed(autoScrollTask, 5000L);
                    }
                }
            };
        }
        // Removing first keeps at most one pending step even when autoScroll was already false and
        // stopAutoScroll was skipped.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 5000L);
    }

    @Override
    public void onPageSelected(int position) {
        // Tells the transformer which real banner is in front, e.g. position 4001 with 4 banners
        // gives 1.
        pageTransformer.setCurrentPosition(position % pageCount);
        // A move from 4000 to 3999 sets direction to -1, so auto scroll carries on the way the
        // user last swiped.
        direction = lastPosition > position ? -1 : 1;
        lastPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void setBanners(List<BannerItem> banners) {
        // The root view starts hidden and is shown on the first call even for a null or empty
        // list; in that case the current banners stay and are only rebound.
        rootView.setVisibility(View.VISIBLE);
        if(banners != null && banners.size() != 0){
            this.banners.clear();
            refreshBanners();
            this.banners.addAll(banners);
        }
        refreshBanners();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        if(handler != null){
            handler.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag stops auto scroll, and idle or any other unlisted state restarts it only if it is
        // stopped, so the 5000 ms wait starts over after each swipe; settling changes nothing.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                stopAutoScroll();
                break;
            case ViewPager.SCROLL_STATE_IDLE:
            default:
                if (!autoScroll) {
                    startAutoScroll();
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The meal tiles pass 1, 2 and 3 with their titles; the hot and new tiles pass only a
        // title.
        switch (v.getId()) {
            case R.id.rl_breakfast:
                IntentNavigator.openMoreByMeals(activity, 1, activity.getString(R.string.breakfast));
                break;
            case R.id.rl_lunch:
                IntentNavigator.openMoreByMeals(activity, 2, activity.getString(R.string.lunch));
                break;
            case R.id.rl_dinner:
                IntentNavigator.openMoreByMeals(activity, 3, activity.getString(R.string.dinner));
                break;
            case R.id.rl_hots_cookbook:
                IntentNavigator.openMoreByHots(activity, activity.getString(R.string.hots_cookbook));
                break;
            case R.id.rl_news_cookbook:
                IntentNavigator.openMoreByNews(activity, activity.getString(R.string.news_cookbook));
                break;
        }
    }
}
