/*
 * Form for creating or editing one partial absence type, which reports the result to the
 * ActionListener set by the caller. setPartialAbsenceType fills the inputs and picks add or save
 * mode. editClicked copies the inputs into the DTO, notifies the listener with added or edited,
 * and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.partialabsencetype.editpartialabsencetype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditPartialAbsenceTypePresenter extends CloseablePresenter
{
	@FXML
	private StackPane container;
	@FXML
	private HorizontalTextInput name;
	@FXML
	private HorizontalTextInput defaultDuration;
	@FXML
	private HorizontalCheckboxDtoInput paidAbsence;
	@FXML
	private HorizontalCheckboxDtoInput active;

	@FXML
	private JFXButton edit;
	private PartialAbsenceTypeDto partialAbsenceType;
	/**
	 * True when the form creates a new entry; it decides whether editClicked calls added or
	 * edited.
	 */
	private boolean newEntry;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources)
	{
		newEntry = true;
		active.setInputWidth(200.0);
		// Applies the numeric formatter to the duration input, which attachValues later reads with
		// getInteger.
		FormattingUtil.numericFormatter(defaultDuration);
		setFocus(name.getTextField());
	}

	@Override
	public String getComponentReadableName()
	{
		return Lbl.forKey("editPartialAbsenceTypeUC");
	}

	private void updateFields()
	{
		// An existing DTO fills the inputs. BooleanUtils.isTrue makes null flags unchecked, and a
		// null duration becomes empty text.
		if (partialAbsenceType != null)
		{
			newEntry = false;
			name.setText(partialAbsenceType.getName());
			defaultDuration.setText(
				(partialAbsenceType.getDefaultDuration() != null ? partialAbsenceType.getDefaultDuration().toString() : ""));
			paidAbsence.setSelected(BooleanUtils.isTrue(partialAbsenceType.getCountTowardPaidAbsence()));
			active.setSelected(BooleanUtils.isTrue(partialAbsenceType.getActive()));
			edit.setText(Lbl.forKey("saveUC"));
		}
		else
		{
			// A new entry starts unpaid and active; the name and duration inputs are not cleared
			// here.
			newEntry = true;
			paidAbsence.setSelected(false);
			active.setSelected(true);
			edit.setText(Lbl.forKey("addUC"));
		}
	}

	public void setPartialAbsenceType(PartialAbsenceTypeDto partialAbsenceType)
	{
		this.partialAbsenceType = partialAbsenceType;
		updateFields();
	}

	@Override
	public Pane getContainer()
	{
		return container;
	}

	private void attachValues()
	{
		// Creates a DTO when none exists, then overwrites all four fields from the inputs. For an
		// existing entry this changes the caller's object in place.
		if (partialAbsenceType == null)
		{
			partialAbsenceType = new PartialAbsenceTypeDto();
		}
		partialAbsenceType.setName(name.getText());
		partialAbsenceType.setDefaultDuration(defaultDuration.getInteger());
		partialAbsenceType.setCountTowardPaidAbsence(paidAbsence.getSelected());
		partialAbsenceType.setActive(active.getSelected());
	}

	@Override
	public void editClicked(ActionEvent actionEvent)
	{
		if (newEntry)
		{
			// added receives a newly built DTO filled from the inputs.
			partialAbsenceType = new PartialAbsenceTypeDto();
			attachValues();
			getActionListener().added(partialAbsenceType);
			closeView(actionEvent);
		}
		else
		{
			attachValues();
			// edited() passes no value, so the listener sees the changes only because attachValues
			// updated the object it already holds.
			getActionListener().edited();
			closeView(actionEvent);
		}
	}

}
