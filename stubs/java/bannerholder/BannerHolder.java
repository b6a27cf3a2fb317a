// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): a page's view
// and how it shows its item.
package bannerholder;

import android.content.Context;
import android.view.View;

public interface BannerHolder<T> {
    View createView(Context context);

    void displayImage(Context context, int position, T data);
}
