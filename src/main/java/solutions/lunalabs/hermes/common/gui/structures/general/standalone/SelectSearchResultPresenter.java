/*
 * Fills a popup with one clickable row per search result object. Each row's text comes from the
 * ObjectToRepresentedName parser, and clicking a row passes the original object to the select
 * listener. setObjectToRepresentedName must be called before setResultObjects, because setting the
 * results rebuilds the rows at once and calls the parser for each object.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.standalone;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalSelectableItem;

public class SelectSearchResultPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private VBox items;

    /**
     * The raw list takes objects of any type, and only the parser interprets them.
     */
    private List resultObjects = new ArrayList();
    private ObjectToRepresentedName parser;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Focus goes to the row container when the presenter initializes.
        setFocus(items);
    }


    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("searchResultsUC");
    }

    public void setResultObjects(List resultObjects) {
        this.resultObjects = resultObjects;
        updateView();
    }

    private void updateView() {
        // Clearing first means each new result list replaces the old rows instead of adding to
        // them.
        items.getChildren().clear();
        // A null list leaves the popup empty.
        if (resultObjects == null) {
            return;
        }
        for (Object object : resultObjects) {
            HorizontalSelectableItem item = new HorizontalSelectableItem();
            item.setLabel(parser.getText(object));
            // The select listener is looked up when a row is clicked, not when the row is built.
            item.setOnClick(event -> getSelectListener().selected(object));
            items.getChildren().add(item);
        }
    }

    public void setObjectToRepresentedName(ObjectToRepresentedName parser) {
        this.parser = parser;
    }
}
