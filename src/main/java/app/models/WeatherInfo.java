/*
 * Carries the reading as already formatted strings. Because it is Serializable, the whole object
 * can travel as an Intent extra, which the dashboard tests read back under weatherInfoModel. The
 * getters and setters only copy references and do no checks.
 */
package app.models;

import java.io.Serializable;

/**
 * The formatted readings that the dashboard shows and hands to Outside.
 */
public class WeatherInfo implements Serializable {
    /**
     * Every field holds display text, not a number: temperatures such as "3.3", wind such as "13.9
     * mph", pressure such as "1009.0 hpa". A field stays null until it is set, and the dashboard
     * tests use that null to detect an unloaded reading.
     */
    private String todayTemperature;
    private String humidity;
    private String windSpeed;
    private String inDoorTemp;
    private String pressure;
    private String weatherCondition;
    private String weatherDescription;
    /**
     * Holds the unit suffix including its leading space, such as " °C".
     */
    private String unit;

    public String getTodayTemperature() {
        return todayTemperature;
    }

    public void setTodayTemperature(String todayTemperature) {
        this.todayTemperature = todayTemperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getInDoorTemp() {
        return inDoorTemp;
    }

    public void setInDoorTemp(String inDoorTemp) {
        this.inDoorTemp = inDoorTemp;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public void setWeatherDescription(String weatherDescription) {
        this.weatherDescription = weatherDescription;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
