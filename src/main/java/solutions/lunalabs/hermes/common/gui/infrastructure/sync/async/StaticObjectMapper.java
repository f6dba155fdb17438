/*
 * Supplies one shared Jackson ObjectMapper, built on the first getObjectMapper call and returned
 * by every later call. It handles java.time types, uses custom ZonedDateTime serializers, and
 * ignores unknown JSON properties.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.time.ZonedDateTime;

import solutions.lunalabs.blagajna.util.serialization.ZonedDateTimeDeserializer;
import solutions.lunalabs.blagajna.util.serialization.ZonedDateTimeSerializer;

public class StaticObjectMapper {
	private static StaticObjectMapper instance;
	private final ObjectMapper objectMapper;
	
	private StaticObjectMapper() {
		SimpleModule module = new SimpleModule();
        module.addDeserializer(ZonedDateTime.class, new ZonedDateTimeDeserializer());
        module.addSerializer(ZonedDateTime.class, new ZonedDateTimeSerializer());
		
		objectMapper = new ObjectMapper();
		// JavaTimeModule covers the java.time types; the custom module for ZonedDateTime is
		// registered after it.
		objectMapper.registerModule(new JavaTimeModule());
		objectMapper.registerModule(module);
		// Without this, a JSON field with no matching property in the target class would make
		// deserialization throw.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
	public static ObjectMapper getObjectMapper() {
		if (instance == null) {
			instance = new StaticObjectMapper();
		}
		
		return instance.objectMapper;
	}
}
