// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.CBViewHolderCreator (library not served).
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder for each page the banner shows. */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
