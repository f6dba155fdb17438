/*
 * Pairs one ReservationSimpleDto with checkbox and button widgets for a table row; the shown table
 * code only reads and writes the reservation.
 */
package solutions.lunalabs.blagajna.base.urnik.events;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;

@Getter
@Setter
public class ReservationHolder {
    private ReservationSimpleDto reservations;
    private JFXCheckBox finished;
    private JFXCheckBox active;
    private JFXButton remove;
    private JFXButton bttn;

}
