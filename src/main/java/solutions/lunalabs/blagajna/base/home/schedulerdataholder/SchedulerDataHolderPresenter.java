/*
 * Shows one month's scheduler figures in a card and lets the user open a panel listing the same
 * figures for earlier years. After field injection, initialize adds colons to the caption labels
 * and puts the plus icon on the toggle button. setData then stores the monthly DTO, and
 * updateFields writes it into the value labels and builds one row per earlier year inside
 * extraDataContainer. moreDataAction can be reached from the button, from a click on the holder,
 * or by a direct call. It opens or closes extraData by animating its preferred height and opacity,
 * and swaps the plus and minus icons to match.
 */
package solutions.lunalabs.blagajna.base.home.schedulerdataholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.home.KpiSchedulerMonthlyDataDto;
import solutions.lunalabs.hermes.model.home.KpiSchedulerMonthlyDataSimpleDto;
import solutions.lunalabs.hermes.utils.StringConvert;

public class SchedulerDataHolderPresenter extends BasicPresenter {

    public VBox fieldsContainer;
    public Label monthLbl;
    public Label freeSpaceLbl;
    public Label registeredLbl;
    public Label attendanceLbl;
    public Label queueLbl;
    public Label freeSpaceValueLbl;
    public Label registeredValueLbl;
    public Label attendanceValueLbl;
    public Label queueValueLbl;
    public Label usedCapacityLbl;
    public Label usedCapacityValueLbl;
    public Label uniqueAttendeesLbl;
    public Label uniqueAttendeesValueLbl;
    public JFXButton moreDataBtn;
    public Pane extraData;
    public VBox extraDataContainer;
    /**
     * plusImg and minusImg are built once in initialize and swapped as the button graphic to show
     * whether the yearly panel is closed or open.
     */
    private ImageView plusImg;
    private ImageView minusImg;
    private KpiSchedulerMonthlyDataDto kpiSchedulerMonthlyData;

    /**
     * Each caption keeps the text it already has and gains a trailing colon, so a caption reading
     * Queue becomes Queue:.
     */
    public void initialize(URL location, ResourceBundle resources) {
        freeSpaceLbl.setText(freeSpaceLbl.getText() + ":");
        registeredLbl.setText(registeredLbl.getText() + ":");
        attendanceLbl.setText(attendanceLbl.getText() + ":");
        queueLbl.setText(queueLbl.getText() + ":");
        usedCapacityLbl.setText(usedCapacityLbl.getText() + ":");
        uniqueAttendeesLbl.setText(uniqueAttendeesLbl.getText() + ":");

        plusImg = new ImageView(Components.plus2);
        plusImg.setFitWidth(25);
        plusImg.setFitHeight(25);
        minusImg = new ImageView(Components.minus2);
        minusImg.setFitWidth(25);
        minusImg.setFitHeight(25);

        // Equal min and max sizes pin the button at 45 by 25, which leaves room for the 25 by 25
        // icon.
        moreDataBtn.setMinSize(45, 25);
        moreDataBtn.setMaxSize(45, 25);
        moreDataBtn.setGraphic(plusImg);
        // The toggle runs on mouse release and passes a new ActionEvent, because moreDataAction
        // does not read its argument.
        moreDataBtn.setOnMouseReleased(event -> moreDataAction(new ActionEvent()));
    }

    /**
     * Call this after initialize, since updateFields writes into the injected labels; every getter
     * used there must return non-null, because each value is turned into text with toString.
     */
    public void setData(KpiSchedulerMonthlyDataDto kpiSchedulerMonthlyData) {
        this.kpiSchedulerMonthlyData = kpiSchedulerMonthlyData;
        updateFields();
    }

    private void updateFields() {
        // The month name and the year go on two lines of the same label.
        monthLbl.setText(StringConvert.fromMonth(kpiSchedulerMonthlyData.getMonthNumber()) + "\n" + kpiSchedulerMonthlyData.getYearNumber());
        freeSpaceValueLbl.setText(kpiSchedulerMonthlyData.getFreeSpace().toString());
        registeredValueLbl.setText(kpiSchedulerMonthlyData.getRegistered().toString());
        attendanceValueLbl.setText(kpiSchedulerMonthlyData.getAttendance().toString());
        queueValueLbl.setText(kpiSchedulerMonthlyData.getQueue().toString());
        // Used capacity is shown as registered over capacity, so 40 registered out of 50 places
        // shows 40 / 50.
        usedCapacityValueLbl.setText(kpiSchedulerMonthlyData.getRegistered().toString() + " / " + kpiSchedulerMonthlyData.getCapacity().toString());
        uniqueAttendeesValueLbl.setText(kpiSchedulerMonthlyData.getUniqueAttendees().toString());
        // Each earlier year becomes one HBox row holding a 110-wide year label, four caption and
        // value pairs with values 75 wide, and a 35-wide empty label as trailing space. The rows
        // go into extraDataContainer, whose height later decides how far the panel opens.
        for (KpiSchedulerMonthlyDataSimpleDto smd : kpiSchedulerMonthlyData.getPreviousYearsData()) {
            final HBox yearlyContainer = new HBox();
            Label yearLbl = new Label(smd.getYearNumber().toString());
            yearLbl.setMinWidth(110);
            yearLbl.setMaxWidth(110);

            Label freeSpace = new Label(Lbl.forKey("freeSpace") + ":");
            freeSpace.getStyleClass().add("label-normalWeight");
            Label freeSpaceValue = new Label(smd.getFreeSpace().toString());
            freeSpaceValue.setPrefWidth(75);

            Label registered = new Label(Lbl.forKey("registered") + ":");
            registered.getStyleClass().add("label-normalWeight");
            Label registeredValue = new Label(smd.getRegistered().toString());
            registeredValue.setPrefWidth(75);

            Label attendance = new Label(Lbl.forKey("attended") + ":");
            attendance.getStyleClass().add("label-normalWeight");
            Label attendanceValue = new Label(smd.getAttendance().toString());
            attendanceValue.setPrefWidth(75);

            Label queue = new Label(Lbl.forKey("queue") + ":");
            queue.getStyleClass().add("label-normalWeight");
            Label queueValue = new Label(smd.getQueue().toString());
            queueValue.setPrefWidth(75);

            final Label spacingLbl = new Label();
            spacingLbl.setMinWidth(35);
            spacingLbl.setMaxWidth(35);

            yearlyContainer.getChildren().addAll(yearLbl, freeSpace, freeSpaceValue,
                    registered, registeredValue, attendance, attendanceValue, queue, queueValue, spacingLbl);
            extraDataContainer.getChildren().add(yearlyContainer);
        }
    }

    public void moreDataAction(ActionEvent actionEvent) {
        // A height of exactly zero counts as closed. Opening animates the preferred height up to
        // extraDataContainer's current height, so the panel fits all yearly rows, and closing
        // animates it back to 0.
        if (extraData.getHeight() == 0d) {
            Animations.translateValue(extraData.prefHeightProperty(), extraDataContainer.getHeight(), null);
            Animations.fadeIn(extraData.opacityProperty());
            moreDataBtn.setGraphic(minusImg);
        } else {
            Animations.translateValue(extraData.prefHeightProperty(), 0, null);
            Animations.fadeOut(extraData.opacityProperty());
            moreDataBtn.setGraphic(plusImg);
        }
    }

    /**
     * A click anywhere on the holder toggles the panel the same way the button does.
     */
    public void holderClicked(MouseEvent mouseEvent) {
        moreDataAction(new ActionEvent());
    }
}
