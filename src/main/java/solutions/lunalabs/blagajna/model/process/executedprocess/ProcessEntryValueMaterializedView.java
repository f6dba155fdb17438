/*
 * Entity marked immutable over a materialized view, giving one entity value per executed process,
 * keyed by the process guid.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

/**
 * This is materialized view.
 */
@Entity
@Immutable
@Getter
@Setter
public class ProcessEntryValueMaterializedView {

    @Id
    private UUID exeProcessGuid;
    private String entityValue;
}
