/*
 * Row model for the members table, pairing one group-membership record with its own remove button
 * through Lombok accessors.
 */
package solutions.lunalabs.blagajna.base.groups.anygroupslist.anygroupoverview;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.groups.PartOfGroupDto;

public class PartOfGroupHolder {
    @Getter @Setter private PartOfGroupDto partOfGroup;
    @Getter @Setter private JFXButton remove;
}
