/*
 * Renders one planned reservation in a week view and offers an overview popup, editing and removal
 * for it. setEntry fills the labels and the icon, and strips the edit and delete buttons when the
 * entry may not be changed. The button handlers open their popups on parentContainer, so that must
 * be set beforehand. Personal and team visits take separate paths throughout, chosen from the
 * entry's visit type. Edits and closed overviews are reported through actionListener.edited(), and
 * finished removals through removedListener.removed(); both listeners are optional.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedentryholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.blagajna.base.urnik.events.removereservation.RemoveReservationPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.EditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedVisit;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Holder for displaying a planned reservation entry
 */
public class PlannedEntryHolderPresenter extends BasicPresenter {

	public ImageView imageType;
	public Label name;
	public Label timeframe;
	public Label descTitle;
	public Label descValue;
	public Label user;
	public Label place;
	public Label attendance;
	public VBox buttons;
	public VBox labelsContainer;

	private JFXButton edit;
	private JFXButton delete;

	@Setter
	private Pane parentContainer;
	private ReservationEntryDto entry;
	/**
	 * Handed to the edit popups. It reads actionListener at call time, so a listener set after
	 * initialize is still reached.
	 */
	private ActionListener<ReservationEntryDto> internalActionListener;
	private ActionListener<ReservationEntryDto> actionListener;
	@Setter
	private PlannedReservationEntryRemovedListener removedListener;

	public void setActionListener(ActionListener<ReservationEntryDto> listener) {
		this.actionListener = listener;
	}

	/**
	 * Creates the edit and delete buttons and appends them in that order; setEntry and
	 * refreshFields may remove them again.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		edit = Components.buttonEditUser();
		buttons.getChildren().add(edit);
		edit.setOnAction(event -> editReservation());

		delete = Components.buttonRemove();
		delete.setOnAction(event -> deactivateReservation());
		buttons.getChildren().add(delete);

		this.internalActionListener = new ActionListener<ReservationEntryDto>() {
			@Override
			public void added(ReservationEntryDto object) {
			}

			@Override
			public void edited() {
				if (actionListener != null) {
					actionListener.edited();
				}
			}
		};
	}

	/**
	 * Refuses once the start time is no longer in the future. Otherwise it opens the removal
	 * popup, whose OK builds a ReservationDto from the guid, the reason and the notification
	 * choices. Entries with a repeated group guid get a second prompt: its no button removes this
	 * event only, and its yes button asks once more before removing the linked events too.
	 */
	private void deactivateReservation() {
		if (!checkTimeOfRemoval(entry.getStart())) {
			Components.showSnackbarRed(Lbl.forKey("infoEventAlreadyStarted"));
			return;
		}

		RemoveReservationPresenter presenter = new RemoveReservationPresenter();

		// The mail and SMS notify options stay visible only when the module's mail settings enable
		// notification for removed reservations.
		if (!ModuleSettingsSession.getInstance().getSettingsMail().isRemovedReservation()) {
			presenter.hideNotifyMailOption();
		}
		if (!ModuleSettingsSession.getInstance().getSettingsMail().isRemovedReservationSms()) {
			presenter.hideNotifySmsOption();
		}

		presenter.setReservationName(entry.getName());
		presenter.setOkClicked(eventAttach -> {
			presenter.closeView();
			ReservationDto dto = new ReservationDto();
			dto.setGuid(entry.getGuid());
			dto.setClosingReason(presenter.getRemoveReason());
			dto.setSmsNotificationClose(presenter.isNotifySms());
			dto.setMailNotificationClose(presenter.isNotifyMail());
			presenter.closeView(null);
			if (entry.getRepeatedGroupGuid() != null) {
				ConfirmationPromptPresenter cp = getLinkedRemoveConfirmationPresenter();
				cp.setNoClicked(event -> deactivateReservationBare(dto, false));
				cp.setOkClicked(event -> {
					ConfirmationPromptPresenter confirmDeleteLinked = createConfirmRemoveWithLinked();

					confirmDeleteLinked.setOkClicked(eventAttach1 -> deactivateReservationBare(dto, true));

					confirmDeleteLinked.setNoClicked(event1 -> confirmDeleteLinked.closeView());
					confirmDeleteLinked.attachToView(parentContainer);
				});
				cp.attachToView(parentContainer);
			} else {
				deactivateReservationBare(dto, false);
			}
		});
		presenter.attachToView(parentContainer);
	}

	/**
	 * The red yes button means remove together with linked events, and the no button means this
	 * event only; a cancel button is added as well.
	 */
	private static ConfirmationPromptPresenter getLinkedRemoveConfirmationPresenter() {
		ConfirmationPromptPresenter cp = new ConfirmationPromptPresenter();
		cp.setTitle(Lbl.forKey("confirmRemoveLinkedUC"));
		cp.setContent(Lbl.forKey("confirmRemoveLinkedDescription"));

		cp.setYesButtonText(Lbl.forKey("confirmRemoveWithLinkedEventsUC"));
		cp.setYesButtonStyle("-fx-background-color: red;");
		cp.setNoButtonText(Lbl.forKey("confirmRemoveSingleEventUC"));
		cp.addCancelButton();
		return cp;
	}

	/**
	 * Final confirmation before linked events are removed, reusing the same title and text.
	 */
	private static ConfirmationPromptPresenter createConfirmRemoveWithLinked() {
		ConfirmationPromptPresenter cp = new ConfirmationPromptPresenter();
		cp.setTitle(Lbl.forKey("confirmRemoveLinkedUC"));
		cp.setContent(Lbl.forKey("confirmRemoveLinkedDescription"));
		return cp;
	}

	/**
	 * Dispatches on visit type; for any other type, or a null one, nothing is sent.
	 */
	private void deactivateReservationBare(ReservationDto dto, boolean removeLinkedEvents) {
		if (entry.getVisitType() == ReservationVisitType.PERSONAL_VISIT) {
			deactivatePersonalReservationBare(dto, removeLinkedEvents);
		} else if (entry.getVisitType() == ReservationVisitType.TEAM_VISIT) {
			deactivateTeamReservationBare(dto, removeLinkedEvents);
		}
	}

	private void deactivatePersonalReservationBare(ReservationDto dto, boolean removeLinkedEvents) {
		// Maps the shared ReservationDto onto the personal-visit DTO; the removed listener fires
		// from the async completion handler.
		new DeactivatePlannedVisit(Dozer.mapIt(dto, PlannedVisitDto.class), removeLinkedEvents).asyncWithHandler(event -> {
			if (removedListener != null) {
				removedListener.removed();
			}
		});
	}

	/**
	 * Same as the personal path, but maps to the team-visit DTO and its deactivation call.
	 */
	private void deactivateTeamReservationBare(ReservationDto dto, boolean removeLinkedEvents) {
		new DeactivatePlannedTeamVisit(Dozer.mapIt(dto, PlannedTeamVisitDto.class), removeLinkedEvents)
				.asyncWithHandler(event -> {
					if (removedListener != null) {
						removedListener.removed();
					}
				});
	}

	/**
	 * True only when the start is strictly later than now; a start equal to the current
	 * millisecond counts as already started.
	 */
	private Boolean checkTimeOfRemoval(Long startTime) {
		if (startTime > System.currentTimeMillis()) {
			return true;
		}
		return false;
	}

	public void setEntry(ReservationEntryDto entry) {
		this.entry = entry;
		// The icon and labels are filled before the button check, and both steps return early on a
		// null entry.
		setImageType();
		refreshFields();
		// The buttons are removed when there is no entry, when it is flagged active, when it has
		// already started, or when attended is above 0. For example, attended 0 keeps them (unless
		// another condition holds), while attended 1 removes them.
		if (entry == null || BooleanUtils.isTrue(entry.isActive()) || entry.getStart() < System.currentTimeMillis()
				|| (entry.getAttended() != null && entry.getAttended() > 0)) {
			buttons.getChildren().remove(edit);
			buttons.getChildren().remove(delete);
		}
	}

	private void setImageType() {
		if (entry == null) {
			return;
		}
		if (entry.getVisitType() == ReservationVisitType.PERSONAL_VISIT) {
			imageType.setImage(Components.personRed);
		} else if (entry.getVisitType() == ReservationVisitType.TEAM_VISIT) {
			imageType.setImage(Components.groupsBig);
		}
	}

	private void refreshFields() {
		if (entry != null) {
			name.setText(entry.getName());
			timeframe.setText(DateTimeUtil.formatTimestamp(entry.getStart()) + " - " + DateTimeUtil.formatTimestamp(entry.getFinish()));
			if (entry.getVisitType() == ReservationVisitType.PERSONAL_VISIT) {
				descTitle.setText(Lbl.forKey("customer"));
			} else {
				descTitle.setText(Lbl.forKey("registeredNumbersDesc"));
			}
			descValue.setText(entry.getDesc());
			user.setText(entry.getUserFullName());
			place.setText(entry.getPlaceName());
			// Any recorded attendance, even 0, sets a label chosen by whether attended is above 0
			// and removes the edit button. With no value, the attendance label is taken out of the
			// layout instead.
			if (entry.getAttended() != null) {
				attendance.setText(Lbl.forKey(entry.getAttended() > 0));
				buttons.getChildren().remove(edit);
			} else {
				labelsContainer.getChildren().remove(attendance);
			}
		}
	}

	/**
	 * Opens the matching overview; personal visits report edited when the overview closes, team
	 * visits when it is cancelled.
	 */
	public void holderClicked(MouseEvent mouseEvent) {
		if (entry.getVisitType() == ReservationVisitType.PERSONAL_VISIT) {
			PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();

			presenter.setAfterCloseListener(event -> {
				if (actionListener != null) {
					this.actionListener.edited();
				}
			});
			presenter.setPlannedVisit(entry.getGuid());
			presenter.attachToView(parentContainer);
		} else if (entry.getVisitType() == ReservationVisitType.TEAM_VISIT) {
			PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
			presenter.setPlannedTeamVisit(entry.getGuid());
			presenter.setOnCancelListener(event -> {
				if (actionListener != null) {
					this.actionListener.edited();
				}
			});
			presenter.attachToView(parentContainer);
		}
	}

	private void editReservation() {
		if (entry.getVisitType() == ReservationVisitType.PERSONAL_VISIT) {
			editPersonalReservation();
		} else if (entry.getVisitType() == ReservationVisitType.TEAM_VISIT) {
			editTeamReservation();
		}
	}

	/**
	 * A null entry leaves guid null, and that value is passed to the edit popup unchanged.
	 */
	private void editPersonalReservation() {
		EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
		String guid = null;
		if (entry != null) {
			guid = entry.getGuid().toString();
		}
		presenter.setPlannedVisit(guid);
		presenter.setActionListener(internalActionListener);
		presenter.attachToView(parentContainer);
	}

	private void editTeamReservation() {
		EditPlannedTeamVisitPresenter presenter = new EditPlannedTeamVisitPresenter();
		String guid = null;
		if (entry != null) {
			guid = entry.getGuid().toString();
		}
		presenter.setPlannedTeamVisit(guid);
		presenter.setActionListener(internalActionListener);
		presenter.attachToView(parentContainer);
	}
}
