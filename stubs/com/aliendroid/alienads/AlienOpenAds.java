// Stand-in for the AlienAds SDK's open-ad holder, not served here.
package com.aliendroid.alienads;

public class AlienOpenAds {
    // open-ad unit id
    public static String o;
}
