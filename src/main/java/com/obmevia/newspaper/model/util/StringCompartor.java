/*
 * Ascending natural String order via compareTo, used by RequstClient.getLoginSign to sort
 * signature parts; a null argument throws.
 */
package com.obmevia.newspaper.model.util;

import java.util.Comparator;

public class StringCompartor implements Comparator<String>
{
    @Override
    public int compare(String lhs, String rhs)
    {
        return lhs.compareTo(rhs);
    }
}
