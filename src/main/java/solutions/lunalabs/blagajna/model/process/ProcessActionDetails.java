/*
 * Audited JPA entity describing one detail of a ProcessAction: a label, sequence number, mandatory
 * flag, context id and a ProcessActionDetailsType, plus sixteen optional one-to-one associations
 * to PAD entities in the actions package. The detail points back to its action through a foreign
 * key it owns, while each PAD association is owned by the PAD side and is saved, deleted and
 * orphan-removed together with this detail. The entity itself does not enforce which PAD
 * association is set for a given type. Builder support through SuperBuilder with toBuilder lets
 * callers copy an existing detail and change selected fields.
 */
package solutions.lunalabs.blagajna.model.process;

import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedEntityGraph;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.actions.PADAddress;
import solutions.lunalabs.blagajna.model.process.actions.PADCheckbox;
import solutions.lunalabs.blagajna.model.process.actions.PADDate;
import solutions.lunalabs.blagajna.model.process.actions.PADDateTime;
import solutions.lunalabs.blagajna.model.process.actions.PADDropdown;
import solutions.lunalabs.blagajna.model.process.actions.PADEmail;
import solutions.lunalabs.blagajna.model.process.actions.PADEntity;
import solutions.lunalabs.blagajna.model.process.actions.PADGpsCapture;
import solutions.lunalabs.blagajna.model.process.actions.PADGpsNavigation;
import solutions.lunalabs.blagajna.model.process.actions.PADImage;
import solutions.lunalabs.blagajna.model.process.actions.PADNumber;
import solutions.lunalabs.blagajna.model.process.actions.PADPhoneNumber;
import solutions.lunalabs.blagajna.model.process.actions.PADRadio;
import solutions.lunalabs.blagajna.model.process.actions.PADSeekbar;
import solutions.lunalabs.blagajna.model.process.actions.PADString;
import solutions.lunalabs.blagajna.model.process.actions.PADTime;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;

@Audited
@Entity
@Table
@NamedEntityGraph(name = "graph.ProcessActionDetails.items", includeAllAttributes = true)
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessActionDetails extends BaseModel {

    /**
     * This is the owning side of ProcessAction.details, so this field, not the action's set,
     * writes process_action_id, which is joined to the action's guid column. Fetching is eager, so
     * loading a detail also loads its action, and that action's step is loaded eagerly in turn.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "process_action_id", referencedColumnName = "guid")
    private ProcessAction processAction;

    private String lbl;
    private int seqNo;
    private boolean mandatory;
    private UUID contextId;

    /**
     * Stored as the enum constant's name, so reordering constants is harmless, but renaming one
     * leaves existing rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ProcessActionDetailsType processActionDetailsType;

    /**
     * Every PAD association follows this pattern: the PAD entity holds the foreign key in its
     * processActionDetails field, CascadeType.ALL persists and removes it with this detail, and
     * setting the field to null deletes the PAD row on flush. Hibernate may not honour LAZY on the
     * non-owning side of a one-to-one without bytecode enhancement.
     */
    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADCheckbox checkbox;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADDate date;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADDateTime datetime;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADDropdown dropdown;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADEntity entity;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADGpsNavigation gpsNavigation;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADGpsCapture gpsCapture;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADImage image;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADRadio radio;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADSeekbar seekbar;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADString string;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADNumber number;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADTime time;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADPhoneNumber phoneNumber;

    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADEmail email;

    /**
     * A new PAD kind added in the same way also needs a processActionDetails field on its own
     * entity, or the mappedBy reference fails when the mappings are built.
     */
    @OneToOne(mappedBy = "processActionDetails", cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.LAZY)
    private PADAddress address;

}
