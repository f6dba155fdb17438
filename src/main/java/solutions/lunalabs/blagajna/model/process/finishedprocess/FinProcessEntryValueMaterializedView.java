/*
 * Maps a database view as a read-side entity keyed by the finished process guid, with one string
 * entity value for each guid.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import org.springframework.data.annotation.Immutable;

@Entity
@Immutable
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
public class FinProcessEntryValueMaterializedView {

    @Id
    UUID finProcessGuid;
    String entityValue;

}
