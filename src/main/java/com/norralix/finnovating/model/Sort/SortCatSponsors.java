/*
 * Orders CatSponsor items ascending by their integer getSort value, using plain subtraction.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.CatSponsor;

import java.util.Comparator;

public class SortCatSponsors implements Comparator<CatSponsor> {

    @Override
    public int compare(CatSponsor o1, CatSponsor o2) {
        return o1.getSort() - o2.getSort();
    }
}
