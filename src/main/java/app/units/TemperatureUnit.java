/*
 * Declares a single constant, CELCIUS; nothing here converts values.
 */
package app.units;

public enum TemperatureUnit {
    CELCIUS
}
