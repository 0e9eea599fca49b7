/*
 * Contract a banner uses to report which slide the user tapped.
 */
package banner;

/**
 * Tap on a banner slide; position is the index in the image list given to the banner.
 */
public interface BannerClickListener {
    void onBannerClick(int position);
}
