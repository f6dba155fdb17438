/*
 * Popup that moves a work suborder to open, finished or locked. setWorkSubOrder,
 * setParentContainer and setEventListener must all be called before the edit action: the first
 * sets up the options, prompts attach to the container, and the listener runs after saving. On
 * edit, the popup first asks asynchronously for unfinished work diaries and, if any exist, only
 * lists them. Otherwise it applies the chosen status, asking for confirmation first when locking.
 * It then saves asynchronously, notifies the listener and closes.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.changewsostatus;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForUnfinishedWorkDiaries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkSubOrder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class ChangeWSOStatusPresenter extends CloseablePresenter {
	@FXML
	private PopupContainer container;
	@FXML
	private RadioButton lockRbtn;
	@FXML
	private RadioButton finishRbtn;
	@FXML
	private RadioButton openRbtn;
	@FXML
	private JFXButton close;
	private WorkSubOrderDto workSubOrder;
	private EventListener eventListener;
	private ToggleGroup radioGroup;
	private Pane parentContainer;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// A shared toggle group makes the three options mutually exclusive, and finish is
		// preselected until setupButtons adjusts it.
		radioGroup = new ToggleGroup();
		openRbtn.setToggleGroup(radioGroup);
		openRbtn.getStyleClass().add("radio-button-normal");
		finishRbtn.setToggleGroup(radioGroup);
		finishRbtn.getStyleClass().add("radio-button-normal");
		lockRbtn.setToggleGroup(radioGroup);
		lockRbtn.getStyleClass().add("radio-button-normal");
		finishRbtn.setSelected(true);
		setFocus(close);
	}

	/**
	 * workSubOrder stays null until this call, so editClicked must not run before it.
	 */
	public void setWorkSubOrder(WorkSubOrderDto workSubOrder) {
		this.workSubOrder = workSubOrder;
		setupButtons();
	}

	/**
	 * Example: an OPEN suborder disables open and preselects finish, and a FINISHED one disables
	 * finish and preselects lock. Any other status leaves all three enabled with finish selected.
	 */
	private void setupButtons() {
		if (WorkSubOrderStatus.OPEN.equals(workSubOrder.getStatus())) {
			openRbtn.setDisable(true);
			finishRbtn.setSelected(true);
		} else if (WorkSubOrderStatus.FINISHED.equals(workSubOrder.getStatus())) {
			finishRbtn.setDisable(true);
			lockRbtn.setSelected(true);
		}
	}

	@Override
	public void editClicked(ActionEvent event) {
		// The suborder's guid is sent as a string, and the handler reads the result from the task
		// once the asynchronous call completes.
		var check = new CheckForUnfinishedWorkDiaries(workSubOrder.getGuid().toString());
		check.asyncWithHandler(closingEvent -> {
			List<WorkDiarySimpleDto> unfinishedWorkDiaries = ((WorkSubOrderDtoResponse) check.getValue()).getWorkDiaries();
			// Unfinished diaries block the change: the prompt has only an OK button and this
			// branch never calls handleStatusChange. Its text is the intro, a blank line, then one
			// diary full code per line.
			if (BooleanUtils.isNotEmpty(unfinishedWorkDiaries)) {
				ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
				confirmationPresenter.setComponentReadableName(Lbl.forKey("messageUC"));
				confirmationPresenter.setTitle(Lbl.forKey("unfinishedWorkDiariesUC"));
				confirmationPresenter.setContent(Lbl.forKey("unfinishedWorkDiariesFoundContent") + "\n\n");
				for (WorkDiarySimpleDto workDiary : unfinishedWorkDiaries) {
					confirmationPresenter.setContent(confirmationPresenter.getContent() + workDiary.getFullCode() + "\n");
				}
				confirmationPresenter.setYesButtonText(Lbl.forKey("okUC"));
				confirmationPresenter.removeNoButton();
				confirmationPresenter.attachToView(parentContainer);
			} else {
				handleStatusChange();
			}
		});
	}

	/**
	 * Lock keeps an existing actualFinish and stamps the current time only if none is set. Finish
	 * always overwrites actualFinish with the current time, and open clears it to null.
	 */
	private void handleStatusChange() {
		if (lockRbtn.isSelected()) {
			ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
			confirmationPresenter.setTitle(Lbl.forKey("confirmUC"));
			confirmationPresenter.setContent(Lbl.forKey("lockWorkSubOrderContent"));
			// The status changes only when OK is clicked, so dismissing the prompt leaves the
			// suborder untouched.
			confirmationPresenter.setOkClicked(event -> {
				if (workSubOrder.getActualFinish() == null) {
					workSubOrder.setActualFinish(System.currentTimeMillis());
				}
				workSubOrder.setStatus(WorkSubOrderStatus.LOCKED);
				updateWorkSubOrder();
			});
			confirmationPresenter.attachToView(parentContainer);
		} else {
			if (finishRbtn.isSelected()) {
				workSubOrder.setActualFinish(System.currentTimeMillis());
				workSubOrder.setStatus(WorkSubOrderStatus.FINISHED);
			} else {
				workSubOrder.setActualFinish(null);
				workSubOrder.setStatus(WorkSubOrderStatus.OPEN);
			}
			updateWorkSubOrder();
		}
	}

	public void updateWorkSubOrder() {
		var updateTask = new UpdateWorkSubOrder(workSubOrder);
		// The listener is called and the popup closed only inside the completion handler, after
		// the update task finishes.
		updateTask.asyncWithHandler(closingEvent -> {
			eventListener.handle();
			closeView();
		});
	}

	public void setParentContainer(Pane parentContainer) {
		this.parentContainer = parentContainer;
	}

	@Override
	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public Pane getContainer() {
		return container;
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("changeStatusUC");
	}
}
