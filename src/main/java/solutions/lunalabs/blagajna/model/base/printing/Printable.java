/*
 * Plain holder of printing data (a size, main content and a footer image string) with getters and
 * setters but no persistence annotations.
 */
package solutions.lunalabs.blagajna.model.base.printing;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
public class Printable extends BaseModel {
    Integer size;
    String mainContent;
    String footerImage;
}
