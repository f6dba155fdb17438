/*
 * Holds one insertable template snippet: its displayed title, inserted text, and whether it is
 * required.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.html;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class HtmlEditorPresetValueHolder {
  String localizedTitle;
  String value;
  Boolean mandatory;

}
