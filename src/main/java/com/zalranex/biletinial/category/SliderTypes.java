package com.zalranex.biletinial.category;

/**
 * Slider type codes: typeOne is 1 and typeTwo is 5.
 */
public class SliderTypes {
    public static int typeOne = 0x1;
    public static int typeTwo = 0x5;
}
