/*
 * Renders one node of a process tree, which can be a step, an action or a detail. It builds
 * holders of the same class for the level below: a step adds one action holder per action to
 * childsContainer, and each action adds one detail holder per detail. The parent calls exactly one
 * setter on each new instance, and which of the three fields is non-null decides the background
 * chosen by updateContainerStyle. Hovering swaps the background to soft blue, and leaving
 * recomputes it. Steps and actions hide the value label and list the allowed users and groups,
 * while details show their recorded value and who completed them.
 */
package solutions.lunalabs.blagajna.base.processes.exeprocesses.exeprocessoverview.exeprocessstructureholder;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.util.ColorUtil;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ExeProcessStructureHolderPresenter extends BasicPresenter {

    @FXML
    private HBox fieldsContainer;
    @FXML
    private HBox labelsContainer;
    @FXML
    private Label name;
    @FXML
    private Label value;
    @FXML
    private Label persons;

    @FXML
    private ImageViewSelector image;

    @FXML
    private VBox childsContainer;

    /**
     * Only one of these three is set per instance. updateContainerStyle checks the action first
     * and then the detail, so a step holder falls through to the default background.
     */
    private ExeProcessStepDto exeProcessStep;
    private ExeProcessActionDto exeProcessAction;
    private ExeProcessDetailDto exeProcessDetail;

    public void initialize(URL location, ResourceBundle resources) {

        // The image viewer starts detached; only an image detail puts it back, at index 1. Editing
        // is disabled because this view only displays the stored file.
        this.labelsContainer.getChildren().remove(image);
        image.disableEditing();




        // Hover removes both status backgrounds and adds soft blue once. The contains check keeps
        // the class from being listed twice.
        this.fieldsContainer.setOnMouseEntered(e -> {
            this.fieldsContainer.getStyleClass().remove("whiteSmokeBackground");
            this.fieldsContainer.getStyleClass().remove("orangeBackgroundTransparent");

            if (!fieldsContainer.getStyleClass().contains("softBlueBackground")) {
                fieldsContainer.getStyleClass().add("softBlueBackground");
            }
        });

        // Leaving recomputes the style instead of restoring a saved class, so the colour reflects
        // the current action or detail state.
        this.fieldsContainer.setOnMouseExited(e -> {
            updateContainerStyle();
        });

    }

    /**
     * All three backgrounds are removed first so exactly one remains. Orange marks a mandatory
     * action that is not complete, or a mandatory detail whose value label is empty and that shows
     * no stored image; everything else, steps included, gets white smoke.
     */
    private void updateContainerStyle() {
        this.fieldsContainer.getStyleClass().remove("softBlueBackground");
        this.fieldsContainer.getStyleClass().remove("orangeBackgroundTransparent");
        this.fieldsContainer.getStyleClass().remove("whiteSmokeBackground");

        if (exeProcessAction != null) {
            if (exeProcessAction.isMandatory() && !exeProcessAction.isComplete()) {
                if (!fieldsContainer.getStyleClass().contains("orangeBackgroundTransparent")) {
                    fieldsContainer.getStyleClass().add("orangeBackgroundTransparent");
                }

            } else {
                if (!fieldsContainer.getStyleClass().contains("whiteSmokeBackground")) {
                    fieldsContainer.getStyleClass().add("whiteSmokeBackground");
                }
            }
        } else if (this.exeProcessDetail != null) {
            // This reads the label text rather than the detail data, so it must run after value is
            // set. An image detail leaves value empty, so a shown image with a stored file counts
            // as filled.
            if (exeProcessDetail.isMandatory() && StringUtils.empty(value.getText())
                    && !(labelsContainer.getChildren().contains(image)
                    && exeProcessDetail.getImage() != null && exeProcessDetail.getImage().getImage() != null)) {
                if (!fieldsContainer.getStyleClass().contains("orangeBackgroundTransparent")) {
                    fieldsContainer.getStyleClass().add("orangeBackgroundTransparent");
                }

            } else {
                if (!fieldsContainer.getStyleClass().contains("whiteSmokeBackground")) {
                    fieldsContainer.getStyleClass().add("whiteSmokeBackground");
                }
            }
        } else {
            if (!fieldsContainer.getStyleClass().contains("whiteSmokeBackground")) {
                fieldsContainer.getStyleClass().add("whiteSmokeBackground");
            }
        }
    }

    public void setExeProcessStep(ExeProcessStepDto exeProcessStep) {
        this.exeProcessStep = exeProcessStep;

        // Clearing drops any other style classes on the name label, so only cloudTab2 applies to
        // steps and actions.
        this.name.getStyleClass().clear();
        this.name.getStyleClass().add("cloudTab2");
        // Steps show no value; the persons label lists who may act on the step instead.
        this.labelsContainer.getChildren().remove(value);

        // set color
        if (exeProcessStep.getStatus() != null) {
            // The status colour string is parsed by Color.valueOf. The inline style sets that
            // background and switches the text to white only when ColorUtil judges the colour
            // dark, so the title stays readable.
            Color background = Color.valueOf(exeProcessStep.getStatus().getColorValue());
            boolean isDark = ColorUtil.isColorDark(background);

            this.name.setStyle("-fx-background-color: " + ColorUtil.colorToHex(background) + ";" +
                    (isDark ? "-fx-text-fill: #ffffff;" : ""));
        }

        this.name.setText(exeProcessStep.getTitle());
        this.persons.setText(getUsersString(exeProcessStep.getAllowedUsers(), exeProcessStep.getAllowedGroups()));
        // Both the action and detail fields are null here, so a step always gets the white smoke
        // background.
        this.updateContainerStyle();

        // Each action gets its own holder, which in turn builds its detail holders, giving step,
        // then action, then detail nesting.
        for (ExeProcessActionDto action : exeProcessStep.getExeActions()) {
            ExeProcessStructureHolderPresenter holder = new ExeProcessStructureHolderPresenter();
            holder.setExeProcessAction(action);
            holder.attachToView(childsContainer);
        }

    }

    public void setExeProcessAction(ExeProcessActionDto exeProcessAction) {
        this.exeProcessAction = exeProcessAction;
        this.labelsContainer.getChildren().remove(value);

        this.name.getStyleClass().clear();
        this.name.getStyleClass().add("cloudTab2");

        StringBuilder sb = new StringBuilder();
        sb.append(exeProcessAction.getTitle());

        // Mandatory items get a trailing marker; a title "Check" becomes "Check *".
        if (exeProcessAction.isMandatory()) sb.append(" *");

        this.name.setText(sb.toString());

        this.persons.setText(getUsersString(exeProcessAction.getAllowedUsers(), exeProcessAction.getAllowedGroups()));

        // An action's style depends only on isMandatory and isComplete, so it can be computed
        // before the child details exist.
        this.updateContainerStyle();

        for (ExeProcessDetailDto detail : exeProcessAction.getExeDetails()) {
            ExeProcessStructureHolderPresenter holder = new ExeProcessStructureHolderPresenter();
            holder.setExeProcessDetail(detail);
            holder.attachToView(childsContainer);
        }
    }

    public void setExeProcessDetail(ExeProcessDetailDto exeProcessDetail) {

        this.exeProcessDetail = exeProcessDetail;

        // Details widen the labels row to 780 and align it to the top centre. Unlike steps and
        // actions, they keep the value label and do not reset the name's style classes.
        this.labelsContainer.setPrefWidth(780);
        this.labelsContainer.setAlignment(Pos.TOP_CENTER);

        StringBuilder sb = new StringBuilder();
        sb.append(exeProcessDetail.getLbl());

        if (exeProcessDetail.isMandatory()) sb.append(" *");

        this.name.setText(sb.toString());

        // Completion info appears only when completedBy is set, with the timestamp in parentheses
        // on a second line. Otherwise persons gets no text here.
        if (exeProcessDetail.getCompletedBy() != null) {
            this.persons.setText(StringUtils.getPersonName(exeProcessDetail.getCompletedBy()) + "\n" +
                    "(" + DateTimeUtil.formatTimestamp(exeProcessDetail.getCompletedAt()) + ")");

        }


        // Only the first non-null typed payload, in this order, is shown. A detail with none of
        // them leaves value unset here, so if it is mandatory it shows orange.
        if (exeProcessDetail.getString() != null) {
            this.value.setText(exeProcessDetail.getString().getValue());
        } else if (exeProcessDetail.getCheckbox() != null) {
            if (BooleanUtils.isTrue(exeProcessDetail.getCheckbox().isMultiselect())) {
                // A multiselect checkbox lists its selected values one per line. A single checkbox
                // shows its checked state converted by StringConvert.
                this.value.setText(String.join("\n", exeProcessDetail.getCheckbox().getSelectedValues()));
            } else {
                this.value.setText(StringConvert.fromBoolean(exeProcessDetail.getCheckbox().isChecked()));
            }
        } else if (exeProcessDetail.getDate() != null) {
            this.value.setText(DateTimeUtil.formatDate(exeProcessDetail.getDate().getValue()));
        } else if (exeProcessDetail.getDatetime() != null) {
            this.value.setText(DateTimeUtil.formatDateTime(exeProcessDetail.getDatetime().getValue()));
        } else if (exeProcessDetail.getTime() != null) {
            this.value.setText(DateTimeUtil.formatTime(exeProcessDetail.getTime().getValue()));
        } else if (exeProcessDetail.getDropdown() != null) {
            this.value.setText(exeProcessDetail.getDropdown().getValue());
        } else if (exeProcessDetail.getGpsNavigation() != null) {

            // in case of gps navigation - if coordinates exists, show them
            if (exeProcessDetail.getGpsNavigation().getLat() != null && exeProcessDetail.getGpsNavigation().getLon() != null) {
                this.value.setText(NumbersUtil.gps(exeProcessDetail.getGpsNavigation()));
            } else {
                this.value.setText(exeProcessDetail.getGpsNavigation().getAddress());
            }
        } else if (exeProcessDetail.getGpsCapture() != null) {
            // Capture has no fallback: a missing coordinate leaves value empty, which counts as
            // unfilled for a mandatory detail.
            if (exeProcessDetail.getGpsCapture().getLat() != null && exeProcessDetail.getGpsCapture().getLon() != null) {
                this.value.setText(NumbersUtil.gps(exeProcessDetail.getGpsCapture()));
            }
        } else if (exeProcessDetail.getEntity() != null) {

            // handle multiselect
            if (exeProcessDetail.getEntity().isMultiselect() && exeProcessDetail.getEntity().getValues() != null) {
                StringBuilder multiselectSb = new StringBuilder();
                for (SimpleDto simpleDto : exeProcessDetail.getEntity().getValues()) {
                    // A newline goes before each entry once the builder is non-empty; names A and
                    // B give "A\nB".
                    if (StringUtils.notEmpty(multiselectSb.toString())) multiselectSb.append("\n");

                    multiselectSb.append(simpleDto.getName());
                }

                this.value.setText(multiselectSb.toString());
            } else if (exeProcessDetail.getEntity().getValue() != null){
                this.value.setText(exeProcessDetail.getEntity().getValue().getName());
            }
        } else if (exeProcessDetail.getImage() != null) {
            // An image detail swaps the value label for the image viewer, and the contains check
            // prevents adding it twice. The value text stays empty, which is why
            // updateContainerStyle checks the image separately.
            this.labelsContainer.getChildren().remove(value);


            if (!this.labelsContainer.getChildren().contains(image)) {
                this.labelsContainer.getChildren().add(1, this.image);
            }

            this.image.setStoredFileDto(exeProcessDetail.getImage().getImage());

        } else if (exeProcessDetail.getNumber() != null) {
            this.value.setText(DecimalUtil.formatBigDecimal(exeProcessDetail.getNumber().getValue()));

        } else if (exeProcessDetail.getRadio() != null) {
            this.value.setText(exeProcessDetail.getRadio().getValue());

        } else if (exeProcessDetail.getSeekbar() != null) {
            this.value.setText(Integer.toString(exeProcessDetail.getSeekbar().getValue()));

        } else if (exeProcessDetail.getEmail() != null) {
            this.value.setText(exeProcessDetail.getEmail().getValue());

        } else if (exeProcessDetail.getPhoneNumber() != null) {
            this.value.setText(exeProcessDetail.getPhoneNumber().getValue());

        } else if (exeProcessDetail.getAddress() != null) {
            this.value.setText(StringUtils.getAddress(exeProcessDetail.getAddress()));

        }

        // Must run last because it reads the value label's text and whether the image is attached.
        this.updateContainerStyle();

    }

    /**
     * With both lists empty, the result is the allowedEveryone label. Otherwise it gives a users
     * section followed by a groups section; users [a] and groups [g] give "<allowedUsers>:\n-
     * a\n\n<allowedGroups>:\n- g".
     */
    private String getUsersString(List<String> allowedUsers, List<String> allowedGroups) {
        StringBuilder sb = new StringBuilder();

        if (BooleanUtils.isEmpty(allowedUsers) && BooleanUtils.isEmpty(allowedGroups)) {
            sb.append(Lbl.forKey("allowedEveryone"));
        } else {
            if (BooleanUtils.isNotEmpty(allowedUsers)) {
                sb.append(Lbl.forKey("allowedUsers"))
                        .append(":");
                for (String userString : allowedUsers) {
                    sb.append("\n- ").append(userString);
                }
            }

            if (BooleanUtils.isNotEmpty(allowedGroups)) {
                // The blank line separating the sections is added only when a users section was
                // already written.
                if (StringUtils.notEmpty(sb.toString())) sb.append("\n\n");

                sb.append(Lbl.forKey("allowedGroups"))
                        .append(":");
                for (String groupString : allowedGroups) {
                    sb.append("\n- ").append(groupString);
                }
            }
        }
        return sb.toString();
    }
}
