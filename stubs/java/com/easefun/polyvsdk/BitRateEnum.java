// Stand-in for PolyV video SDK (not served by any registry): the names of a video's bit rates 1..dfNum.
package com.easefun.polyvsdk;

public class BitRateEnum {
    public static String[] getBitRateNameArray(int dfNum) {
        String[] names = new String[dfNum];
        for (int i = 0; i < dfNum; i++) {
            names[i] = PolyvBitRate.values()[i + 1].getName();
        }
        return names;
    }
}
