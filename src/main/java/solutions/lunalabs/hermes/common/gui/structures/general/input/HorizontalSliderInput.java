package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXSlider;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Slider input with a label column on the left; the value label, mandatory star and error message
 * are built by the FXML loader and then detached, so they only show when asked for.
 */
public class HorizontalSliderInput extends HBox {
	@FXML private HBox mainHBox;
	@FXML private VBox labelsContainer;

	@FXML private HBox labelHolder;

	@FXML private Label label;
	@FXML private Label mandatoryField;
	@FXML private Label errorMessage;

	@FXML private HBox sliderContainer;
	@FXML private JFXSlider slider;
	@FXML private Label valueLbl;
	
	private boolean mandatory;

	private Double inputWidth;
	private Double labelMinWidth;
	private Double labelMaxWidth;
	private Pos labelTextAlignment;
	
	private Boolean integerOnly;
	
	public HorizontalSliderInput() {
		super();
		// Must run first: it injects every @FXML field, and all the lines below dereference them.
		LFXMLLoader.loadRoot("HorizontalSliderInput.fxml", this);
		
		// Defaults to whole-number display in the value label; this does not restrict the slider
		// itself, which can still hold fractional values.
		this.integerOnly = true;

		slider.setMinorTickCount(3);
		slider.setBlockIncrement(1);
		slider.setSnapToTicks(false);

		// The value label stays detached until showValueOnRight adds it back, so setValue can
		// still update its text while it is hidden.
		sliderContainer.getChildren().remove(valueLbl);
		
		this.mandatory = false;
		// The star is removed here so setMandatory's add/remove toggling starts from a state that
		// matches mandatory being false.
		labelHolder.getChildren().remove(mandatoryField);

		labelsContainer.getChildren().remove(errorMessage);
	}

	public void setMinValue(Double minValue) {
		slider.setMin(minValue);
	}

	public Double getMinValue() {
		return slider.getMin();
	}

	public void setMaxValue(Double maxValue) {
		slider.setMax(maxValue);
	}

	public Double getMaxValue() {
		return slider.getMax();
	}

	public void setValue(Double value) {
		slider.setValue(value);
		valueLbl.setText(FormattingUtil.fromDoubleToString2(value));
	}

	public Double getValue() {
		return slider.getValue();
	}

	public Integer getIntegerValue() {
		// Rounds half up to the nearest int, e.g. 2.5 gives 3 and 2.4 gives 2.
		return (int) Math.round(slider.getValue());
	}

	public String getLabel() {
		return label.getText();
	}

	public Label getLabelComponent() {
		return label;
	}

	/**
	 * Sets the label to the {@link HorizontalSliderInput}
	 * 
	 * @param text {@link String}
	 */
	public void setLabel(String text) {
		label.setText(text);
	}
	
	/**
	 * Wraps the text in the {@link HorizontalSliderInput}'s label
	 * @param wrap
	 */
	public void wrapLabelText(boolean wrap) {
		label.setWrapText(wrap);
	}
	
	/**
	 * Returns the minimal width of the {@link HorizontalSliderInput}'s label
	 * @return
	 */
	public Double getLabelMinWidth() {
		return label.getMinWidth();
	}
	
	/**
	 * Sets the minimal width of the {@link HorizontalSliderInput}'s label
	 */
	public void setLabelMinWidth(Double minWidth) {
		this.labelMinWidth = minWidth;
		label.setMinWidth(this.labelMinWidth);
	}
	
	/**
	 * Returns the maximum width of the {@link HorizontalSliderInput}'s label
	 * @return
	 */
	public Double getLabelMaxWidth() {
		return label.getMaxWidth();
	}
	
	/**
	 * Sets the maximum width of the {@link HorizontalSliderInput}'s label
	 */
	public void setLabelMaxWidth(Double maxWidth) {
		this.labelMaxWidth = maxWidth;
		label.setMaxWidth(this.labelMaxWidth);
	}
	
	/**
	 * Returns the text alignment of the {@link HorizontalSliderInput}'s label
	 * @return
	 */
	public Pos getLabelTextAlignment() {
		return label.getAlignment();
	}
	
	/**
	 * Sets the text alignment of the {@link HorizontalSliderInput}'s label
	 * @param alignment
	 */
	public void setLabelTextAlignment(Pos alignment) {
		this.labelTextAlignment = alignment;
		label.setAlignment(this.labelTextAlignment);
	}
	
	/**
	 * Removes the label from the {@link HorizontalSliderInput}
	 */
	public void removeLabel() {
		labelsContainer.getChildren().clear();
	}

	public void setIntegerOnly(Boolean integerOnly) {
		this.integerOnly = integerOnly;
	}

	public Boolean getIntegerOnly() {
		return integerOnly;
	}
	
	/**
	 * Shrinks the slider and shows its current value in a label on its right
	 */
	public void showValueOnRight() {
		// Takes 44 off the current width, or off 200 if none was set, to make room for the value
		// label. Each call shrinks the slider again and adds another listener.
		setInputWidth(getInputWidth() - 44);
		
		sliderContainer.getChildren().add(valueLbl);
		
		slider.valueProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				try {
					// Integer display truncates instead of rounding, so 2.9 shows as "2" while
					// getIntegerValue returns 3. The null-tolerant check treats a null integerOnly
					// as false.
					if (BooleanUtils.isTrue(integerOnly)) {
						valueLbl.setText(Integer.toString((int) slider.getValue()));						
					} else {
						valueLbl.setText(FormattingUtil.fromDoubleToString2(slider.getValue()));
					}
				} catch (Exception e) {
					// Any formatting failure blanks the label rather than leaving a stale value.
					valueLbl.setText("");   
				}
			}
		});
	}
	
	/* METHOD */
	
	/**
	 * Sets a tooltip to the {@link HorizontalSliderInput}'s slider and label
	 * @param text {@link String} - the text to display
	 */
	public void setTooltip(String text) {
		label.setTooltip(new Tooltip(text));
		slider.setTooltip(new Tooltip(text));
	}
	
	/**
	 * Sets the input's width to the given value
	 * @param inputWidth {@link Double} - the value to be set as input's width
	 */
	public void setInputWidth(Double inputWidth) {
		this.inputWidth = inputWidth;	
		
		// A null width is stored, which makes getInputWidth fall back to 200, but the slider keeps
		// its previous size constraints.
		if (inputWidth != null) {
			slider.setMinWidth(inputWidth);
			slider.setPrefWidth(inputWidth);
			slider.setMaxWidth(inputWidth);
		}
	}

	/**
	 * Returns the input's width, or 200 if none was set
	 * @return {@link Double} - the value of the input's width
	 */
	public Double getInputWidth() {
		if (this.inputWidth != null) {
			return this.inputWidth;
		} else {
			return 200.0;
		}
	}
	
	public JFXSlider getSlider() {
		return slider;
	}

	/**
	 * Enables or disables the input based on the passed boolean
	 * @param b - enables the input if true and disables it if false
	 */
	public void setEditable(boolean b) {
		slider.setDisable(!b);
	}
	
	public boolean getEditable() {
		return !slider.isDisabled();
	}

	public void setDisable(Boolean disable) {
		slider.setDisable(disable);
	}

	public boolean getDisabled() {
		return slider.isDisabled();
	}
	
	/**
	 * Sets the input as mandatory and shows a star next to its content
	 * @param mandatory {@link Boolean}
	 */
	public void setMandatory(boolean mandatory) {
		// Only a real state change touches the children list, so the star is never added twice or
		// removed when it is absent.
		if (mandatory && !this.mandatory) {
			labelHolder.getChildren().add(mandatoryField);
		} else if (!mandatory && this.mandatory) {
			labelHolder.getChildren().remove(mandatoryField);
		}

		this.mandatory = mandatory;
	}

	public boolean isMandatory() {
		return mandatory;
	}

}
