/*
 * Groups three int constants for styles under fixed names.
 */
package app.res;

public final class StyleIds {
    public static final int styleDefault = 2132017945;
    public static final int styleAlt = 2132017957;
    public static final int styleDialog = 2132017958;
}
