/*
 * Page transformer for the product tour pager. While a page is partly on screen, it fades the
 * welcome and head views and slides the head and three images sideways at different rates, giving
 * a parallax effect. Each view is looked up by id inside the page being transformed, so a page
 * layout that lacks one of these ids simply skips that view.
 */
package info.bribelor.client.other.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import info.bribelor.client.R;

public class CrossfadePageTransformer implements ViewPager.PageTransformer {

    final ProductTourActivity activity;

    public CrossfadePageTransformer(ProductTourActivity activity) {
        this.activity =activity;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        View welcomeFragment = view.findViewById(R.id.welcome_fragment);
        View head = view.findViewById(R.id.head);
        View fragmentImg1 = view.findViewById(R.id.fragment_img1);
        View fragmentImg2 = view.findViewById(R.id.fragment_img2);
        View fragmentImg3 = view.findViewById(R.id.fragment_img3);

        // Pages that are off-screen or fully settled are left untouched
        if (position <= -1 || position >= 1) {
        } else if (position == 0) {
        } else {
            // Example: position 0.5 on a 1000px page gives alpha 0.5, shifts of 500px for the head
            // and first image, 250px for the second image and about 278px for the third.
            if (welcomeFragment != null) {
                ViewHelper.setAlpha(welcomeFragment, 1f - Math.abs(position));
            }
            if (head != null) {
                ViewHelper.setTranslationX(head, pageWidth * position);
                ViewHelper.setAlpha(head, 1f - Math.abs(position));
            }
            if (fragmentImg1 != null) {
                ViewHelper.setTranslationX(fragmentImg1, pageWidth * position);
            }
            if (fragmentImg2 != null) {
                // pageWidth / 2 is integer division, so an odd width loses half a pixel before it
                // is scaled.
                ViewHelper.setTranslationX(fragmentImg2, (pageWidth / 2) * position);
            }
            if (fragmentImg3 != null) {
                ViewHelper.setTranslationX(fragmentImg3, (float) ((pageWidth / 1.8) * position));
            }
        }
    }
}
