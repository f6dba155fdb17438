/*
 * Shows one read-only row of a finished process, either as an action heading or as a single detail
 * with its formatted value. An action row shows its title and builds one nested holder per detail
 * inside childsContainer, so the tree has only two levels. A detail row shows a label and
 * whichever payload is set, either as text in the value label or as an image viewer. initialize
 * must already have run, because both setters add or remove children of labelsContainer that
 * initialize prepares. The caller uses one of the two setters per holder.
 */
package solutions.lunalabs.blagajna.base.processes.finishedprocesses.finishedprocessoverview.finprocessstructureholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessActionDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDetailDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinProcessStructureHolderPresenter extends BasicPresenter {

    @FXML
    private HBox fieldsContainer;

    @FXML
    private HBox labelsContainer;

    @FXML
    private Label name;

    @FXML
    private Label tempLbl;      // removed from labelsContainer when a detail is shown

    @FXML
    private Label value;

    /**
     * The image viewer is kept out of the row unless the detail carries an image.
     */
    @FXML
    private ImageViewSelector image;

    /**
     * Receives one child holder for each detail of an action; it stays empty for detail rows.
     */
    @FXML
    private VBox childsContainer;

    private StackPane parentContainer;

    private FinProcessActionDto finProcessAction;

    private FinProcessDetailDto finProcessDetail;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The image is taken out of the row at start and put back only by the image branch of
        // setFinProcessDetail, and it is made view-only.
        labelsContainer.getChildren().remove(image);
        image.disableEditing();
        // Hovering swaps the background style class, and the contains check stops repeated enter
        // events from adding the same class twice.
        fieldsContainer.setOnMouseEntered(event -> {
            fieldsContainer.getStyleClass().remove("whiteSmokeBackground");
            if(!fieldsContainer.getStyleClass().contains("softBlueBackground")) fieldsContainer.getStyleClass().add("softBlueBackground");
        });
        fieldsContainer.setOnMouseExited(event -> {
            fieldsContainer.getStyleClass().remove("softBlueBackground");
            if(!fieldsContainer.getStyleClass().contains("whiteSmokeBackground")) fieldsContainer.getStyleClass().add("whiteSmokeBackground");
        });
    }

    /**
     * An action row drops the value label so only the title remains, styled as a heading. The
     * parentContainer argument is passed on to the children, where image details use it as the
     * host for the full view.
     */
    public void setFinProcessAction(final FinProcessActionDto finProcessAction, final Pane parentContainer) {
        this.finProcessAction = finProcessAction;
        name.getStyleClass().clear();
        name.getStyleClass().add("cloudTab2");
        labelsContainer.getChildren().remove(value);
        StringBuilder sb = new StringBuilder();
        sb.append(finProcessAction.getTitle());
        // A mandatory action titled "Checks" is shown as "Checks *".
        if(finProcessAction.isMandatory()) {
            sb.append(" *");
        }
        name.setText(sb.toString());

        // Children follow the order of getFinDetails, and an empty list leaves the action with no
        // rows.
        for(final FinProcessDetailDto detail : finProcessAction.getFinDetails()) {
            final FinProcessStructureHolderPresenter holder = new FinProcessStructureHolderPresenter();
            holder.setFinProcessDetail(detail, parentContainer);
            holder.attachToView(childsContainer);
        }
    }

    /**
     * A detail row drops the placeholder label and fixes the name width to 250 inside an 800-wide
     * row, so values line up under each other across rows.
     */
    public void setFinProcessDetail(final FinProcessDetailDto finProcessDetail, final Pane parentContainer) {
        this.finProcessDetail = finProcessDetail;
        labelsContainer.getChildren().remove(tempLbl);
        labelsContainer.setPrefWidth(800);
        name.setMinWidth(250);
        name.setMaxWidth(250);
        name.setWrapText(true);

        StringBuilder sb = new StringBuilder();
        sb.append(finProcessDetail.getLbl());
        if(finProcessDetail.isMandatory()) {
            sb.append(" *");
        }
        name.setText(sb.toString());


        value.setAlignment(Pos.CENTER);
        // Payloads are checked in a fixed order and the first non-null one wins, so only that one
        // is shown. If none is set, value keeps whatever text it already has.
        if(finProcessDetail.getString() != null) {
                value.setText(finProcessDetail.getString().getValue());
        } else if(finProcessDetail.getCheckbox() != null) {
            // A multiselect checkbox lists its selected values one per line, so ["A","B"] shows as
            // "A\nB". Otherwise the single boolean is converted to text.
            if(BooleanUtils.isTrue(finProcessDetail.getCheckbox().getMultiselect())) {
                value.setText(String.join("\n", finProcessDetail.getCheckbox().getSelectedValues()));
            } else {
                value.setText(StringConvert.fromBoolean(finProcessDetail.getCheckbox().getValue() ));
            }
        } else if(finProcessDetail.getDateTime() != null) {
            // The detail type chooses date, time or date-time formatting. Any other type leaves
            // the value text unchanged.
            if(finProcessDetail.getProcessActionDetailsType().equals(ProcessActionDetailsType.DATE_PICKER)) {
                value.setText(DateTimeUtil.formatDate(finProcessDetail.getDateTime().getValue()));
            } else if(finProcessDetail.getProcessActionDetailsType().equals(ProcessActionDetailsType.TIME_PICKER)) {
                value.setText(DateTimeUtil.formatTime(finProcessDetail.getDateTime().getValue()));
            } else if(finProcessDetail.getProcessActionDetailsType().equals(ProcessActionDetailsType.DATETIME_PICKER)) {
                value.setText(DateTimeUtil.formatDateTime(finProcessDetail.getDateTime().getValue()));
            }
        } else if(finProcessDetail.getEntity() != null) {
            // The separator is added only once the builder holds text, so names A and B give
            // "A\nB". An empty first name therefore adds no leading newline.
            if(finProcessDetail.getEntity().isMultiselect() && finProcessDetail.getEntity().getValues() != null) {
                StringBuilder sb2 = new StringBuilder();
                for(SimpleDto simpleDto : finProcessDetail.getEntity().getValues()) {
                    if(StringUtils.notEmpty(sb2.toString())) {
                        sb2.append("\n");
                    }
                    sb2.append(simpleDto.getName());
                }

                value.setText(sb2.toString());
            } else if(finProcessDetail.getEntity().getValue() != null) {
                value.setText(finProcessDetail.getEntity().getValue().getName());
            }
        } else if(finProcessDetail.getImage() != null) {
            // The image takes the place of the value label, and the contains check stops a
            // repeated call from adding the viewer twice.
            labelsContainer.getChildren().remove(value);
            if(!labelsContainer.getChildren().contains(image)) labelsContainer.getChildren().add(image);
            image.setStoredFileDto(finProcessDetail.getImage().getImage());
            image.enableFullView(parentContainer);
        } else if(finProcessDetail.getNumber() != null) {
            value.setText(DecimalUtil.formatBigDecimal(finProcessDetail.getNumber().getValue()));
        }
    }
}
