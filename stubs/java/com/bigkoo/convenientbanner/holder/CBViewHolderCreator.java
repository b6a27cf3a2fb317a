// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): makes one
// Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
