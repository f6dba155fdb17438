/*
 * Base presenter for a file import popup: the user picks a file, its path is shown in a label, and
 * on confirm the subclass's readFileAndExecute reads that file. Errors from reading are shown as a
 * red snackbar and passed to ErrorHandler instead of propagating. Subclasses can enable the
 * example-file button by overriding containsExampleFile and getExampleFile, and can restrict the
 * chooser with getFilter. The get helpers read one POI cell by column index and return null for a
 * missing cell or one of an unexpected type.
 */
package solutions.lunalabs.blagajna.infrastructure.gui;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.stage.FileChooser;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;

public abstract class ImportPresenter extends CloseablePresenter {

    @FXML
    private HorizontalLabelDisplay filePath;
    @FXML
    private PopupContainer container;
    @FXML
    private JFXButton importFile;
    @FXML
    private JFXButton exampleFile;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // With the default false from containsExampleFile, the example-file button is removed from
        // the popup during initialization, before it shows.
        if (!containsExampleFile()) {
            container.getEditingFields().remove(exampleFile);
        }

        setFocus(importFile);
    }

    public boolean containsExampleFile() {
        return false;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("importUC");
    }

    public void getExampleFile(ActionEvent actionEvent) {
    }

    public void chooseFile(ActionEvent actionEvent) {
        // When no file comes back, the label keeps its previous path.
        File file = FileChooserUtil.searchFile(getFilter());
        if(file != null) {
            String pot = file.getAbsolutePath();
            filePath.setText(pot);
        }
    }

    /**
     * The default null filter list is passed straight to FileChooserUtil.searchFile; subclasses
     * override this to limit extensions.
     */
    protected List<FileChooser.ExtensionFilter> getFilter() {
        return null;
    }

    public abstract void readFileAndExecute(File file) throws IOException, InvalidFormatException;

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Reading starts only after validateFields accepts the form, and the File is rebuilt from
        // the label text, so the displayed path is the one imported.
        if(validateFields(this)) {
            try {
                this.readFileAndExecute(new File(filePath.getText()));
            } catch (Exception e) {
                Components.showSnackbarRed("Error: " + e.getLocalizedMessage());
                ErrorHandler.handle(e);
            }
        }
    }

    /**
     * Returns STRING cells as they are and NUMERIC cells through BigDecimal.valueOf, which goes
     * via the double's decimal text, so 12 comes back as 12.0. Formula, boolean and blank cells
     * give null.
     */
    public String getString(Row row, int i) {
        Cell cell = row.getCell(i);
        if(cell != null) {
            if(cell.getCellType() == CellType.STRING) {
                return row.getCell(i).getStringCellValue();
            } else if(cell.getCellType() == CellType.NUMERIC) {
                try {
                    String s = BigDecimal.valueOf(row.getCell(i).getNumericCellValue()).toString();
                    if(!s.equals("null")) {
                        return s;
                    }
                } catch (Exception ignore) {}
            }
        }
        return null;
    }

    /**
     * Treats a NUMERIC cell as a date and returns its epoch milliseconds; any other type,
     * including a date typed in as text, gives null.
     */
    public Long getDateAsLong(Row row, int i) {
        Cell cell = row.getCell(i);
        if(cell != null && cell.getCellType() == CellType.NUMERIC) {
            return row.getCell(i).getDateCellValue().getTime();
        }
        return null;
    }

    /**
     * Numeric cells go through the double's string form, so 3.5 becomes BigDecimal 3.5. Text cells
     * are parsed as a decimal, and text that is not one, such as 12,5, has its parse error
     * swallowed and yields null.
     */
    public BigDecimal getNumber(Row row, int i) {
        Cell cell = row.getCell(i);
        if(cell != null && cell.getCellType() == CellType.NUMERIC) {
            return new BigDecimal(cell.getNumericCellValue() + "");
        } else {
            try {
                if (cell != null) {
                    if (cell.getCellType() == CellType.STRING) {
                        return new BigDecimal(cell.getStringCellValue());
                    }
                }
            } catch (Exception ignore) {}
        }
        return null;
    }

    /**
     * Numeric-only variant: unlike getNumber, a text cell gives null here even when it holds a
     * number.
     */
    public BigDecimal getNumberAsBigDecimal(Row row, int i) {
        Cell cell = row.getCell(i);
        if(cell != null && row.getCell(i) != null && cell.getCellType() == CellType.NUMERIC) {
            return BigDecimal.valueOf(row.getCell(i).getNumericCellValue());
        }
        return null;
    }

    /**
     * Only BOOLEAN cells count, so a text cell reading TRUE gives null.
     */
    public Boolean getBoolean(Row row, int i) {
        Cell cell = row.getCell(i);
        if(cell != null && cell.getCellType() == CellType.BOOLEAN) {
            return row.getCell(i).getBooleanCellValue();
        }
        return null;
    }
}
