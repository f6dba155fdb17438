/*
 * Point in time written as attributes Year, Month, Day, Hour and Minute on the Time_Stamp element
 * that Header holds.
 */
package solutions.lunalabs.blagajna.sms;

import javax.xml.bind.annotation.XmlAttribute;

public class TimeStamp {
    /**
     * Boxed Integer fields let an unset part stay null so JAXB omits that attribute; the setters
     * store values as given with no range checks.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    private Integer hour;
    private Integer minute;

    /**
     * Each getter maps to an attribute, so a fully set value is written as one empty Time_Stamp
     * element carrying five attributes.
     */
    @XmlAttribute(name = "Year")
    public Integer getYear() {
        return year;
    }

    @XmlAttribute(name = "Month")
    public Integer getMonth() {
        return month;
    }

    @XmlAttribute(name = "Day")
    public Integer getDay() {
        return day;
    }

    @XmlAttribute(name = "Hour")
    public Integer getHour() {
        return hour;
    }

    @XmlAttribute(name = "Minute")
    public Integer getMinute() {
        return minute;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }
}
