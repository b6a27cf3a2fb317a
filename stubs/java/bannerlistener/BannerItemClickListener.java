// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): a click on a page.
package bannerlistener;

public interface BannerItemClickListener {
    void onItemClick(int position);
}
