/*
 * Jackson deserializer that parses a JSON text value as an ISO local date-time with no offset or
 * zone, then attaches the JVM default zone.
 */
package solutions.lunalabs.blagajna.util.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeDeserializer extends JsonDeserializer<ZonedDateTime> {

    @Override
    public ZonedDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {

        // Text with a trailing offset or zone id is not fully consumed by ISO_LOCAL_DATE_TIME, so
        // parsing throws DateTimeParseException.
        return LocalDateTime.parse(
                    jsonParser.getText(),
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME
           )
                .atZone(ZoneId.systemDefault());

    }
}
