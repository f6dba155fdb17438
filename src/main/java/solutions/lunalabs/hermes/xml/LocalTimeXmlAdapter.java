/*
 * Converts LocalTime values to and from ISO local time text for JAXB binding, passing null through
 * unchanged.
 */
package solutions.lunalabs.hermes.xml;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class LocalTimeXmlAdapter extends XmlAdapter<String, LocalTime> {

    @Override
    public LocalTime unmarshal(String v) {
        if (v != null) {
            // Parsing accepts optional seconds and fraction, so both 10:15 and 10:15:30 parse.
            return LocalTime.parse(v, DateTimeFormatter.ISO_LOCAL_TIME);
        }
        return null;
    }

    @Override
    public String marshal(LocalTime v) throws Exception {
        if (v != null) {
            return v.format(DateTimeFormatter.ISO_LOCAL_TIME);
        }
        return null;
    }
}
