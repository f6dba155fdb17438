/*
 * Persists an audited output log record: device, user, transaction and quotation appear only as
 * guid and number or name strings, next to a Long log time, an Integer sequence and an output type
 * stored by enum name.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.InvoiceOutputType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PrintData extends BaseModel {

    /**
     * Plain strings rather than relations, so a record outlives edits to or removal of the
     * referenced rows, and nothing checks that these guids exist.
     */
    @Column
    private String deviceGuid;

    @Column
    private String deviceName;

    @Column
    private Long logTime;

    @Column
    @Enumerated(EnumType.STRING)
    private InvoiceOutputType outputType;

    @Column
    private Integer printSequence;

    @Column
    private String quotationGuid;

    @Column
    private String quotationNumber;

    @Column
    private String transactionGuid;

    @Column
    private String transactionNumber;

    @Column
    private String userGuid;

    @Column
    private String userName;

}
