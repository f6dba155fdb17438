/*
 * Builds a card for one work-time record awaiting confirmation. The constructor loads the FXML
 * layout onto this VBox, fills the labels from the record, marks arrival and departure mismatches
 * in red, adds custom fields and draws a timeline of six time points. Only the suggested regular
 * and overtime hours are editable, and getRegularHours and getOvertimeHours parse their current
 * text. The approve, reject and edit buttons forward clicks to handlers the owner may set after
 * construction.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes.worktimeentryholder;

import com.jfoenix.controls.JFXButton;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.transform.Rotate;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class WorkTimeEntryView extends VBox implements Validator {

	private WorkTimeSimpleDto workTime;
	private ObjectCustomFieldDto objectCustomFieldDto;

	@FXML
	private Label date;
	@FXML
	private Label dayOfWeek;
	@FXML
	private Label weekOfYear;
	@FXML
	private LabelDisplay duration;
	@FXML
	private LabelDisplay plannedHoursForToday;
	@FXML
	private LabelDisplay alreadyWorkedHoursToday;
	@FXML
	private LabelDisplay ptArrival;
	@FXML
	private LabelDisplay ptDeparture;
	@FXML
	private LabelDisplay wtStart;
	@FXML
	private LabelDisplay wtEnd;
	@FXML
	private LabelDisplay aptStart;
	@FXML
	private LabelDisplay aptEnd;

	@FXML
	private LabelDisplay workTimePlanSource;
	@FXML
	private LabelDisplay workTimePlanStart;
	@FXML
	private LabelDisplay workTimePlanEnd;

	@FXML
	private LabelDisplay kmField;
	@FXML
	private LabelDisplay comment;
	@FXML
	private LabelDisplay paidAbsencesHours;

	@FXML
	private HorizontalTextDtoInput suggestedRegularHours;
	@FXML
	private HorizontalTextDtoInput suggestedOvertimeHours;

	@FXML
	private JFXButton approveClick;
	@FXML
	private JFXButton rejectClick;
	@FXML
	private JFXButton editClick;

	@FXML
	private VBox customFieldsContainer;

	@FXML
	private Pane timeline;

	@FXML
	private ImageView exclamation;

	private List<CustomFieldDto> customFields;

	private EventHandler<ActionEvent> approveAction;
	private EventHandler<ActionEvent> rejectAction;
	private EventHandler<ActionEvent> editAction;

	public WorkTimeEntryView(WorkTimeSimpleDto workTime, List<CustomFieldDto> customFields) {
		// The layout is loaded before anything else because every following line works on the
		// @FXML fields.
		LFXMLLoader.loadRoot("WorkTimeEntryView.fxml", this);

		Components.buttonWithIcon(approveClick, Components.greenCheck);
		Components.buttonWithIcon(rejectClick, Components.redCrossMark);
		Components.buttonWithIcon(editClick, Components.editUser);

		FormattingUtil.numericDecimalFormatter(suggestedRegularHours);
		FormattingUtil.numericDecimalFormatter(suggestedOvertimeHours);

		// Each button looks up its stored handler at click time. That lets the setOn...Action
		// methods be called after construction, and a click with no handler set does nothing.
		approveClick.setOnAction(actionEvent -> {
			if (approveAction != null) {
				approveAction.handle(actionEvent);
			}
		});

		rejectClick.setOnAction(actionEvent -> {
			if (rejectAction != null) {
				rejectAction.handle(actionEvent);
			}
		});

		editClick.setOnAction(actionEvent -> {
			if (editAction != null) {
				editAction.handle(actionEvent);
			}
		});

		weekOfYear.setText(DateTimeUtil.getWeekOfYear(workTime.getDate()) + ". " + Lbl.forKey("weekUC"));
		dayOfWeek.setText(DateTimeUtil.getDayOfWeek(workTime.getDate()));
		date.setText(DateTimeUtil.formatDate(workTime.getDate()));

		// The exclamation icon is set only when the record ended with service; otherwise the image
		// view keeps its loaded state.
		if (BooleanUtils.isTrue(workTime.getEndedWithService())) {
			exclamation.setImage(Components.exclamation);
		}

		ptArrival.setText(DateTimeUtil.formatTime(workTime.getUserDefinedArrivalTime()));
		wtStart.setText(DateTimeUtil.formatTime(workTime.getStartTime()));

		// A work start earlier than the user-defined arrival marks the arrival field red. The
		// departure check below mirrors this for an end later than the user-defined departure.
		if (workTime.getStartTime() < workTime.getUserDefinedArrivalTime()) {
			ptArrival.setDataFieldStyle("softRedBackground");
		}

		wtEnd.setText(DateTimeUtil.formatTime(workTime.getEndTime()));
		ptDeparture.setText(DateTimeUtil.formatTime(workTime.getUserDefinedDepartureTime()));

		if (workTime.getEndTime() > workTime.getUserDefinedDepartureTime()) {
			ptDeparture.setDataFieldStyle("softRedBackground");
		}

		// Duration is converted from milliseconds to hours before formatting; for example,
		// 27,000,000 ms is 7.5 hours.
		duration.setText(FormattingUtil.fromDoubleToString2(DateTimeUtil.millisToHours(workTime.getDuration())));
		plannedHoursForToday.setText(FormattingUtil.fromDoubleToString2(workTime.getTodaysAvailableWorkHours()));
		alreadyWorkedHoursToday.setText(FormattingUtil.fromDoubleToString2(workTime.getAlreadyConfirmedHoursForDate()));

		suggestedRegularHours.setText(FormattingUtil.fromDoubleToString2(workTime.getSuggestedRegularHours()));
		suggestedOvertimeHours.setText(FormattingUtil.fromDoubleToString2(workTime.getSuggestedOvertimeHours()));

		paidAbsencesHours.setText(FormattingUtil.fromFloatToString2(workTime.getPaidAbsencesHours()));

		aptStart.setText(DateTimeUtil.formatTime(workTime.getActualArrivalTime()));
		aptEnd.setText(DateTimeUtil.formatTime(workTime.getActualDepartureTime()));

		// The plan source is optional; without one, the label keeps whatever the layout gave it.
		if (workTime.getStartedFromWorkPlanType() != null) {
			workTimePlanSource.setText(workTime.getStartedFromWorkPlanType().getReadableLabel());
		}

		workTimePlanStart.setText(DateTimeUtil.formatTime(workTime.getWorkPlanStartTime()));
		workTimePlanEnd.setText(DateTimeUtil.formatTime(workTime.getWorkPlanEndTime()));

		kmField.setText(DecimalUtil.formatBigDecimal(workTime.getKilometers()));

		comment.setText(workTime.getComment());

		createCustomFields(customFields, workTime);

		createTimeline(workTime);
	}

	/**
	 * Places six markers: work start and end (green), actual arrival and departure clicks (red),
	 * and user-defined arrival and departure (black). They sit on a 1000-wide pane with 150 kept
	 * free at each side, so positions run from 150 to 850. Each marker is at least 22 after the
	 * previous one in time order.
	 */
	private void createTimeline(WorkTimeSimpleDto workTime) {
		Timeline tl = new Timeline();
		// The view settings are applied while the timeline is still empty, so each setter's
		// recalculation returns at once; the items added next are positioned with these values.
		tl.setViewLength(1000);
		tl.setViewOffset(150);
		tl.setMinimumDiffBetweenItems(22);

		tl.addItem(workTime.getStartTime(), DateTimeUtil.formatTime(workTime.getStartTime()), Lbl.forKey("start") + " " + DateTimeUtil.formatTime(workTime.getStartTime()), Color.GREEN);
		tl.addItem(workTime.getEndTime(), DateTimeUtil.formatTime(workTime.getEndTime()), Lbl.forKey("finish") + " " + DateTimeUtil.formatTime(workTime.getEndTime()), Color.GREEN);

		tl.addItem(workTime.getActualArrivalTime(), DateTimeUtil.formatTime(workTime.getActualArrivalTime()), Lbl.forKey("actualArrivalTimeClick") + " " + DateTimeUtil.formatTime(workTime.getActualArrivalTime()), Color.RED);
		tl.addItem(workTime.getActualDepartureTime(), DateTimeUtil.formatTime(workTime.getActualDepartureTime()), Lbl.forKey("actualDepartureTimeClick") + " " + DateTimeUtil.formatTime(workTime.getActualDepartureTime()), Color.RED);

		tl.addItem(workTime.getUserDefinedArrivalTime(), DateTimeUtil.formatTime(workTime.getUserDefinedArrivalTime()), Lbl.forKey("arrivalTime") + " " + DateTimeUtil.formatTime(workTime.getUserDefinedArrivalTime()), Color.BLACK);
		tl.addItem(workTime.getUserDefinedDepartureTime(), DateTimeUtil.formatTime(workTime.getUserDefinedDepartureTime()), Lbl.forKey("departureTime") + " " + DateTimeUtil.formatTime(workTime.getUserDefinedDepartureTime()), Color.BLACK);

		// Returns sorted copies that already carry their final positions.
		List<TimelineItem> items = tl.getItems();

		// The bar and the circles share y = 10, so markers of radius 10 sit centred on the 10-wide
		// bar.
		Line mainLine = new Line(0, 10, tl.getViewLength(), 10);
		mainLine.setStrokeWidth(10);
		mainLine.setStroke(Color.BLUE);
		timeline.getChildren().add(mainLine);

		for (TimelineItem item : items) {
			Circle itemMarker = new Circle(item.getViewPosition(), 10, 10, item.getColor());
			timeline.getChildren().add(itemMarker);

			Label label = new Label(item.getText());
			label.getStyleClass().add("clickable");
			label.setTooltip(new Tooltip(item.getHint()));

			// Labels start 8 right of the marker centre and 20 down. They are then rotated 60
			// degrees about their own top-left corner, so the text of neighbouring markers, which
			// may be only 22 apart, slants downward instead of running side by side.
			label.setLayoutX(item.getViewPosition() + 8);
			label.setLayoutY(20);
			label.setStyle("-fx-font-size: 14px; -fx-text-alignment: left;");

			label.getTransforms().add(new Rotate(60, 0, 0, 0, Rotate.Z_AXIS));
			timeline.getChildren().add(label);
		}

	}

	/**
	 * Adds one display node per custom field, in list order, built from the record; an empty list
	 * adds nothing.
	 */
	private void createCustomFields(List<CustomFieldDto> customFields, WorkTimeSimpleDto workTime) {
		customFields.forEach(cf -> {
			LabelDisplay node = CustomFieldUtil.createViewableCustomField(cf, workTime);
			customFieldsContainer.getChildren().add(node);
		});
	}

	@Override
	public boolean validate() {
		return true;
	}

	/**
	 * Reads the field's current text, so a user's edit is returned instead of the suggested value.
	 * Parsing uses the no-throw variant.
	 */
	public float getRegularHours() {
		return FormattingUtil.fromStringToFloatNoThrow(suggestedRegularHours.getText());
	}

	public float getOvertimeHours() {
		return FormattingUtil.fromStringToFloatNoThrow(suggestedOvertimeHours.getText());
	}

	/**
	 * Setting a handler replaces the earlier one; passing null makes the button do nothing.
	 */
	public void setOnApproveAction(EventHandler<ActionEvent> action) {
		this.approveAction = action;
	}

	public void setOnRejectAction(EventHandler<ActionEvent> action) {
		this.rejectAction = action;
	}

	public void setOnEditAction(EventHandler<ActionEvent> action) {
		this.editAction = action;
	}
}
