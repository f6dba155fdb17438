/*
 * Holds a page of library elements with its page info and a success flag.
 */
package solutions.lunalabs.blagajna.transport.element;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.library.Element;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Equality and toString cover all three fields, including the whole element list.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class ElementResponse {

    private List<Element> elements;
    private Boolean success;
    private PageInfo pageInfo;

}
