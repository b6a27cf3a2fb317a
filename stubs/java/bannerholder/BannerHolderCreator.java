// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): makes one
// BannerHolder for each page.
package bannerholder;

public interface BannerHolderCreator {
    Object createHolder();
}
