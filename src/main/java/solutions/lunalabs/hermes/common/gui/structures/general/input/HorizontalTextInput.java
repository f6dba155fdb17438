/*
 * A labelled single-line text field built from an FXML layout, with an optional mandatory
 * asterisk, checkbox, copy button, help icon, input filtering, a suggestion drop-down and
 * validation. The constructor loads the layout and then detaches the checkbox, asterisk and error
 * label, which addCheckBox, setMandatory and validate re-attach on demand. Typed input goes
 * through a TextFilteringListener that holds the numeric, character and length limits. The
 * suggestion popup is rebuilt by updateRecommendationMenu on every click, focus change and text
 * change. validate combines the mandatory check with the registered SpecialValidator objects and
 * shows the outcome through the error label and a "redborder" style class.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering.TextFilteringConfig;
import solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering.TextFilteringListener;
import solutions.lunalabs.hermes.common.gui.util.TooltipHelper;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class HorizontalTextInput extends HBox implements Validator, HorizontalText {

    @FXML
    private HBox mainHBox;
    @FXML
    private HBox labelHolder;
    @FXML
    private Label mandatoryField;
    @FXML
    private HBox helpIconHolder;
    @FXML
    private JFXCheckBox checkBox;
    private boolean mandatory;
    /**
     * When false, validate still reports failures but neither shows the error label nor adds the
     * red border, and setMandatory skips the asterisk; setMandatory(boolean, boolean) sets it, and
     * it starts out true.
     */
    private boolean visualMandatoryAndErrorRepresentation;

    @FXML
    private VBox labelsContainer;
    @FXML
    private Label label;
    @FXML
    private Label errorMessage;
    @FXML
    private JFXTextField content;
    /**
     * Filled by the first setText call while it is still null, so a null text leaves it unset;
     * getIntegerOrDefault falls back to it when the field does not parse.
     */
    private String defaultInitValue;
    private JFXButton copyBtn;
    private Double inputWidth;
    private Double labelMinWidth;
    private Double labelMaxWidth;
    private Pos labelTextAlignment;
    private boolean clickable;
    private ChangeListener<String> changeListener;
    private int maxLength;

    private EventHandler<KeyEvent> contentKeyEvent;
    private final TextFilteringListener contentTextFiltering;
    private List<SpecialValidator> specialValidators;

    private ObjectCustomField objectCustomField;

    /**
     * One-slot holder handed to TooltipHelper.addIconToolTip; because it is an array, that call
     * can write into its single element, which a plain field reference passed as an argument would
     * not allow.
     */
    private Popup[] currentTooltipPopup = new Popup[1];

    private List<String> suggestedValues;

    /**
     * Upper bound on how many suggestions the popup lists; starts at 5 in setupRecommendations.
     */
    @Setter
    private int maxSuggestionsDisplayed;
    /**
     * When true, the typed text no longer narrows the suggestions, and only the count limit
     * applies.
     */
    @Setter
    private Boolean alwaysShowAllSuggestions;
    /**
     * Whichever menu is set here is the one updateRecommendationMenu fills, shows and hides.
     */
    @Setter
    private ContextMenu suggestionPopup;
    
    public HorizontalTextInput() {
        // The lines below dereference the @FXML fields, so the layout has to be loaded first.
        LFXMLLoader.loadRoot("HorizontalTextInput.fxml", this);
        visualMandatoryAndErrorRepresentation = true;

        // The checkbox exists in the layout but stays out of the row until addCheckBox appends it
        // back at the end of mainHBox.
        mainHBox.getChildren().remove(checkBox);

        contentTextFiltering = new TextFilteringListener(content);
        // The key-released handler is registered once and only forwards to contentKeyEvent, so
        // setOnTextChange can swap or clear the delegate without touching the field's listeners.
        content.setOnKeyReleased(event -> {
            if (contentKeyEvent != null) {
                contentKeyEvent.handle(event);
            }
        });

        setupRecommendations();

        mandatory = false;
        // The asterisk starts detached, matching mandatory = false; setMandatory re-adds it.
        labelHolder.getChildren().remove(mandatoryField);
        specialValidators = new ArrayList<>();
        // The error label stays out of the layout until validate has at least one SpecialValidator
        // message to show.
        labelsContainer.getChildren().remove(errorMessage);
    }

    public void setSuggestedValues(final List<String> values) {
        this.suggestedValues = values;
        // Refreshing right away lets an already focused field show or hide the popup for the new
        // list; a null or empty list hides it.
        updateRecommendationMenu();
    }

    private void setupRecommendations() {
        this.maxSuggestionsDisplayed = 5;
        this.alwaysShowAllSuggestions = false;
        this.suggestionPopup = new ContextMenu();

        this.content.setOnMouseClicked((mouseEvent) -> updateRecommendationMenu());
        // The focus listener also fires when focus is lost, and the focus check in
        // updateRecommendationMenu then hides the popup.
        this.content.focusedProperty().addListener(obs -> updateRecommendationMenu());
        this.content.textProperty().addListener((obs, oldText, newText) -> updateRecommendationMenu());
    }

    private void updateRecommendationMenu() {
        // The popup is shown only when suggestions exist, the field is focused and at least one
        // suggestion survives filtering; in every other case an open popup is hidden.
        if (this.suggestedValues != null && !this.suggestedValues.isEmpty() && this.content.focusedProperty().getValue()) {
            List<String> filtered = filterSuggestedValues();
            if (!filtered.isEmpty()) {
                // Items are replaced wholesale on each call; show is skipped while the popup is
                // already open, so it is only re-filled in place.
                this.suggestionPopup.getItems().setAll(buildSuggestedContent(filtered));
                if (!this.suggestionPopup.isShowing()) {
                    this.suggestionPopup.show(this.content, Side.BOTTOM, 0, 0);
                }
            } else if (suggestionPopup.isShowing()) {
                this.suggestionPopup.hide();
            }
        } else if (suggestionPopup.isShowing()) {
            suggestionPopup.hide();
        }
    }

    public TextFilteringConfig copyTextFilteringConfig() {
        return contentTextFiltering.copyConfig();
    }

    /**
     * Keeps the suggestions that contain the current text, case-sensitively, then cuts the list to
     * maxSuggestionsDisplayed. For example, with ["Ana", "Banana", "Bob"] and text "an", only
     * "Banana" matches, because "Ana" holds "An", not "an". Empty text matches every non-null
     * entry.
     */
    private List<String> filterSuggestedValues() {
        List<String> filteredValues = new ArrayList<>();
        if (BooleanUtils.isTrue(this.alwaysShowAllSuggestions)) {
            // In this branch the returned list is suggestedValues itself, null entries included,
            // and not a filtered copy.
            filteredValues = this.suggestedValues;
        } else {
            filteredValues = this.suggestedValues.stream()
                .filter(e -> e != null && e.contains(this.content.getText()))
                .collect(Collectors.toList())
            ;
        }
        if (filteredValues.size() > this.maxSuggestionsDisplayed) {
            // With 8 matches and a limit of 5, the first 5 in their original order are kept;
            // subList returns a view of the source list.
            filteredValues = filteredValues.subList(0, this.maxSuggestionsDisplayed);
        }
        return filteredValues;
    }

    /**
     * Turns each suggestion into a menu item whose label is as wide as the field's minimum width;
     * the true argument makes the item close the menu when clicked.
     */
    private List<CustomMenuItem> buildSuggestedContent(final List<String> filtered) {
        List<CustomMenuItem> menuItems = new ArrayList<>();
        for (final String suggestion : filtered) {
            Label entryLabel = new Label(suggestion);
            entryLabel.setPrefWidth(content.getMinWidth());
            CustomMenuItem item = new CustomMenuItem(entryLabel, true);
            item.setOnAction(event -> {
                // Setting the text fires the text listener, which rebuilds the menu before the
                // explicit hide below; the caret is then placed after the inserted value.
                content.setText(suggestion);
                content.positionCaret(suggestion.length());
                suggestionPopup.hide();
            });
            menuItems.add(item);
        }
        return menuItems;
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent(){return label;}

    @Override
    public void setLabel(String text) {
        label.setText(text);
    }

    public void wrapLabelText(boolean wrap) {
        label.setWrapText(wrap);
    }

    public Double getLabelMinWidth() {
        return label.getMinWidth();
    }

    public void setLabelMinWidth(Double minWidth) {
        this.labelMinWidth = minWidth;
        label.setMinWidth(labelMinWidth);
    }

    public Double getLabelMaxWidth() {
        return label.getMaxWidth();
    }

    public void setLabelMaxWidth(Double maxWidth) {
        this.labelMaxWidth = maxWidth;
        label.setMaxWidth(labelMaxWidth);
    }

    public void setMaxInteger(Integer maxInteger) {
        contentTextFiltering.setMaxInteger(maxInteger);
    }

    public void setMinInteger(Integer minInteger) {
        contentTextFiltering.setMinInteger(minInteger);
    }

    public Integer getMinInteger() {
        return contentTextFiltering.getMinInteger();
    }

    public Integer getMaxInteger() {
        return contentTextFiltering.getMaxInteger();
    }

    public void setIntegerOnly(boolean integerOnly) {
        contentTextFiltering.setIntegerOnly(integerOnly);
    }

    public void setIntegerOnly(Boolean integerOnly) {
        contentTextFiltering.setIntegerOnly(integerOnly);
    }

    public void setLongOnly(Boolean longOnly) {
        contentTextFiltering.setLongOnly(longOnly);
    }

    public void setFloatOnly(Boolean floatOnly) {
        contentTextFiltering.setFloatOnly(floatOnly);
    }

    public boolean getAllowNegative() {return contentTextFiltering.getAllowNegative();}

    public void setAllowNegative(boolean allowNegative) {
        contentTextFiltering.setAllowNegative(allowNegative);
    }

    public Pos getLabelTextAlignment() {
        return label.getAlignment();
    }

    public void setLabelTextAlignment(Pos alignment) {
        this.labelTextAlignment = alignment;
        label.setAlignment(labelTextAlignment);
    }

    public void removeLabel() {
        // Clears every child of labelsContainer, the error label included; a later failing
        // validate adds the error label back, because it only checks whether the label is already
        // present.
        labelsContainer.getChildren().clear();
    }

    public void removeLabelAndExpandInput() {
        removeLabel();
        // Beyond clearing, the label's parent node is hidden and dropped from layout, and the
        // field is then allowed to grow: min 0, computed preferred width (-1), unbounded max and
        // HBox grow ALWAYS.
        label.getParent().setVisible(false);
        label.getParent().setManaged(false);
        content.setMinWidth(0);
        content.setPrefWidth(-1);
        content.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(content, Priority.ALWAYS);
    }

    public void setTooltip(String text) {
        label.setTooltip(new Tooltip(text));
        content.setTooltip(new Tooltip(text));
    }

    public void setIconToolTip(String text){
        TooltipHelper.addIconToolTip(helpIconHolder, text, currentTooltipPopup);
    }

    public void addCheckBox(){
        // The containment check keeps repeated calls from adding the checkbox twice; the field is
        // pinned to 170 wide so the row has room for it.
        if (!mainHBox.getChildren().contains(checkBox)) {
            mainHBox.getChildren().add(checkBox);
            content.setMinWidth(170);
            content.setMaxWidth(170);
        }
    }

    public JFXCheckBox getCheckBox(){return checkBox;}

    public void addTextChangeListener(ChangeListener<String> textChangeListener) {
        content.textProperty().addListener(textChangeListener);
    }

    public Boolean getIntegerOnly() {
        return contentTextFiltering.getIntegerOnly();
    }

    public void setTextFilteringConfig(TextFilteringConfig config) {
        contentTextFiltering.setConfig(config);
    }

    @Override
    public void setText(String text){
        content.setText(text);

        // the first value set becomes the default value and never changes afterwards
        if (defaultInitValue == null){
            defaultInitValue = text;
        }

        // end() followed by selectRange(0, 0) leaves the caret at position 0 with nothing
        // selected.
        content.end();
        content.selectRange(0, 0);
    }

    public void setDefaultInitValue(String defaultInitValue) {
        // Replaces the value captured by setText; setting null lets the next setText capture a new
        // one.
        this.defaultInitValue = defaultInitValue;
    }

    public String getDefaultInitValue() {
        return defaultInitValue;
    }

    @Override
    public String getText(){
        return content.getText();
    }

    public BigDecimal getBigDecimal() throws ParseException {
        return DecimalUtil.getBigDecimal(getText());
    }

    public BigDecimal getBigDecimal(int scale) throws ParseException {
        // An empty field yields null here without calling DecimalUtil, while the unscaled overload
        // passes even empty text straight to DecimalUtil.
        if (StringUtils.empty(getText())) {
            return null;
        }
        return DecimalUtil.getBigDecimal(getText(), scale);
    }
    
    public BigDecimal getBigDecimalNoThrow() {
        return DecimalUtil.getBigDecimalNoThrow(getText());
    }
    
    public BigDecimal getBigDecimalNoThrow(int scale) {
        return DecimalUtil.getBigDecimalNoThrow(getText(), scale);
    }

    public void setInputWidth(Double inputWidth){
        // A null width is stored but leaves the field's current min, preferred and max widths
        // unchanged.
        this.inputWidth = inputWidth;
	    if (inputWidth != null) {
            content.setMinWidth(inputWidth);
            content.setPrefWidth(inputWidth);
            content.setMaxWidth(inputWidth);
        }
    }

    public void setAllowedCharacters(String allowedCharacters){
        contentTextFiltering.setAllowedCharacters(allowedCharacters);
    }

    public void setMaxLength(int maxLength) {
        // The limit is stored here only so getMaxLength can return it; the filtering listener is
        // what enforces it.
        this.maxLength = maxLength;
        contentTextFiltering.setMaxLength(maxLength);
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Double getInputWidth(){
        return inputWidth;
    }

    public JFXTextField getTextField(){ return content; }

    public void setPromptText(String propmptText){
        content.setPromptText(propmptText);
    }

    public String getPromptText(){
        return content.getPromptText();
    }

    @Override
    public void setEditable(boolean b) {
        content.setEditable(b);
    }

    public void disableComponent() {
        content.setDisable(true);
    }

    public void enableComponent() {
        content.setDisable(false);
    }

    public boolean getEditable() {
        return content.isEditable();
    }

    public void setDisable(Boolean disable) {
        content.setDisable(disable);
    }

    public boolean getDisabled(){
        return content.isDisabled();
    }

    public void setReadOnly(){
        content.setEditable(false);
        // One-way: nothing in this class removes the whiteSmokeBackground style or restores
        // editing apart from setEditable.
        content.getStyleClass().add("whiteSmokeBackground");
    }

    public void setObjectCustomField(ObjectCustomField objectCustomField){
        this.objectCustomField = objectCustomField;
    }

    public ObjectCustomField getObjectCustomField(){ return this.objectCustomField; }

    /**
     * Get numeric value
     *
     * @return parsed numeric value or 0 if value is not numeric
     */
    public Integer getIntegerOrZero(){
        try{
            return Integer.parseInt(content.getText());
        } catch (Exception e){
            return 0;
        }
    }

    /**
     * Tries the field text first, then defaultInitValue, and returns 0 if neither parses. For
     * example, text "abc" with default "12" gives 12, default "x" gives 0 and no default gives 0;
     * " 7" fails parseInt because of the space and also falls back.
     */
    public Integer getIntegerOrDefault(){
        try{
            return Integer.parseInt(content.getText());
        } catch (Exception e){
            if (defaultInitValue != null){
                try {
                    return Integer.parseInt(defaultInitValue);
                } catch (Exception ex){
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Empty text gives null, but non-numeric text throws NumberFormatException from parseInt.
     */
    public Integer getInteger(){
        if (StringUtils.notEmpty(content.getText())) {
            return Integer.parseInt(content.getText());
        }
        return null;
    }

    public Long getLong(){
        if (StringUtils.notEmpty(content.getText())) {
            return Long.parseLong(content.getText());
        }
        return null;
    }

    public void addCopyButton(){
        // This has no containment check, unlike addCheckBox, so each call appends another 22-pixel
        // copy button to the row.
        copyBtn = Components.buttonWithIconFixedSize(Components.copy, 22.0);
        copyBtn.setOnAction(e -> Components.copyToClipboard(content.getText(), true));
        mainHBox.getChildren().add(copyBtn);
    }

    /**
     * The handler runs on key release in the field, so text set through setText or a chosen
     * suggestion does not reach it.
     */
    public void setOnTextChange(EventHandler<KeyEvent> contentKeyEvent) {
        this.contentKeyEvent = contentKeyEvent;
    }

    public EventHandler<KeyEvent> getOnTextChange() {
        return contentKeyEvent;
    }

    /**
     * The "clickable" style class is added or removed only when the flag actually changes, so it
     * is never added twice.
     */
    public void setClickable(boolean clickable) {
        if (this.clickable && !clickable) {
            content.getStyleClass().remove("clickable");
        }
        else if (!this.clickable && clickable) {
            content.getStyleClass().add("clickable");
        }
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setMandatory(boolean mandatory) {
        setMandatory(mandatory, true);
    }

    /**
     * The asterisk is added only on a false-to-true change with visualRepresentation on, so
     * calling this again with true on an already mandatory field does not add a missing asterisk.
     * The visual flag is stored on every call and governs how validate displays failures.
     */
    public void setMandatory(boolean mandatory, boolean visualRepresentation) {
        if (mandatory && !this.mandatory) {
            if (visualRepresentation && !labelHolder.getChildren().contains(mandatoryField)) {
                labelHolder.getChildren().add(mandatoryField);
            }
        }
        else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
        this.visualMandatoryAndErrorRepresentation = visualRepresentation;
    }

    public boolean isMandatory() {
        return mandatory;
    }


    public void addSpecialValidator(SpecialValidator validator) {
        specialValidators.add(validator);
    }

    /**
     * Runs all checks before styling, so the messages of every failing SpecialValidator are
     * collected. For example, two failures described "A" and "B" produce the error text "A\nB". A
     * blank mandatory field alone fails with an empty message: the error label is removed, but the
     * red border is still added.
     */
    @Override
    public boolean validate() {
        boolean allOk = true;

        // Text that is only whitespace counts as missing.
        if (mandatory && (content.getText() == null || content.getText().trim().isEmpty())) {
            allOk = false;
        }

        StringBuilder sb = new StringBuilder();
        for (SpecialValidator specialValidator : specialValidators) {
            if (!specialValidator.validate()) {
                allOk = false;
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(specialValidator.errorDescription());
            }
        }

        if (sb.length() > 0) {
            // The label is attached once, and its text is refreshed on every failing run.
            if (visualMandatoryAndErrorRepresentation) {
                if (!labelsContainer.getChildren().contains(errorMessage)) {
                    labelsContainer.getChildren().add(errorMessage);
                }
                errorMessage.setText(sb.toString());
            }
        }
        else {
            // The error label is taken down on a clean run even when the visual representation is
            // off.
            if (labelsContainer.getChildren().contains(errorMessage)) {
                labelsContainer.getChildren().remove(errorMessage);
            }
        }

        if (allOk) {
            // The red border is cleared on success whatever the visual flag, so a border left from
            // an earlier failing run never lingers.
            if (labelsContainer.getStyleClass().contains("redborder")) {
                labelsContainer.getStyleClass().remove("redborder");
            }
            return true;
        } else {
            if (visualMandatoryAndErrorRepresentation && !labelsContainer.getStyleClass().contains("redborder")) {
                labelsContainer.getStyleClass().add("redborder");
            }
            return false;
        }
    }
}
