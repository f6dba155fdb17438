/*
 * JPA entity for one detail entry of an executed process action. It stores a label, an ordering
 * number, a mandatory flag, completion time and user, and a type tag. It owns sixteen optional
 * one-to-one value records, one per input kind, each pointing back through its own
 * exeProcessDetail field. Each entry belongs to one ExeProcessAction, which is loaded with it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADAddress;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADCheckbox;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADDate;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADDateTime;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADDropdown;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADEmail;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADEntity;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADGpsCapture;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADGpsNavigation;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADImage;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADNumber;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADPhoneNumber;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADRadio;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADSeekbar;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADString;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.ExePADTime;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;

/**
 * Envers keeps a revision history of every change to this row. The builder's toBuilder lets
 * callers copy an instance and alter single fields, including those inherited from BaseModel.
 */
@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExeProcessDetail extends BaseModel {

    @Column
    private String lbl;

    /**
     * These are primitives, so unset values become 0 and false rather than null, both in new
     * objects and when persisted.
     */
    @Column
    private int seqNo;

    @Column
    private boolean mandatory;

    /**
     * This is a Long wrapper so the column can stay null. Its unit is whatever callers write; no
     * conversion happens here.
     */
    @Column
    private Long completedAt;

    /**
     * The join goes to User's guid column, not necessarily its primary key. It loads lazily, so
     * reading it after the persistence session has closed can fail in Hibernate.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private User completedBy;

    @Column private UUID contextId;
    /**
     * The enum is stored by constant name. Reordering constants is harmless, but renaming one
     * leaves existing rows unreadable.
     */
    @Column @Enumerated(value = EnumType.STRING) private ProcessActionDetailsType processActionDetailsType;
    /**
     * This side is the inverse of the relation, so the foreign key lives in the child table. A
     * child must have its own exeProcessDetail set, or the link is not written. Cascade ALL saves
     * and deletes children together with this row. With orphanRemoval, setting the field to null
     * or replacing it deletes the old child.
     */
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADCheckbox checkbox;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADDate date;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADDateTime datetime;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADDropdown dropdown;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADEntity entity;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADGpsNavigation gpsNavigation;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADGpsCapture gpsCapture;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADImage image;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADRadio radio;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADSeekbar seekbar;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADString string;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADNumber number;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADTime time;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADPhoneNumber phoneNumber;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADEmail email;
    @OneToOne(mappedBy = "exeProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true) private ExePADAddress address;

    /**
     * This loads eagerly on every fetch of a detail. It joins column exe_process_action_id to the
     * action's guid.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "exe_process_action_id", referencedColumnName = "guid")
    private ExeProcessAction exeProcessAction;

}
