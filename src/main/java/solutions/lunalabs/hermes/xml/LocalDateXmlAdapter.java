/*
 * Converts LocalDate values to and from ISO year-month-day text for JAXB binding, returning null
 * for null input in both directions.
 */
package solutions.lunalabs.hermes.xml;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class LocalDateXmlAdapter extends XmlAdapter<String, LocalDate> {

    @Override
    public LocalDate unmarshal(String v) {
        if (v != null) {
            // Text not in ISO local date form makes parse throw DateTimeParseException.
            return LocalDate.parse(v, DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return null;
    }

    @Override
    public String marshal(LocalDate v) throws Exception {
        if (v != null) {
            return v.format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return null;
    }
}
