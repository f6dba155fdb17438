/*
 * Audited JPA entity that logs one RFID scan: the chip code and whether the chip existed, the
 * customer and employee ids, the person and user names, the location, the transaction strings, a
 * time, and the scan reason and result. The customerId and employeeId fields are raw UUID columns
 * rather than relations, so no join or foreign key is mapped for them. Messages are kept in a
 * separate collection table.
 */
package solutions.lunalabs.blagajna.model.base;

import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.RfidEvent;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class RfidLog extends BaseModel {

    @Column
    private Boolean accessBasedOnRule;

    @Column
    private String chipCode;

    @Column
    private Boolean chipExisted;

    @Column
    private UUID customerId;

    @Column
    private UUID employeeId;

    @Column
    private String location;

    /**
     * Each message becomes its own row in rfid_log_messages, keyed by rfid_log_id; since no order
     * column is mapped, the mapping does not guarantee the list order after a reload.
     */
    @ElementCollection
    @CollectionTable(name = "rfid_log_messages", joinColumns = @JoinColumn(name = "rfid_log_id"))
    private List<String> messages;

    @Column
    private String personName;

    /**
     * The scan reason and the scan result share the RfidEvent enum, and both store the constant's
     * name.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private RfidEvent scanReason;

    @Column
    @Enumerated(EnumType.STRING)
    private RfidEvent scanResult;

    @Column
    private Long time;

    @Column
    private String transaction;

    @Column
    private String uniqueTransaction;

    @Column
    private Boolean userLoggedOn;

    @Column
    private String userName;

}
