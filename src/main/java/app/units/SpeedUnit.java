/*
 * Each constant pairs a factor with a display suffix: 10 m/s × 3.6 gives 36 km/h, and 10 m/s ×
 * 2.23694 gives about 22.4 mph.
 */
package app.units;

/**
 * Units for wind speed, which the weather API gives in metres per second.
 */
public enum SpeedUnit {
    MILES(2.23694, " mph"),
    KILOMETERS(3.6, " km/h");

    /**
     * Multiplies a speed in m/s into this unit.
     */
    public final double conversionFactor;
    public final String suffix;

    SpeedUnit(double conversionFactor, String suffix) {
        this.conversionFactor = conversionFactor;
        this.suffix = suffix;
    }
}
