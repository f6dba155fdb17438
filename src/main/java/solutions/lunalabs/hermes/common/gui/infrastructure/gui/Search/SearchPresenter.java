/*
 * Drives a search bar made of a text field, a label, a holder for a search button and an optional
 * scanner image. A button click or a released Enter key passes the field text and the
 * searchOnServer flag to the SearchListener. A null flag is stored as false first. Editing can be
 * switched off, with a style class marking the read-only look.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SearchListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;

public class SearchPresenter extends BasicPresenter {
    @FXML
    private AnchorPane searchBttnHolder;
    @FXML
    private HBox iskanjeContainer;
    @FXML
    private Label iskanjeLbl;
    @FXML
    private JFXTextField iskanjetf;
    private ImageView scannerImageView;

    private SearchListener searchListener;
    private Boolean searchOnServer;

    public void setSearchOnServer(Boolean searchOnServer) {
        this.searchOnServer = searchOnServer;
    }

    public void setWidth(Double minWidth, Double prefWidth, Double maxWidth) {
        iskanjetf.setMinWidth(minWidth);
        iskanjetf.setPrefWidth(prefWidth);
        iskanjetf.setMaxWidth(maxWidth);
    }

    public void setLabel(String labelText) {
        iskanjeLbl.setText(labelText);
    }

    public void setPos(Pos pos) {
        iskanjetf.setAlignment(pos);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public Boolean getSearchOnServer() {
        return searchOnServer;
    }

    /**
     * A listener must be set before this runs, or the call throws a NullPointerException.
     */
    public void search(Boolean searchOnServer) {
        searchListener.search(iskanjetf.getText(), searchOnServer);
    }

    /**
     * This runs after the FXML fields are injected, so the button holder and the text field can be
     * used here.
     */
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        appendImgToBttn();
        setFocus(iskanjetf);
    }

    public void appendImgToBttn() {
        // The button's graphic is cast to ImageView, so Components.search() must supply an
        // ImageView graphic, which is then scaled to 20 × 20.
        JFXButton search = Components.search();
        ((ImageView) search.getGraphic()).setFitHeight(20);
        ((ImageView) search.getGraphic()).setFitWidth(20);
        search.setOnAction(actionEvent -> {
            // A null flag is replaced with false in the field itself, so later getSearchOnServer
            // calls return false instead of null.
            if (searchOnServer == null) {
                searchOnServer = false;
            }
            search(searchOnServer);
        });
        searchBttnHolder.getChildren().add(search);
    }

    public void addScannerImage() {
        scannerImageView = new ImageView();
        scannerImageView.setImage(Components.scanner);
        scannerImageView.setFitHeight(26);
        scannerImageView.setFitWidth(26);
        iskanjeContainer.getChildren().add(scannerImageView);
    }

    public void keyReleased(KeyEvent keyEvent) {
        // This matches on the KeyCode name, so only the release of the Enter key starts a search.
        if (keyEvent.getCode().getName().equals("Enter")) {
            if (searchOnServer == null) {
                searchOnServer = false;
            }
            search(searchOnServer);
        }
    }

    public Node getIskanjeField() {
        return iskanjetf;
    }

    public void disableEditing() {
        iskanjetf.setEditable(false);
        // The contains check keeps the class from being added twice. remove() takes out only one
        // occurrence, so a duplicate would keep the grey look after enableEditing.
        if (!iskanjetf.getStyleClass().contains("whiteSmokeBackground")) {
            iskanjetf.getStyleClass().add("whiteSmokeBackground");
        }
    }

    public void enableEditing() {
        iskanjetf.setEditable(true);
        iskanjetf.getStyleClass().remove("whiteSmokeBackground");
    }

    public void setSearchString(String text) {
        iskanjetf.setText(text);
    }

    public String getSearchString() {
        return iskanjetf.getText();
    }

    public void setText(String text) {
        iskanjetf.setText(text);
    }
}
