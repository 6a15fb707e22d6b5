/*
 * Builds a fixed ViewPager of six pages from one layout, each showing one entry of images and a
 * row of six indicator dots. Every page marks its own dot as selected, so the dot that shows as
 * current is taken from whichever page is on screen. Pages are added to the container when created
 * and removed when destroyed. isViewFromObject compares by identity because the page view itself
 * is the key object.
 */
package kr.co.lanretra.quickvpngate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import kr.co.lanretra.quickvpngate.R;

public class InfoPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Sets the page order and the page count: getCount returns its length and position indexes it
     * directly. Adding an image therefore also needs a matching indicator view and switch case.
     */
    private int[] images = {R.drawable.vpn_box01_190802, R.drawable.vpn_box02_190802, R.drawable.vpn_box03_190802, R.drawable.vpn_box04_190802, R.drawable.vpn_box05_190802, R.drawable.vpn_box06_190802}; // 보여줄 이미지 리스트
    public InfoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again from the stored context for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_info_viewpager, container, false);

        // 이미지 삽입
        ImageView imageView = view.findViewById(R.id.info_viewpager_image);
        imageView.setImageResource(images[position]);

        ImageView indicator01 = view.findViewById(R.id.info_indicator_01);
        ImageView indicator02 = view.findViewById(R.id.info_indicator_02);
        ImageView indicator03 = view.findViewById(R.id.info_indicator_03);
        ImageView indicator04 = view.findViewById(R.id.info_indicator_04);
        ImageView indicator05 = view.findViewById(R.id.info_indicator_05);
        ImageView indicator06 = view.findViewById(R.id.info_indicator_06);

        // All dots are cleared first, then the switch selects the one at this page's index, so
        // position 2 selects the third dot. A position outside 0 to 5 matches no case and leaves
        // every dot clear.
        indicator01.setSelected(false);
        indicator02.setSelected(false);
        indicator03.setSelected(false);
        indicator04.setSelected(false);
        indicator05.setSelected(false);
        indicator06.setSelected(false);

        switch (position) {
            case 0:
                indicator01.setSelected(true);
                break;
            case 1:
                indicator02.setSelected(true);
                break;
            case 2:
                indicator03.setSelected(true);
                break;
            case 3:
                indicator04.setSelected(true);
                break;
            case 4:
                indicator05.setSelected(true);
                break;
            case 5:
                indicator06.setSelected(true);
                break;
        }
        // The view is added to the container and also returned as the key, which is how
        // isViewFromObject and destroyItem recognise it later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
        container.invalidate();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images.length;
    }
}
